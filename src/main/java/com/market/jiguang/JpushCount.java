/*
 * Mutable holder for one String count; the field is public as well as accessible through its
 * accessors.
 */
package com.market.jiguang;

public class JpushCount {
    //接受到推送消息 总条数
    public String badgeNum;

    public String getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(String badgeNum) {
        this.badgeNum = badgeNum;
    }
}
