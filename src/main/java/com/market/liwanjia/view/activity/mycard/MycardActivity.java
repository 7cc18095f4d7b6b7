/*
 * Shows the signed-in user's identity labels and phone number: on initialization it starts a
 * request through APIManager with the stored user id and, when a MyCardEntry arrives, hands its
 * result to the label view.
 */
package com.market.liwanjia.view.activity.mycard;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.view.LabelsView;
import com.market.liwanjia.view.activity.BaseActivity;
import com.qd.testcodeobfuscation.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MycardActivity extends BaseActivity {

    @Override
    protected void initData() {
        // The request is asynchronous, so the labels appear later in onNext, while the phone text
        // below is set at once from preferences.
        getMycardInfo();
        setTittle("我的身份");
        textView.setText(SPUtils.getInstance().getString("USER_PHONE"));
    }



    /**
     * The user id is read from preferences at call time; SPUtils.getInt returns -1 when USER_ID
     * was never stored.
     */
    public void getMycardInfo(){
        APIManager.getApiManagerInstance().getMyCardList(new Observer<MyCardEntry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyCardEntry cardEntry) {
                // Replaces all labels with the result list. Errors and completion are ignored, so
                // after a failure the label view keeps whatever it showed before.
                labelsView.setLabels(cardEntry.getResult());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }
    @Override
    protected int initLayoutId() {
        return R.layout.activity_mycard ;
    }

    @BindView(R.id.labels_view)
    LabelsView labelsView;
    @BindView(com.market.liwanjia.newliwanjia.R.id.number)
    TextView textView ;



}
