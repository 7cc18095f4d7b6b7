/*
 * Read-only holder with the same shape as GirdItemBean: iconBg, icon and a text label, set once in
 * the constructor and exposed only through getters.
 */
package com.market.liwanjia.entry;

public class HomeMessahgeItemBean {
        private int iconBg;
        private int icon;
        private String textName;

    public int getIcon() {
        return icon;
    }

    public int getIconBg() {
        return iconBg;
    }

    public String getTextName() {
        return textName;
    }

    public HomeMessahgeItemBean (int iconBg, int icon, String textName) {
            this.iconBg = iconBg;
            this.icon = icon;
            this.textName = textName;
        }
    }
