/*
 * A CountDownTimer that keeps a TextView disabled and shows the whole seconds left, then
 * re-enables it with a retry label. The caller must call start().
 */
package com.market.liwanjia.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：计时中按钮不可点，显示剩余秒数；结束后恢复可点
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    /**
     * @param textView          获取验证码的按钮
     * @param millisInFuture    总时长（毫秒），如 60000
     * @param countDownInterval 刷新间隔（毫秒），如 1000
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Locked again on each tick, since the first tick arrives right after start(). With the
        // ceiling below, 60000 ms shows 60, 59001 ms shows 60, 59000 ms shows 59, and 1 ms shows
        // 1.
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // 向上取整，第一次显示 60s 而不是 59s
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // Enabling and the label change happen once the time runs out; cancel() does not reach
        // here.
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
    }
}
