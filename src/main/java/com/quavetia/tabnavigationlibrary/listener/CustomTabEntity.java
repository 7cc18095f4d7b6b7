package com.quavetia.tabnavigationlibrary.listener;

/**
 * Data for one tab: a title plus selected and unselected icon resource IDs.
 */
public interface CustomTabEntity {
    /**
     * @return The title should be displayed in the tab layout.
     */
    String getTabTitle();

    /**
     * @return The drawable resource of selected tab icon.
     */
    int getTabSelectedIcon();

    /**
     * @return The drawable resource of unselected tab icon.
     */
    int getTabUnselectedIcon();

}
