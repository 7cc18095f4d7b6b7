/*
 * Request body holding a full name and a wait area level as strings;
 * CityChangeRequest.getNextAreaCodeByName passes it to its API call.
 */
package com.market.liwanjia.common.hplocation.presenter.entity;

public class AredCodeByNameRequest {

    private String fullName;
    private String waitAreaLevel;

    public String getWaitAreaLevel() {
        return waitAreaLevel;
    }

    public void setWaitAreaLevel(String waitAreaLevel) {
        this.waitAreaLevel = waitAreaLevel;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
