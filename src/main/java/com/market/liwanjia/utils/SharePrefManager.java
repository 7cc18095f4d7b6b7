/*
 * Keeps the app's small persisted values (login state, user JSON, tokens, city and location
 * selections, coordinates, bank details and flags) in one private preferences file. The
 * constructor opens that file and stores it in a static field that every getter and setter reads.
 * An instance must therefore be created before any other call, and each later construction
 * replaces the handle for all instances. Each setter writes one key and commits synchronously.
 * Each getter returns a fixed default when its key is absent, and clear() empties the file through
 * a nested helper that prefers the asynchronous apply.
 */
package com.market.liwanjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharePrefManager {
    /**
     * Static, so all instances share one handle; it stays null until the first constructor call,
     * so any getter or setter used before then throws NullPointerException.
     */
    public static SharedPreferences SPfres;
    private static final String SHAREDPREFERENCES_NAME = "my_sp";


    @SuppressWarnings("static-access")
    public SharePrefManager(Context context) {
        // MODE_PRIVATE limits the file to this app; reading the constant through the instance is
        // what the static-access suppression covers.
        SPfres = context.getSharedPreferences(
                SHAREDPREFERENCES_NAME, context.MODE_PRIVATE);

    }

    /**
     * commit() writes to disk before returning, so the value is persisted when the call ends;
     * getloginStatus returns 0 until a value is stored.
     */
    public void setloginStatus( int loginStatus) {
        SPfres.edit().putInt("loginStatus", loginStatus).commit();
    }

    public int getloginStatus() {
        return SPfres.getInt("loginStatus", 0);
    }
    public void setPicUrl( String url) {
        SPfres.edit().putString("url", url).commit();
    }

    /**
     * An empty string, not null, marks an unset value for this key and the following keys up to
     * the order id; the string keys after that default to null.
     */
    public String getPicUrl() {
        return SPfres.getString("url", "");
    }
    public void setUserInfo( String userJson) {
        SPfres.edit().putString("userJson", userJson).commit();
    }

    public String getUserInfo() {
        return SPfres.getString("userJson", "");
    }

    public void setMobile( String mobile) {
        SPfres.edit().putString("mobile", mobile).commit();
    }

    public String getMobile() {
        return SPfres.getString("mobile", "");
    }

    public void setDisplayMobile( String displayMobile) {
        SPfres.edit().putString("displayMobile", displayMobile).commit();
    }

    public String getDisplayMobile() {
        return SPfres.getString("displayMobile", "");
    }


    /**
     * Stored under the key "bool"; getUpdate returns true until false has been written.
     */
    public void setUpdate(boolean bool) {
        SPfres.edit().putBoolean("bool", bool).commit();
    }

    public boolean getUpdate() {
        return SPfres.getBoolean("bool", true);
    }

    public void setUid( String uid) {
        SPfres.edit().putString("uid", uid).commit();
    }

    public String getUid() {
        return SPfres.getString("uid", "");
    }

    public void setAccessToken( String accessToken) {
        SPfres.edit().putString("accessToken", accessToken).commit();
    }

    public String getAccessToken() {
        return SPfres.getString("accessToken", "");
    }
    public void setOrderId( String OrderId) {
        SPfres.edit().putString("orderId", OrderId).commit();
    }

    public String getOrderId() {
        return SPfres.getString("orderId", "");
    }


    public void setAuthoriz( String authoriz) {
        SPfres.edit().putString("authoriz", authoriz).commit();
    }

    /**
     * Returns null, not an empty string, when unset, as every string getter below does, so callers
     * must check for null before using the value.
     */
    public String getAuthoriz() {
        return SPfres.getString("authoriz", null);
    }




    public void setPayPsw( String payPsw) {
        SPfres.edit().putString("payPsw", payPsw).commit();
    }

    public String getPayPsw() {
        return SPfres.getString("payPsw", null);
    }

    public void setSearchHistory( String searchHistoryJson) {
        SPfres.edit().putString("searchHistoryJson", searchHistoryJson).commit();
    }

    public String getSearchHistory() {
        return SPfres.getString("searchHistoryJson", null);
    }

    public void setSelectCity(String selectCity){
        SPfres.edit().putString("selectCity",selectCity).commit();
    }
    public String getSelectCity() {
        return SPfres.getString("selectCity", null);
    }

    /**
     * Each location value has a Supermarket twin under its own key, so the two selections are
     * stored and read independently of each other.
     */
    public void setSelectCitySupermarket(String selectCitySupermarket){
        SPfres.edit().putString("selectCitySupermarket",selectCitySupermarket).commit();
    }
    public String getSelectCitySupermarket() {
        return SPfres.getString("selectCitySupermarket", null);
    }


    public void setLocationCity(String locationCity){
        SPfres.edit().putString("locationCity",locationCity).commit();
    }
    public String getLocationCity() {
        return SPfres.getString("locationCity", null);
    }

    public void setLocationCitySupermarket(String locationCitySupermarket){
        SPfres.edit().putString("locationCitySupermarket",locationCitySupermarket).commit();
    }
    public String getLocationCitySupermarket() {
        return SPfres.getString("locationCitySupermarket", null);
    }


    public void setSelectCityArea(String selectCityArea){
        SPfres.edit().putString("selectCityArea",selectCityArea).commit();
    }
    public String getSelectCityArea() {
        return SPfres.getString("selectCityArea", null);
    }

    public void setSelectCityAreaSupermarket(String selectCityAreaSupermarket){
        SPfres.edit().putString("selectCityAreaSupermarket",selectCityAreaSupermarket).commit();
    }
    public String getSelectCityAreaSupermarket() {
        return SPfres.getString("selectCityAreaSupermarket", null);
    }

    /**
     * The stored key is "setStreetCity", not the method name; changing the string would leave
     * values already saved under the old key unreadable.
     */
    public void setStreetCity(String streetCity){
        SPfres.edit().putString("setStreetCity",streetCity).commit();
    }
    public String getStreetCity() {
        return SPfres.getString("setStreetCity", null);
    }

    /**
     * Follows the same prefixed-key pattern, stored as "setStreetCitySupermarket".
     */
    public void setStreetCitySupermarket(String streetCitySupermarket){
        SPfres.edit().putString("setStreetCitySupermarket",streetCitySupermarket).commit();
    }
    public String getStreetCitySupermarket() {
        return SPfres.getString("setStreetCitySupermarket", null);
    }

    public void setAdCode(String adCode){
        SPfres.edit().putString("adCode",adCode).commit();
    }
    public String getAdCode() {
        return SPfres.getString("adCode", null);
    }
    public void setAdCodeSupermarket(String adCodeSupermarket){
        SPfres.edit().putString("adCodeSupermarket",adCodeSupermarket).commit();
    }
    public String getAdCodeSupermarket() {
        return SPfres.getString("adCodeSupermarket", null);
    }
    public void setLocationInfo(String locationInfo){
        SPfres.edit().putString("locationInfo",locationInfo).commit();
    }
    public String getLocationInfo() {
        return SPfres.getString("locationInfo", null);
    }

    public void setLocationInfoSupermarket(String locationInfoSupermarket){
        SPfres.edit().putString("locationInfoSupermarket",locationInfoSupermarket).commit();
    }
    public String getLocationInfoSupermarket() {
        return SPfres.getString("locationInfoSupermarket", null);
    }



    /**
     * getIndex returns 0 when no index has been saved.
     */
    public void setIndex(int index){
        SPfres.edit().putInt("index",index).commit();
    }
    public int getIndex() {
        return SPfres.getInt("index", 0);
    }

    public void setAddress(String address){
        SPfres.edit().putString("address",address).commit();
    }
    public String getAddress() {
        return SPfres.getString("address", null);
    }

    /**
     * Coordinates are kept as strings, so callers parse them; a missing value comes back as null
     * rather than as 0.
     */
    public void setLongitude(String longitude){
        SPfres.edit().putString("longitude",longitude).commit();
    }
    public String getLongitude() {
        return SPfres.getString("longitude", null);
    }

    public void setLatitude(String latitude){
        SPfres.edit().putString("latitude",latitude).commit();
    }
    public String getLatitude() {
        return SPfres.getString("latitude", null);
    }

    public void setAddressSupermarket(String addressSupermarket){
        SPfres.edit().putString("addressSupermarket",addressSupermarket).commit();
    }
    public String getAddressSupermarket() {
        return SPfres.getString("addressSupermarket", null);
    }

    public void setOnecarNumber(String onecarNumber){
        SPfres.edit().putString("onecarNumber",onecarNumber).commit();
    }
    public String getOnecarNumber() {
        return SPfres.getString("onecarNumber", null);
    }

    public void setBankName(String bankName){
        SPfres.edit().putString("bankName",bankName).commit();
    }
    public String getBankName() {
        return SPfres.getString("bankName", null);
    }


    public void setBankAccount(String bankAccount){
        SPfres.edit().putString("bankAccount",bankAccount).commit();
    }
    public String getBankAccount() {
        return SPfres.getString("bankAccount", null);
    }

    public void setBankUserName(String bankUserName){
        SPfres.edit().putString("bankUserName",bankUserName).commit();
    }
    public String getBankUserName() {
        return SPfres.getString("bankUserName", null);
    }


    /**
     * Removes every key in the file, login and token values included, using apply rather than
     * commit. The disk write may still be pending when this returns, but reads through SPfres
     * already see the emptied state.
     */
    public void clear() {
        SharedPreferences.Editor editor = SPfres.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }


    public void setLocationState(boolean bool){
        // Stored under the key "state"; getLocationState returns false until true is written.
        SPfres.edit().putBoolean("state",bool).commit();
    }
    public boolean getLocationState() {
        return SPfres.getBoolean("state", false);
    }


    /**
     * Chooses between Editor.apply and commit at runtime by looking apply up through reflection.
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the class initialises; null means apply was not found, and every
         * call then falls back to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // getMethod finds only public methods, and apply is public on platforms that have
                // it.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * Calls apply when it was found. If it is missing, or reflective invocation throws one of
         * the caught exceptions, the method commits instead so the edit is still written.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached only when apply did not run successfully.
            editor.commit();
        }
    }

}
