/*
 * A mutable cart store with an id, a name and a rule string, plus three independent booleans for
 * selection and edit modes. All three booleans are false on a new instance, and no field is
 * validated or kept in step with another.
 */
package com.market.liwanjia.car.entry;

/**
 * 购物车里的店铺
 */
public class StoreInfo {
    private String id;
    private String name;
    private String rule;
    private boolean choosed;
    private boolean editor;
    private boolean actionBarEditor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isEditor() {
        return editor;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public boolean isActionBarEditor() {
        return actionBarEditor;
    }

    public void setActionBarEditor(boolean actionBarEditor) {
        this.actionBarEditor = actionBarEditor;
    }
}
