/*
 * Carries one address as a mutable Serializable bean, so it can be filled field by field, passed
 * whole between screens and sent as a request. Only getDefaultFlag shields callers from null;
 * every other String getter returns whatever was set, including null.
 */
package com.market.liwanjia.view.activity.address.entry;

import java.io.Serializable;

/**
 * 新增/修改地址的请求体，也作编辑页的 Intent 参数
 * id 新增时为 0；defaultFlag："1" 默认地址，"0" 非默认；tag 为标签 id
 */
public class SubmitAddressEnty implements Serializable {
    /**
     * A primitive int, so an id that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int id;
    private String contactName;
    private String contactTell;
    private String areaAddress;
    private String areaCode;
    private String detailAddress;
    private String defaultFlag;
    /**
     * tagName is stored separately and is never derived from this id, so the two stay consistent
     * only if both are set together.
     */
    private int tag;
    private String tagName;
    /**
     * suid and suId are distinct fields with their own accessors; writing one leaves the other at
     * its previous value, which is 0 by default.
     */
    private int suid;
    private int suId;
    /**
     * province, city and prefecture are stored independently of areaAddress and areaCode, and
     * nothing here joins them or checks them against each other.
     */
    private String province;
    private String city;
    private String prefecture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTell() {
        return contactTell;
    }

    public void setContactTell(String contactTell) {
        this.contactTell = contactTell;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Returns "" instead of null, so getDefaultFlag().equals("1") does not throw even before
     * setDefaultFlag; an unset flag then matches neither "1" nor "0".
     */
    public String getDefaultFlag() {
        return defaultFlag == null ? "" : defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }

    public int getSuId() {
        return suId;
    }

    public void setSuId(int suId) {
        this.suId = suId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrefecture() {
        return prefecture;
    }

    public void setPrefecture(String prefecture) {
        this.prefecture = prefecture;
    }
}
