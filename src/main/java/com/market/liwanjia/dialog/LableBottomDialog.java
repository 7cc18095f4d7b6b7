/*
 * Shows a full-width bottom sheet where the user either picks one existing address label from a
 * five-column grid or types a new label name. The result is reported through LableListener.
 * Picking sets the flag of one LableBean item and clears the rest so the adapter can mark the
 * choice, and it keeps the chosen name and id in itemLable and lableId. A typed name is first
 * created on the server through addLableDate, and the callback fires only once that call returns
 * code 200. Typing and picking exclude each other: the grid refuses picks while text is present,
 * and confirming with both set clears the pick.
 */
package com.market.liwanjia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.entry.AddLableRequest;
import com.market.liwanjia.entry.AddressEditBean;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.GridItemDecoration;
import com.market.liwanjia.view.activity.address.LableAdapter;
import com.market.liwanjia.view.activity.address.entry.LableBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LableBottomDialog implements View.OnClickListener {
    /**
     * 标签dialog
     */
    private Context mContext;
    private Dialog lableDialog;
    private LableListener lableListener;
    private TextView btn_call;
    private EditText messageText;
    private RecyclerView mRecyclerView;
    private LableAdapter lableAdapter;
    private LableBean lableBean;
    /**
     * Name of the picked label. Empty or null means nothing is picked, which is how onClick tells
     * the four confirm cases apart.
     */
    private String itemLable;
    /**
     * Id of the picked label, or of the label the server created in addLableDate.
     */
    private int lableId;
    private ImageView closeIV;

    public LableBottomDialog(Context context, LableListener lableListener, LableBean lableBean) {
        this.mContext = context;
        this.lableListener = lableListener;
        this.lableBean = lableBean;
        initView();
    }

    public void initView() {

        lableDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);//初始化一个样式
        lableDialog.setContentView(com.qd.testcodeobfuscation.R.layout.dialog_lable_bottom);//加载布局

        Window window = lableDialog.getWindow();  // 得到当前窗体
        window.setGravity(Gravity.BOTTOM);// 设置显示在底部
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参值
        p.height = (int) (d.getHeight() * 0.6);   //高度设置为屏幕的0.6
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        window.setAttributes(p);     //设置生效

        closeIV = lableDialog.findViewById(R.id.closeIV);
        messageText = lableDialog.findViewById(R.id.messageText);
        btn_call = (TextView) lableDialog.findViewById(R.id.btn_call);

        mRecyclerView = lableDialog.findViewById(R.id.mRecyclerView);
        // Five labels per row, with 5dp white gaps drawn by the decoration, the last row included.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(mContext)
                .setHorizontalSpan(R.dimen.lwj_5dp)
                .setVerticalSpan(R.dimen.lwj_5dp)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();
        mRecyclerView.addItemDecoration(gridItemDecoration);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        lableAdapter = new LableAdapter(R.layout.lable_layout, lableBean.getResult());
        mRecyclerView.setAdapter(lableAdapter);
        lableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A pick is allowed only while the name field is empty after trimming; otherwise
                // the toast explains why.
                if (TextUtils.isEmpty(messageText.getText().toString().trim())) {
                    Logs.e("====" + position);
                    CheckItemTrue(lableBean, position);
                    if (TextUtils.isEmpty(messageText.getText().toString().trim())) {
                        CheckItemTrue(lableBean, position);
                    } else {
                        if (lableBean != null && lableBean.getResult().size() > 0) {
                            CheckIsFalse(lableBean);
                        }
                    }
                } else {
                    ToastUtils.showLong("填写标签名称后，不能再选择其他标签");
                }

            }
        });
        closeIV.setOnClickListener(this);
        btn_call.setOnClickListener(this);
    }

    public Dialog showDialog() {
        lableDialog.show();
        return lableDialog;
    }

    public Dialog hideDialog() {
        lableDialog.dismiss();
        return lableDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIV:
                // Closing clears every flag so the grid shows no pick next time; the null and size
                // checks let an empty or missing list skip that loop.
                if (lableBean != null && lableBean.getResult() != null && lableBean.getResult().size() > 0) {
                    CheckIsFalse(lableBean);
                }
                hideDialog();
                break;
            case R.id.btn_call:
                if (lableListener != null) {
                    // There are four cases by field text and pick. Neither set shows a prompt, and
                    // text alone creates the label on the server. A pick alone reports it at once.
                    // Both set clear the pick and keep the text.
                    if (TextUtils.isEmpty(messageText.getText().toString().trim()) && TextUtils.isEmpty(itemLable)) {
                        ToastUtils.showLong("请填写标签名称或选择已有标签");
                        return;
                    } else if (!TextUtils.isEmpty(messageText.getText().toString().trim()) && TextUtils.isEmpty(itemLable)) {
                        addLableDate();
                    } else if (TextUtils.isEmpty(messageText.getText().toString().trim()) && !TextUtils.isEmpty(itemLable)) {
                        CheckIsFalse(lableBean);
                        // The message is empty in this branch, so the listener receives "", the
                        // picked name and its id.
                        lableListener.clickLableCallback(messageText.getText().toString().trim(), itemLable, lableId);
                        hideDialog();
                    } else {
                        CheckIsFalse(lableBean);
                        itemLable = "";
                        ToastUtils.showLong("填写标签名称后，不能再选择其他标签");
                    }

                }
                break;
        }
    }

    /**
     * Walks the whole list, setting the flag only at position and clearing the rest: position 2 in
     * a list of 4 leaves items 0, 1 and 3 false. A position outside the list clears every flag and
     * leaves itemLable and lableId as they were.
     */
    public void CheckItemTrue(LableBean lableBean, int position) {
        for (int i = 0; i < lableBean.getResult().size(); i++) {
            if (i == position) {
                lableBean.getResult().get(i).setFlag(true);
                itemLable = lableBean.getResult().get(i).getLabelName();
                lableId = lableBean.getResult().get(i).getId();
            } else {
                lableBean.getResult().get(i).setFlag(false);
            }
            lableAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Clears the flag on every item and redraws. itemLable and lableId keep their values, so
     * callers reset itemLable themselves where needed.
     */
    public void CheckIsFalse(LableBean lableBean) {
        for (int i = 0; i < lableBean.getResult().size(); i++) {

            lableBean.getResult().get(i).setFlag(false);
            lableAdapter.notifyDataSetChanged();
        }
        lableAdapter.notifyDataSetChanged();
    }


    /**
     * Sends the trimmed field text and the stored USER_ID as a string; on code 200 the new id
     * replaces lableId before the listener is told.
     */
    private void addLableDate() {
        final AddLableRequest addLableRequest = new AddLableRequest();
        addLableRequest.setLabelName(messageText.getText().toString().trim());
        addLableRequest.setUserId(SPUtils.getInstance().getInt("USER_ID") + "");
        APIManager.getApiManagerInstance().addLable(new Observer<AddressEditBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AddressEditBean addLableBean) {
                if (addLableBean.getCode() == 200) {
                    lableId = addLableBean.getResult().getId();
                    // onClick calls this only when nothing is picked, so the listener gets the
                    // typed name, an empty label and the new id. The text is read again here, so
                    // edits made while waiting are what gets reported.
                    lableListener.clickLableCallback(messageText.getText().toString().trim(), itemLable, lableId);
                    hideDialog();
                } else {
                    ToastUtils.showShort(addLableBean.getMsg());
                }

            }

            // Failures pass silently and the dialog stays open, so the user may confirm again.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, addLableRequest);
    }

    //回调监听
    public interface LableListener {
        void clickLableCallback(String message, String lable, int lableId);
    }

}
