/*
 * Read-only holder for one grid entry: two int values, iconBg and icon, plus a text label, all
 * fixed by the constructor.
 */
package com.market.liwanjia.entry;

public class GirdItemBean {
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

        public GirdItemBean(int iconBg, int icon, String textName) {
            this.iconBg = iconBg;
            this.icon = icon;
            this.textName = textName;
        }
}
