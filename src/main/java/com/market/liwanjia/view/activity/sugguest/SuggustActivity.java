/*
 * Feedback screen where the user types a question title and a detail. Tapping submit checks both
 * fields, builds a SuggustEntry with them and the phone number saved under USER_PHONE, and sends
 * it through APIManager. A reply with code 200 shows a thank-you toast and closes the screen; any
 * other code leaves the screen open with the text still entered.
 */
package com.market.liwanjia.view.activity.sugguest;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.view.activity.sugguest.entry.ResultSugguest;
import com.market.liwanjia.view.activity.sugguest.entry.SuggustEntry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SuggustActivity extends BaseActivity {

    /**
     * Assigned by SuggustActivity_ViewBinding from R.id.title_quest, as is the detail field below.
     */
    @BindView(R.id.title_quest)
    EditText title_quest;
    @BindView(R.id.title_quest_detail)
    EditText title_quest_detail;

    @Override
    protected int initLayoutId() {
        // Layout resource id handed to BaseActivity for this screen.
        return com.qd.testcodeobfuscation.R.layout.activity_suggust;
    }

    @Override
    protected void initData() {
        setTittle("在线反馈");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on taps of tx_submit; the view binding wires it through a debouncing listener.
     */
    @OnClick({R.id.tx_submit})
    public void summitSugguest() {

        String question = title_quest.getText().toString();
        String questionDetail = title_quest_detail.getText().toString();


        // The checks run in order, so only the first empty field is reported and nothing is sent
        // until both hold text; a field holding only spaces passes.
        if (StringUtils.isEmpty(question)) {
            ToastUtils.showLong("请输入问题");
            return;
        }

        if (StringUtils.isEmpty(questionDetail)) {
            ToastUtils.showLong("请输入问题描述");
            return;
        }

        SuggustEntry suggustEntry = new SuggustEntry();
        suggustEntry.setQuestion(question);
        // The sender is identified by the phone number saved in shared preferences under
        // USER_PHONE.
        suggustEntry.setCreatorMobile(SPStaticUtils.getString("USER_PHONE"));
        suggustEntry.setQuestionDetail(questionDetail);


        Observer<ResultSugguest> observer = new Observer<ResultSugguest>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultSugguest value) {
                // Only code 200 counts as success, and only then does the screen close.
                if (value.getCode() == 200) {
                    ToastUtils.showLong("感谢您的反馈");
                    finish();
                }
            }


            @Override
            public void onError(Throwable e) {

            }


            @Override
            public void onComplete() {

            }
        };
        // Starts the request; its reply reaches the observer above.
        APIManager.getApiManagerInstance().subMitSugguest(observer, suggustEntry);
    }

}
