/*
 * Mutable holder of six boolean flags, one each for the default, call-phone, GPS, location, camera
 * and storage permissions. The constructor starts every flag at false, and each flag has an is/set
 * accessor pair. PermissionMar.initMyPermissionBean hands out a fresh instance that callers pass
 * to checkInitAppPermission. The upper-case field names carry into the accessor names, such as
 * isGPS_PERMISSION.
 */
package com.market.liwanjia.permission.contor;

/**
 * desc   : 检测权限定义
 */
public class MyPermissionBean {
	    //APP默认权限
	    private boolean DEFAULT_PERMISSION;
	    private boolean CALL_PHONE_PERMISSION ;
	    private boolean GPS_PERMISSION ;
	    private boolean LOCATION_PERMISSION ;
	    private boolean CAMERA_PERMISSION ;
	    private boolean STORAGE_PERMISSION ;

    /**
     * Sets every flag to false explicitly; the default value of boolean fields would give the same
     * starting state.
     */
    public MyPermissionBean( ) {
        this.DEFAULT_PERMISSION = false;
        this.CALL_PHONE_PERMISSION = false;
        this.GPS_PERMISSION = false;
        this.LOCATION_PERMISSION = false;
        this.CAMERA_PERMISSION = false;
        this.STORAGE_PERMISSION = false;
    }

    public boolean isDEFAULT_PERMISSION() {
        return DEFAULT_PERMISSION;
    }

    public void setDEFAULT_PERMISSION( boolean DEFAULT_PERMISSION ) {
        this.DEFAULT_PERMISSION = DEFAULT_PERMISSION;
    }

    public boolean isCALL_PHONE_PERMISSION() {
        return CALL_PHONE_PERMISSION;
    }

    public void setCALL_PHONE_PERMISSION( boolean CALL_PHONE_PERMISSION ) {
        this.CALL_PHONE_PERMISSION = CALL_PHONE_PERMISSION;
    }

    public boolean isGPS_PERMISSION() {
        return GPS_PERMISSION;
    }

    public void setGPS_PERMISSION( boolean GPS_PERMISSION ) {
        this.GPS_PERMISSION = GPS_PERMISSION;
    }

    public boolean isLOCATION_PERMISSION() {
        return LOCATION_PERMISSION;
    }

    public void setLOCATION_PERMISSION( boolean LOCATION_PERMISSION ) {
        this.LOCATION_PERMISSION = LOCATION_PERMISSION;
    }

    public boolean isCAMERA_PERMISSION() {
        return CAMERA_PERMISSION;
    }

    public void setCAMERA_PERMISSION( boolean CAMERA_PERMISSION ) {
        this.CAMERA_PERMISSION = CAMERA_PERMISSION;
    }

    public boolean isSTORAGE_PERMISSION() {
        return STORAGE_PERMISSION;
    }

    public void setSTORAGE_PERMISSION( boolean STORAGE_PERMISSION ) {
        this.STORAGE_PERMISSION = STORAGE_PERMISSION;
    }
}
