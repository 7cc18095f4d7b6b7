/*
 * Runs the invitation screen: two tabs that load different invite lists into one RecyclerView,
 * three money amounts, and a QR code and share dialogs for an invitation link. initData selects
 * the left tab, starts the left list and money requests, and builds sharedurl from the stored
 * phone; the QR and share paths read sharedurl, which is only set there. Each request reports
 * through an APIManager observer that acts only in onNext, and errors are ignored. Sharing and QR
 * display are gated on a stored REALNAMECHECK of 1; otherwise a toast is shown and
 * InvateCityActivity is started.
 */
package com.market.liwanjia.view.activity.invate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.MainApplication;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.adapter.InvatedQuickAdapter;
import com.market.liwanjia.adapter.InvatedQuickRightAdapter;
import com.market.liwanjia.dialog.SharedDialog;
import com.market.liwanjia.dialog.SharedDialogClick;
import com.market.liwanjia.dialog.SharedDialogPic;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.InvateCityActivity;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.utils.SharedUtils;
import com.market.liwanjia.view.activity.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class InvatedActivity extends BaseActivity {

    @BindView(R.id.ll_bg)
    LinearLayout linearLayout;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.recycler_invated)
    RecyclerView mRecyclerView;
    @BindView(R.id.invate_left)
    TextView invate_left;
    @BindView(R.id.invate_right)
    TextView invate_right;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_daidao)
    TextView tv_daidao;
    @BindView(R.id.tv_yidao)
    TextView tv_yidao;
    /**
     * Invitation link built in initData; used as the shared link and as the content of every QR
     * code drawn here.
     */
    private String sharedurl;
    /**
     * Recreated on each share tap; showPicShard dismisses it, so that method relies on a share tap
     * having happened first.
     */
    private SharedDialog mSharedDialog;
    /**
     * Logo decoded on each share tap and passed as the image for both WeChat link shares.
     */
    private Bitmap bmp;
    private SharedDialogPic mSharedDialogPic;
    private View view;
    @BindView(R.id.image_code)
    ImageView imageButton;

    @Override
    protected void initData() {
        // The left tab starts selected; initRecycler later reads the right tab's selection when
        // building its adapter.
        invate_left.setSelected(true);
        getInvatedListData();
        getMoney();
        String phone = SPUtils.getInstance().getString("USER_PHONE");
        // With a stored phone of 123, sharedurl becomes FENXIANGFIREND followed by ?phone=123.
        sharedurl = BaseAPI.FENXIANGFIREND+"?phone="+phone;
    }
    @OnClick(R.id.invate_left)
    public void checkLeft(){
        linearLayout.setBackgroundResource(R.mipmap.anniu_left);
        invate_left.setSelected(true);
        invate_right.setSelected(false);
        // The tips row is shown only while the right tab is selected.
        ll_tips.setVisibility(View.GONE);
        // Each tab switch issues a fresh request instead of reusing the previously loaded list.
        getInvatedListData();
    }
    @OnClick(R.id.invate_right)
    public void checkRight(){
        invate_right.setSelected(true);
        invate_left.setSelected(false);
        linearLayout.setBackgroundResource(R.mipmap.anniu);
        getInvatedListDataRight();
        ll_tips.setVisibility(View.VISIBLE);
    }

    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_invated;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the QR code each time the screen resumes, so it appears on return once the
        // stored flag reads 1.
        if(SPUtils.getInstance().getInt("REALNAMECHECK")==1){
            setCodeShow();
        }
    }

    public void getInvatedListData(){
        // Requests the left-tab list for the stored USER_ID; only a response code of 200 replaces
        // the list.
        APIManager.getApiManagerInstance().getInvatedServer(new Observer<InvatedBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InvatedBean value) {
                if(value.getCode()==200){
                    initRecycler(value.getResult());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }
    public void getInvatedListDataRight(){
        APIManager.getApiManagerInstance().getInvatedRightServer(new Observer<InvatedRightBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InvatedRightBean value) {
                if(value.getCode()==200){
                    // The right-tab rows are nested one level deeper, under result.list, than the
                    // left tab's result.
                    initRecyclerRight(value.getResult().getList());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }
    public void initRecycler(List<InvatedBean.ResultBean> invatedList){
        // A new layout manager and adapter are set on every load, so the previous tab's rows are
        // replaced entirely.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(InvatedActivity.this));
        InvatedQuickAdapter adapter = new InvatedQuickAdapter(R.layout.invate_tips_item,invatedList);
        // Reads the tab state when the response arrives, not when the request was made.
        adapter.setTypeRight(invate_right.isSelected());
        mRecyclerView.setAdapter(adapter);
        ll_right.setVisibility(View.GONE);
    }
    public void initRecyclerRight(List<InvatedRightBean.ResultBean.ListBean> list){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(InvatedActivity.this));
        InvatedQuickRightAdapter adapter = new InvatedQuickRightAdapter(R.layout.invate_tips_item_right,list);
        adapter.setTypeRight(invate_right.isSelected());
        mRecyclerView.setAdapter(adapter);
        ll_right.setVisibility(View.VISIBLE);
    }
    public boolean isRealNameChecked(){
        // Only a stored value of exactly 1 counts as verified; any other value sends both gated
        // actions down the unverified branch.
        return SPUtils.getInstance().getInt("REALNAMECHECK")==1? true: false;
    }
    @OnClick(R.id.invated_friend)
    public void shareFenxiang(){
        if(isRealNameChecked()){
            bmp = BitmapFactory.decodeResource(getResources(),R.mipmap.logo1);
            mSharedDialog = new SharedDialog(InvatedActivity.this, new SharedDialogClick() {
                @Override
                public void OnSharedWechat() {
                    // 0: WeChat chat session
                    SharedUtils.share2Wechat(MainApplication.api, 0,sharedurl,"邀请好友","乐购汇邀请好友赚佣金！",bmp);
                    mSharedDialog.dismiss();
                }

                @Override
                public void OnSharedWechatMoments() {
                    // 1: WeChat moments
                    SharedUtils.share2Wechat(MainApplication.api, 1,sharedurl,"邀请好友","乐购汇邀请好友赚佣金！",bmp);
                    mSharedDialog.dismiss();
                }

                @Override
                public void OnSharedCode() {
                    // Opens the picture-share dialog; showPicShard dismisses this dialog first.
                    showPicShard();
                }
            }, true);
            mSharedDialog.showDialog();
        }else{
            ToastUtils.showLong("为了保证分佣奖励真实有效，请先认证！");
            startActivity(new Intent(mContext,InvateCityActivity.class));
        }

    }
    public void showPicShard(){
        // mSharedDialog was set by shareFenxiang, the path that leads here through OnSharedCode.
        mSharedDialog.dismiss();
        // Encodes sharedurl as a QR code with the logo added; the same drawable is set on the
        // page's image view and handed to the picture dialog.
        Bitmap mBitmap = QRUtils.getInstance().createQRCodeAddLogo(sharedurl,BitmapFactory.decodeResource(getResources(),R.mipmap.logo1));
        BitmapDrawable drawable = new BitmapDrawable(mBitmap);
        imageButton.setBackground(drawable);
        mSharedDialog.dismiss();
        String phone = SPUtils.getInstance().getString("USER_PHONE");
        String url = BaseAPI.FENXIANGFIREND;
        mSharedDialogPic = new SharedDialogPic(InvatedActivity.this, new SharedDialogClick() {
            @Override
            public void OnSharedWechat() {
                // The shared image is taken from the picture dialog rather than from the QR
                // bitmap; 0 and 1 pick chat session and moments, as in the link shares.
                Bitmap bitmap = mSharedDialogPic.getBitmap(InvatedActivity.this);
                SharedUtils.shareBitmap2Wechat(MainApplication.api,0,bitmap);
                mSharedDialogPic.dismiss();
            }

            @Override
            public void OnSharedWechatMoments() {
                Bitmap bitmap = mSharedDialogPic.getBitmap(InvatedActivity.this);
                SharedUtils.shareBitmap2Wechat(MainApplication.api,1,bitmap);
                mSharedDialogPic.dismiss();
            }

            @Override
            public void OnSharedCode() {

            }
        }, true,drawable);
        mSharedDialogPic.showDialog();
    }
    public  void getMoney(){
        APIManager.getApiManagerInstance().getMoneyServer(new Observer<InvateMoneyBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InvateMoneyBean value) {
                // Reads result without checking the response code and appends 元 to each of the
                // three amounts.
                tv_total.setText(value.getResult().getSumMoney()+"元");
                tv_daidao.setText(value.getResult().getStayMoney()+"元");
                tv_yidao.setText(value.getResult().getNowMoney()+"元");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }
    @OnClick(R.id.image_code)
    public void createCodePic(){
        // Tapping the QR image goes through the same verification gate as sharing.
        if(isRealNameChecked()){
            setCodeShow();
        }else{
            ToastUtils.showLong("为了保证分佣奖励真实有效，请先认证！");
            startActivity(new Intent(mContext,InvateCityActivity.class));
        }

    }
    public void setCodeShow(){
        // Rebuilds the QR bitmap from sharedurl and decodes the logo again on every call,
        // including every resume while verified.
        Bitmap mBitmap = QRUtils.getInstance().createQRCodeAddLogo(sharedurl,BitmapFactory.decodeResource(getResources(),R.mipmap.logo1));
        BitmapDrawable drawable = new BitmapDrawable(mBitmap);
        imageButton.setBackground(drawable);
    }
}
