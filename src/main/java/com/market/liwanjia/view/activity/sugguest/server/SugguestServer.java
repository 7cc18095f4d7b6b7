/*
 * Retrofit service for sending feedback: the SuggustEntry is serialized as the body of a POST and
 * the reply arrives as an RxJava Observable of ResultSugguest.
 */
package com.market.liwanjia.view.activity.sugguest.server;

import com.market.liwanjia.view.activity.sugguest.entry.ResultSugguest;
import com.market.liwanjia.view.activity.sugguest.entry.SuggustEntry;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SugguestServer {


    /**
     * 提交反馈意见
     *
     * @param suggustEntry suggustEntry
     * @return Observable<ResultSugguest>
     */
    @POST("/lwjwlkj/addLsQuestionBack")
    Observable<ResultSugguest> submitSugguest(@Body SuggustEntry suggustEntry);
}
