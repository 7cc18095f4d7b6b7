/*
 * Plain mutable record of four String push fields, with getters and setters and no validation.
 * toString prints skuId, thirdUrl and pushType, and leaves VOICE_TYPE out.
 */
package com.market.jiguang;

public class JpushEnty {
    private String skuId;
    private String thirdUrl;
    private String pushType;
    private String VOICE_TYPE;

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }


    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public void setThirdUrl(String thirdUrl) {
        this.thirdUrl = thirdUrl;
    }

    public String getVOICE_TYPE() {
        return VOICE_TYPE;
    }

    public void setVOICE_TYPE(String VOICE_TYPE) {
        this.VOICE_TYPE = VOICE_TYPE;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, because string concatenation
        // converts it.
        return "JpushEnty{" +
                "skuId='" + skuId + '\'' +
                ", thirdUrl='" + thirdUrl + '\'' +
                ", pushType='" + pushType + '\'' +
                '}';
    }
}
