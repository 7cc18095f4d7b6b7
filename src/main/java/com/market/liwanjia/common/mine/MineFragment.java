/*
 * Shows the account page. On each start it reads the saved token and profile values from shared
 * preferences and shows either a login prompt or a masked phone, identity and level. Most menu
 * rows open the login screen when the token is empty, and otherwise open the matching screen or
 * web page. A LoginEvent arriving on the main thread redraws the same view, first saving a new
 * level when the event's state is 3. Five taps on the title and then five on the avatar switch on
 * a debug mode that reveals a button into the debug screen. The event bus registration made in
 * onActivityCreated is removed in onDestroy.
 */
package com.market.liwanjia.common.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.common.debug.DebugActivity;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.permission.PermissionMar;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.activity.address.AddressManagerActivity;
import com.market.liwanjia.view.activity.invate.InvatedActivity;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.view.activity.mystart.MyStartActivity;
import com.market.liwanjia.view.activity.settingactivity.SettingActivity;
import com.market.liwanjia.view.activity.sugguest.SuggustActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;
import com.market.liwanjia.newliwanjia.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends Fragment{
    @BindView(R.id.tv_mine_tx)
    TextView userImg;
    @BindView(R.id.tv_mine_login)
    TextView loginBtn;
    @BindView(R.id.tv_mine_phone)
    TextView userPhoneTv;
    @BindView(R.id.tv_mine_dl)
    TextView userSfTV;
    @BindView(R.id.tv_mine_hy)
    TextView userHYTV;
    @BindView(com.qd.testcodeobfuscation.R.id.btn_mine_kfz)
    Button kfzBtn;
    /**
     * Counts title taps for the debug unlock. It counts up, stays at 5 once five taps are reached,
     * and is reset to 0 when debug mode switches on.
     */
    private int mCunt=0;
    /**
     * Counts avatar taps, but only while mCunt is 5; the fifth such tap turns debug mode on.
     */
    private int mLogoCunt=0;
    /**
     * True once debug mode is on, either restored in onActivityCreated or set by the tap sequence;
     * while true, neither counter changes.
     */
    private boolean mDeBugState=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        // Binding fills the @BindView fields and attaches the click handlers, so every later
        // method that touches those fields depends on onCreateView having run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroy, so loginStateEvent can arrive at any time
        // between those two calls.
        EventBus.getDefault().register(this);
        // A debug mode still in force (initDebugMode clears an expired one) makes both tap handlers
        // do nothing for the life of this fragment.
        mDeBugState= PublicMethod.initDebugMode();
        // The developer button's visibility follows the restored state; apart from this, only
        // clickLogoBtn shows it.
        if (mDeBugState){
            kfzBtn.setVisibility(View.VISIBLE);
        }else{
            kfzBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running on every start, not only on creation, lets the page pick up a login or logout
        // that happened in another screen while this one was hidden.
        initLoginViewData();
    }

    /**
     * Picks the layout from one test: an empty or missing USER_TOKEN shows only the login button,
     * and otherwise the three profile texts are shown and filled from stored values.
     */
    public void initLoginViewData(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            loginBtn.setVisibility(View.VISIBLE);
            userPhoneTv.setVisibility(View.GONE);
            userSfTV.setVisibility(View.GONE);
            userHYTV.setVisibility(View.GONE);
        }else{
            loginBtn.setVisibility(View.GONE);
            userPhoneTv.setVisibility(View.VISIBLE);
            userSfTV.setVisibility(View.VISIBLE);
            userHYTV.setVisibility(View.VISIBLE);
            String phone=SPUtils.getInstance().getString("USER_PHONE");
            // Keeps the first three characters and the characters at positions 7 to 10, so
            // "12345678901" becomes "123****8901".
            String phoneStr=phone.substring(0,3)+"****"+phone.substring(7,11);
            userPhoneTv.setText(phoneStr);
            userSfTV.setText(SPUtils.getInstance().getString("IDENTITY"));
            userHYTV.setText(SPUtils.getInstance().getString("STAR_LEVEL"));
        }
    }

    @OnClick(R.id.tv_mine_login)
    public void clickLogin(){
        startActivity(new Intent(getActivity(),LoginActivity.class));
    }
    @OnClick(R.id.rl_mine_bdfw_btn)
    public void clickLocalServices(){
        // This guard is repeated in the handlers below: with no stored token the user is sent to
        // login instead of the requested page.
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            MyWebViewOneActivity.startActivity(getActivity(),"", PublicMethod.urlChange(BaseAPI.My_ORDER_DETAIL),false);
        }
    }
    @OnClick(R.id.rl_mine_fjsj_btn)
    public void clickNearBtn(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            MyWebViewOneActivity.startActivity(getActivity(),"", PublicMethod.urlChangeShangcheng(BaseAPI.NEAR_SHOP_ORDER),false);
        }
    }
    @OnClick(R.id.rl_mine_sc_btn)
    public void clickSCBtn(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            MyWebViewOneActivity.startActivity(getActivity(),"", PublicMethod.urlChangeShangcheng(BaseAPI.SHOP_ORDER),false);
        }
    }
    @OnClick(R.id.rl_mine_hy_btn)
    public void clickHyBtn(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            MyWebViewOneActivity.startActivity(getActivity(),"会员中心", PublicMethod.urlChange(BaseAPI.VIP_MEMBER),false);
        }
    }
    @OnClick(R.id.rl_mine_yqhy_btn)
    public void clickYqBtn(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            startActivity(new Intent(getActivity(),InvatedActivity.class));
        }
    }
    @OnClick(R.id.rl_mine_wdykt_btn)
    public void clickYktBtn(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            // The phone is appended with "&", so the URL returned by urlChange is expected to
            // already carry a query string.
            MyWebViewOneActivity.startActivity(getActivity(),"一卡通", PublicMethod.urlChange(BaseAPI.One_Card)+"&phone="+SPUtils.getInstance().getString("USER_PHONE"),false);
        }
    }
    @OnClick(R.id.rl_mine_shdz_btn)
    public void clickAddressBtn(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            startActivity(new Intent(getActivity(),AddressManagerActivity.class));
        }
    }
    @OnClick(R.id.rl_mine_wdsc_btn)
    public void clickMineScBtn(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            startActivity(new Intent(getActivity(),MyStartActivity.class));
        }

    }
    @OnClick(R.id.rl_mine_xtsz_btn)
    public void clickSettingBtn(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            startActivity(new Intent(getActivity(),SettingActivity.class));
        }
    }
    @OnClick(R.id.rl_mine_zxfk_btn)
    public void clickFkBtn(){
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            startActivity(new Intent(getActivity(), SuggustActivity.class));
        }

    }
    @OnClick(R.id.rl_mine_lxkf_btn)
    public void clickKfBtn(){
        // Dials only when the call-phone permission is already granted; otherwise this tap only
        // requests it, and the user must tap again to call.
        if (PermissionMar.getInstance().isStartCallPhonePermission(getActivity())){
            PublicMethod.callPhone(getActivity());
        }else{
            PermissionMar.getInstance().startCallPhonePermission(getActivity());
        }

    }
    @OnClick(R.id.rl_mine_gylwj_btn)
    public void clickAboutBtn(){
        // Opens without the token check that the other menu rows use.
        MyWebViewOneActivity.startActivity(getActivity(),"关于利万嘉", BaseAPI.ABOUT_US,false);
    }
    @OnClick(R.id.tv_mine_title_name)
    public void clickTitleBtn(){
        // Example: taps 1 to 5 give mCunt 1 to 5, and a sixth tap makes it 6, which is clamped
        // back to 5.
        if (!mDeBugState){
            mCunt=mCunt+1;
            if (mCunt>4){
                mCunt=5;
            }
        }
    }
    @OnClick(R.id.tv_mine_tx)
    public void clickLogoBtn(){
        if (!mDeBugState) {
            // Avatar taps made before the title count reaches 5 are ignored and do not build up.
            if (mCunt == 5) {
                mLogoCunt = mLogoCunt + 1;
                if (mLogoCunt > 4) {
                    mDeBugState=true;
                    kfzBtn.setVisibility(View.VISIBLE);
                    // Saving the flag lets onActivityCreated restore debug mode the next time this
                    // fragment is created.
                    PublicMethod.setDebugMode(true);
                    mLogoCunt=0;
                    mCunt=0;
                }
            }
        }
    }
    @OnClick(com.qd.testcodeobfuscation.R.id.btn_mine_kfz)
    public  void clickKfzBtn(){
        // Reachable only while the button is visible, that is, in debug mode.
        startActivity(new Intent(getActivity(), DebugActivity.class));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateEvent(LoginEvent event){
        if (event!=null){
            // The level is saved before the redraw so initLoginViewData reads the new STAR_LEVEL;
            // any other state only redraws from values already stored.
            if (event.getState()==3){
                SPStaticUtils.put("STAR_LEVEL",event.getLevel());
                Logs.e("更新会员等级！");
            }
            initLoginViewData();
        }else{
            Logs.e("不应该执行到此！需检查相关逻辑！");
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a fragment whose
        // views are going away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
