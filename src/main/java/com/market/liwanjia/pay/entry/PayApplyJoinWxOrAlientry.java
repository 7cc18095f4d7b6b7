/*
 * Request body for PayServer's join-application, star-upgrade and update-join payment calls,
 * holding an application id, a star relation id and a payment type.
 */
package com.market.liwanjia.pay.entry;

public class PayApplyJoinWxOrAlientry {
    /**
     * 品保业务申请Id
     */
    private String mrApplyMerId;
    /**
     * 支付
     */
    private int payType;
    /**
     * 明星关系Id
     */
    private String memberStarRelationId;

    public String getMrApplyMerId() {
        return mrApplyMerId;
    }

    public void setMrApplyMerId(String mrApplyMerId) {
        this.mrApplyMerId = mrApplyMerId;
    }

    public String getMemberStarRelationId() {
        return memberStarRelationId;
    }

    public void setMemberStarRelationId(String memberStarRelationId) {
        this.memberStarRelationId = memberStarRelationId;
    }

    /**
     * payType is a primitive int, so it reads 0 until setPayType is called and can never be null.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
