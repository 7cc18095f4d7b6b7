/*
 * Carries the three text fields of a feedback submission (the question, its detail and the
 * sender's mobile number) as plain get/set pairs with no validation, so any field may be null or
 * empty.
 */
package com.market.liwanjia.view.activity.sugguest.entry;

/**
 * 意见反馈请求
 */
public class SuggustEntry {
    private String question;
    private String questionDetail;
    private String creatorMobile;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionDetail() {
        return questionDetail;
    }

    public void setQuestionDetail(String questionDetail) {
        this.questionDetail = questionDetail;
    }

    public String getCreatorMobile() {
        return creatorMobile;
    }

    public void setCreatorMobile(String creatorMobile) {
        this.creatorMobile = creatorMobile;
    }
}
