/*
 * Runs a recharge screen that takes an amount and starts an Alipay or WeChat payment for it.
 * initData reads the card number, price and order id from the launching Intent and mirrors every
 * edit of the amount field into the money label. It also asks the server whether a pay password
 * must be set and opens a dialog if so. On submit, the amount is parsed and sent with the stored
 * USER_ID and the chosen type through PayUtils. An Alipay result comes back through mHandler,
 * while a WxUpdateEvent arriving on EventBus closes the screen.
 */
package com.market.liwanjia.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.dialog.CustomPasswordDialog;
import com.market.liwanjia.entry.WxUpdateEvent;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.pay.entry.PayResult;
import com.market.liwanjia.pay.entry.Payentry;
import com.market.liwanjia.utils.log.LogUtil;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.view.activity.myvip.NeedSetBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayMoneyActivity extends BaseActivity {


    @BindView(R.id.tv_card_money)
    EditText editText_money;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.id_card_number)
    TextView id_card_number;

    private int paymoney; //支付的本金
    /**
     * Pay channel flag read by subPayInfo: "1" selects WeChat, and any other value selects Alipay,
     * so the default "2" means Alipay until a button is pressed.
     */
    private String type = "2";
    private PayUtils payUtils;

    private String orderid;


    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_pay_money;
    }

    /**
     * Intent extras are read only when card_number is non-empty; otherwise the labels keep their
     * layout text and orderid stays null.
     */
    @Override
    protected void initData() {

        if (!StringUtils.isEmpty(getIntent().getStringExtra("card_number"))) {
            String cardNumber = getIntent().getStringExtra("card_number");
            id_card_number.setText(cardNumber);
            String price = getIntent().getStringExtra("price");
            tv_money.setText("¥" + price);
            orderid = getIntent().getStringExtra("order");
        }
        payInputOther();
        isNeeSetPassword();
        // payUtils is created here, so subPayInfo depends on initData having run before any click.
        payUtils = new PayUtils();
        // Registration is what lets finishActivity receive events; without it a WeChat completion
        // event would not close this screen.
        EventBus.getDefault().register(this);
    }

    /**
     * Every WxUpdateEvent posted while this activity is registered closes it, delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(WxUpdateEvent event) {
        finish();
    }

    @OnClick(R.id.btn_ali_pay)
    public void aliPayType() {
        type = "2";
    }

    @OnClick(R.id.btn_wx_pay)
    public void weixinpayType() {
        type = "1";
    }


    /**
     * 自定义输入框
     */
    public void payInputOther() {
        // The label is rebuilt from the whole field, not the changed range, so it always shows the
        // full text; an empty field shows just "¥" and replaces the price taken from the Intent.
        editText_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_money.setText("¥" + editText_money.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 支付宝支付回调
     */
    private Handler mHandler = new Handler() {
        // The Handler has no Looper argument, so it runs on the thread that built the activity;
        // goAliPay posts from its background thread, and the toast and finish therefore run here
        // on the UI thread. msg.obj is expected to be the Map returned by PayTask.payV2.
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            LogUtil.e("支付宝支付后的>>result------" + resultStatus);
            // Only "9000" finishes the screen; any other status, including null, leaves the screen
            // open for a retry.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showLong("充值成功，请继续支付");
                finish();
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                ToastUtils.showLong("支付失败");
            }
        }
    };


    /**
     * 结算支付
     */
    @OnClick(R.id.sub_pay_info)
    public void subPayInfo() {

        String priceStr = editText_money.getText().toString();
        // An empty field stops here with a toast, so no request is sent.
        if (StringUtils.isEmpty(priceStr)) {
            ToastUtils.showLong("请输入充值金额");
            return;
        }
        Number money = 0;
        try {
            // DecimalFormat uses the default locale and reads only the leading number: "12.50"
            // gives 12.5, "100" gives 100, and "12abc" gives 12. Text with no leading number
            // throws, which is caught, so money keeps its initial 0 and the request is still
            // built.
            money = DecimalFormat.getInstance().parse(priceStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Payentry entry = new Payentry();
        entry.setBuyUserid(SPUtils.getInstance().getInt("USER_ID"));
        entry.setPayMoney(money);
        entry.setPayType(type);
        // "1" goes to the WeChat request; anything else goes to Alipay, which also needs this
        // activity and mHandler to deliver the result.
        if ("1".equals(type)) {
            payUtils.postWexinPay(entry);
        } else {
            payUtils.postPay(this, entry, mHandler);
        }
    }


    /**
     * 支付密码弹出窗口
     */
    public void isNeeSetPassword() {
        // Asks the server, for the stored USER_ID, whether a pay password is already set. A true
        // result does nothing and false opens the dialog. Errors are ignored, so a failed call
        // shows no dialog.
        APIManager.getApiManagerInstance().isNeedSetPassWordServer(new Observer<NeedSetBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(NeedSetBean needSetBean) {
                if (needSetBean.isResult()) {
                    return;
                } else {
                    setPayPassword();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }


    /**
     * 支付密码弹出窗口
     */
    public void setPayPassword() {
        // The dialog is given this activity both in its constructor and through setActivity before
        // it is shown.
        CustomPasswordDialog customPasswordDialog = new CustomPasswordDialog(this);
        customPasswordDialog.setActivity(PayMoneyActivity.this);
        customPasswordDialog.showDialog();
    }
}
