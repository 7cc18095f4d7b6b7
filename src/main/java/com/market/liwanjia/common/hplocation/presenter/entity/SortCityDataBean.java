/*
 * One row of the province, city or county picker. MyListAdapter takes the row text from name and
 * chooses the highlight colour from change.
 */
package com.market.liwanjia.common.hplocation.presenter.entity;

/**
 * 省市县列表的一项
 * areaLevel：1 省，2 市，3 县；change 为 true 时是当前选中项
 */
public class SortCityDataBean {
    private int areaLevel;
    private String code;
    private String name;
    private String fullName;
    /**
     * Defaults to false, so a new entry shows as unselected until a caller sets it.
     */
    private boolean change;

    public int getAreaLevel() {
        return areaLevel;
    }

    public void setAreaLevel(int areaLevel) {
        this.areaLevel = areaLevel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
