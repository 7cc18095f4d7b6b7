/*
 * Lets the user pick an area through five cascading levels (province, city, county, township,
 * village) and submit the village code. Each level button records selectAreaType and requests the
 * children of the parent code saved by the level above. The response refills myAddressList and
 * calls show(), which anchors the shared popup under the matching button and attaches a fresh
 * adapter. An item click stores that level's code and resets every lower level. Submit sends the
 * village code with the stored user id; a 200 reply opens InvatedActivity and closes this screen.
 * initData must build the popup before any button is tapped.
 */
package com.market.liwanjia.newliwanjia;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.adapter.AreaAdapter;
import com.market.liwanjia.entry.MyAddressEntry;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.utils.RecyclerViewInitUtil;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.view.activity.invate.InvateCityBean;
import com.market.liwanjia.view.activity.invate.InvatedActivity;
import com.market.liwanjia.view.activity.invate.InvatedBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/*
选择发展的地方
 */
public class InvateCityActivity extends BaseActivity {
    @BindView(R.id.con_select_city)
    ConstraintLayout layout;
    private TextView btn_province; //省份
    private TextView btn_city; //城市
    private TextView btn_country; //县
    private TextView btn_country_xiang; //乡
    private TextView btn_country_cun; //村
    private String shengCode; //省份
    private String shiCode; //市
    private String xianCode; //县
    private String xiangCode; //乡
    private String cunCode; //村
    // 1省 2市 3县 4乡 5村
    private int selectAreaType = 1;
    private ScaleAnimation mPopupAnimation; //添加animation
    /**
     * The adapter in show() is built over this same list, and item positions index into it, so it
     * is cleared and refilled in place rather than replaced.
     */
    private List<MyAddressEntry.ResultBean> myAddressList; //地址
    private PopupWindow bankWindow; //popupwindow
    private View popupview;
    private int deviceWidth, deviceHeight;
    private RecyclerView superRecyclerView;
    private AreaAdapter areaAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_invate_city;
    }

    @Override
    protected void initData() {
        setTittle("完善信息");
        layout.setVisibility(View.VISIBLE);
        btn_province = findViewById(R.id.btn_province);
        btn_city = findViewById(R.id.btn_city);
        btn_country = findViewById(R.id.btn_country);
        btn_country_xiang = findViewById(R.id.btn_country_xiang);
        btn_country_cun = findViewById(R.id.btn_country_cun);
        // Must exist before any response arrives, because onNext clears it and adds to it.
        myAddressList = new ArrayList<>();
        initPopupWindow();
    }

    /**
     * 点击选择省份，弹出popupWindow,并显示数据
     */
    @OnClick(R.id.btn_province)
    public void getProvince(View view) {
        selectAreaType = 1;
        // The top level is requested with parent code "0"; every lower level passes the code saved
        // from the previous pick.
        showAreaCodeListNew("0");
    }

    @OnClick(R.id.btn_city)
    public void getCity(View view) {
        selectAreaType = 2;
        // shengCode stays null until a province is picked, and a pick at a higher level sets the
        // lower codes back to null, so these requests may carry null.
        showAreaCodeListNew(shengCode);
    }

    @OnClick(R.id.btn_country)
    public void getCountry(View view) {
        selectAreaType = 3;
        showAreaCodeListNew(shiCode);
    }

    @OnClick(R.id.btn_country_xiang)
    public void getCountryXiang(View view) {
        selectAreaType = 4;
        showAreaCodeListNew(xianCode);

    }

    @OnClick(R.id.btn_country_cun)
    public void getCountryCun(View view) {
        selectAreaType = 5;
        showAreaCodeListNew(xiangCode);
    }

    public void showAreaCodeListNew(String superCode) {
        //请求数据，显示城市选择列表
        APIManager.getApiManagerInstance().getCityCodeId(new Observer<MyAddressEntry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyAddressEntry entry) {
                // Clearing first keeps the list to this response's children only.
                if (myAddressList != null && myAddressList.size() > 0) {
                    myAddressList.clear();
                }

                // The popup opens before the list is refilled, and it opens even when the refill
                // below fails.
                InvateCityActivity.this.show();
                try {
                    // If the result is null, addAll throws; the catch turns that into a toast
                    // asking the user to choose the upper level first.
                    myAddressList.addAll(entry.getResult());
                } catch (Exception e) {
                    ToastUtils.showLong("请选择上级");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so no popup appears.
                LogUtils.e("Throwable>showAreaCodeListNew>" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        }, superCode);
    }

    /*
    初始化popupwindow
     */
    private void initPopupWindow() {
        // Screen size is read only while deviceWidth is still 0. The popup is a third of it each
        // way; for example, 1080×1920 gives 360×640.
        if (deviceWidth == 0) {
            WindowManager wm = this.getWindowManager();
            //获取屏幕的宽度和高度
            deviceWidth = wm.getDefaultDisplay().getWidth();
            deviceHeight = wm.getDefaultDisplay().getHeight();
        }
        popupview = View.inflate(getApplicationContext(), R.layout.popup_bank, null);
        //设置PopupWindow
        bankWindow = new PopupWindow(popupview, deviceWidth / 3, deviceHeight / 3);
        superRecyclerView = popupview.findViewById(R.id.super_recycleview);
        bankWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        RecyclerViewInitUtil.recyclerViewInit(superRecyclerView, mContext);
        // Focusable, a non-null background and outside touchability together let a tap outside the
        // popup dismiss it.
        bankWindow.setFocusable(true);
        bankWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bankWindow.setOutsideTouchable(true);
        bankWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //定义Animation
        mPopupAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);
        mPopupAnimation.setDuration(400);
    }

    /*
    add animation to mpopupWindow show
     */
    private void show() {
        // Only the values 1 to 5 are ever set, so exactly one anchor is chosen.
        if (selectAreaType == 1) {
            bankWindow.showAsDropDown(btn_province);
        } else if (selectAreaType == 2) {
            bankWindow.showAsDropDown(btn_city);
        } else if (selectAreaType == 3) {
            bankWindow.showAsDropDown(btn_country);
        } else if (selectAreaType == 4) {
            bankWindow.showAsDropDown(btn_country_xiang);
        } else if (selectAreaType == 5)
            bankWindow.showAsDropDown(btn_country_cun);
        popupview.startAnimation(mPopupAnimation);
        // A new adapter and listener are made on each show, so the click handler always reads the
        // current myAddressList and selectAreaType.
        areaAdapter = new AreaAdapter(R.layout.item_area, myAddressList);
        superRecyclerView.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String curProvirnce = btn_province.getText().toString();
                String curCity = btn_city.getText().toString();
                String curCountry = btn_country.getText().toString();
                String curCountryxiang = btn_country_xiang.getText().toString();

                // Each pick stores that level's code, which becomes the parent code for the next
                // button. It also resets every lower label to its placeholder and drops the lower codes.
                if (selectAreaType == 1) {
                    btn_province.setText(myAddressList.get(position).getName());
                    btn_city.setText("--市--");
                    btn_country.setText("--县--");
                    btn_country_xiang.setText("--乡--");
                    btn_country_cun.setText("--村--");
                    // The numeric code becomes its decimal string, which is the form
                    // showAreaCodeListNew sends as the parent code.
                    shengCode = myAddressList.get(position).getCode() + "";
                    shiCode = xianCode = xiangCode = cunCode = null;
                } else if (selectAreaType == 2) {
                    String name = myAddressList.get(position).getName();
                    btn_city.setText(name);
                    btn_country.setText("--县--");
                    btn_country_xiang.setText("--乡--");
                    btn_country_cun.setText("--村--");
                    shiCode = myAddressList.get(position).getCode() + "";
                    xianCode = xiangCode = cunCode = null;
                } else if (selectAreaType == 3) {
                    xianCode = myAddressList.get(position).getCode() + "";
                    btn_country.setText(myAddressList.get(position).getName());
                    btn_country_xiang.setText("--乡--");
                    btn_country_cun.setText("--村--");
                    xiangCode = cunCode = null;
                } else if (selectAreaType == 4) {
                    xiangCode = myAddressList.get(position).getCode() + "";
                    btn_country_xiang.setText(myAddressList.get(position).getName());
                    btn_country_cun.setText("--村--");
                    cunCode = null;
                } else if (selectAreaType == 5) {
                    // The village is the last level, so nothing below needs resetting. cunCode is
                    // the only code that submit sends.
                    btn_country_cun.setText(myAddressList.get(position).getName());
                    cunCode = myAddressList.get(position).getCode()+"";
                }
                // Every pick closes the popup, so the next level needs another button tap and
                // request.
                bankWindow.dismiss();
            }
        });
    }

    //确认提交审批
    @OnClick(R.id.tx_submit)
    public void summitCode() {
        InvateCityBean bean = new InvateCityBean();
        // Any pick above the village level puts the village label back to its placeholder. A label
        // that differs from both placeholder texts therefore means cunCode was set by the latest
        // village pick.
        String cunText = btn_country_cun.getText().toString();
        if (cunText.equals("村") || cunText.equals("--村--")) {
            ToastUtils.showLong("请完善所有区域信息");
            return;
        }
        bean.setUserId(SPUtils.getInstance().getInt("USER_ID"));
        bean.setSysAreaCode(cunCode); //末端编码

        APIManager.getApiManagerInstance().submitInvatedCode(new Observer<InvatedBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InvatedBean invatedBean) {
                // Any reply other than code 200, and any error (onError is empty), leaves the user
                // on this screen with no message.
                if (invatedBean == null || invatedBean.getCode() != 200) {
                    return;
                }
                Intent intent = new Intent(mContext, InvatedActivity.class);
                startActivity(intent);
                // Stores a flag in shared preferences that marks the area submission as done.
                SPUtils.getInstance().put("REALNAMECHECK",1); //完善邀请码申请的标记
                // Finishing after starting InvatedActivity keeps this screen out of the back
                // stack.
                InvateCityActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, bean);

    }

}
