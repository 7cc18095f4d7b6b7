/*
 * A lazily created singleton whose four callbacks read the sequence and error code from a
 * JPushMessage. Each one logs either the success detail or the error code. An error code of 0
 * means success; any other value goes to the error log. None of the methods use the Context or
 * keep state, so the results are not stored or passed on.
 */
package com.market.jiguang;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.market.liwanjia.util.Logs;

/**
 * 处理极光 tag/alias/手机号 操作的回调结果（PushMessageReceiver 转交过来），只记录日志
 * 别名由 MainActivity.initJPush 设置：sequence = USER_ID，alias = USER_ID + "_prod"
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "JIGUANG-TagAliasHelper";

    /**
     * Created on the first getInstance call; the synchronized getter stops two threads from
     * creating separate instances.
     */
    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * tag 增删查改的操作会在此方法中回调结果
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        // Only code 0 counts as success; the sequence is logged in both branches, so a result can
        // be matched to its request.
        if (jPushMessage.getErrorCode() == 0) {
            Logs.i(TAG, "tag 操作成功，sequence:" + sequence + ",tags:" + jPushMessage.getTags());
        } else {
            Logs.e(TAG, "tag 操作失败，sequence:" + sequence + ",errorCode:" + jPushMessage.getErrorCode());
        }
    }

    /**
     * 查询某个 tag 与当前用户的绑定状态的操作会在此方法中回调结果
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        if (jPushMessage.getErrorCode() == 0) {
            // Logs the checked tag together with its bind state.
            Logs.i(TAG, "tag 查询成功，sequence:" + sequence + ",tag:" + jPushMessage.getCheckTag()
                    + ",bindState:" + jPushMessage.getTagCheckStateResult());
        } else {
            Logs.e(TAG, "tag 查询失败，sequence:" + sequence + ",errorCode:" + jPushMessage.getErrorCode());
        }
    }

    /**
     * alias 相关的操作会在此方法中回调结果
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        if (jPushMessage.getErrorCode() == 0) {
            Logs.i(TAG, "alias 操作成功，sequence:" + sequence + ",alias:" + jPushMessage.getAlias());
        } else {
            Logs.e(TAG, "alias 操作失败，sequence:" + sequence + ",errorCode:" + jPushMessage.getErrorCode());
        }
    }

    /**
     * 设置手机号码会在此方法中回调结果
     */
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Same pattern for the phone number result; on success the number itself is written to the
        // log.
        int sequence = jPushMessage.getSequence();
        if (jPushMessage.getErrorCode() == 0) {
            Logs.i(TAG, "手机号设置成功，sequence:" + sequence + ",mobileNumber:" + jPushMessage.getMobileNumber());
        } else {
            Logs.e(TAG, "手机号设置失败，sequence:" + sequence + ",errorCode:" + jPushMessage.getErrorCode());
        }
    }
}
