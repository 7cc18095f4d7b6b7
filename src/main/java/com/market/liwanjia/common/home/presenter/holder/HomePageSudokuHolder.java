/*
 * Builds a four-tile home page grid with fixed captions and icons, and sends a tile tap to a
 * local-service web page, the H5 shopping mall, the nearby-businesses screen or the work page. The
 * constructor finds the views, hides every red badge, registers this holder as the click listener
 * of the four tiles and then fills in text and images. After that, bindView only changes the
 * fourth tile's badge. Each tap first needs non-empty latitude, longitude and address strings in
 * SPUtils preferences; if any is empty, it logs and toasts instead of navigating.
 */
package com.market.liwanjia.common.home.presenter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.common.nearbybusinesses.NearbyBusinessesActivity;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.RusherHolder;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;

public class HomePageSudokuHolder implements RusherHolder<Integer>, View.OnClickListener {

    private View mRootView;

    private View line01;
    private View line02;
    private View line03;

    private RelativeLayout rl01;
    private RelativeLayout rl02;
    private RelativeLayout rl03;
    private RelativeLayout rl04;

    private ImageView iv01;
    private ImageView iv02;
    private ImageView iv03;
    private ImageView iv04;

    private TextView tv01;
    private TextView tv02;
    private TextView tv03;
    private TextView tv04;

    /**
     * Badge views for the four tiles; all start hidden, and only tvRed04 is ever shown again, by
     * showRedNum.
     */
    private TextView tvRed01;
    private TextView tvRed02;
    private TextView tvRed03;
    private TextView tvRed04;


    private Context mContext;

    public HomePageSudokuHolder(Context mContext, ViewGroup parent) {
        this.mContext = mContext;

        // Inflated with attachToRoot false, so the caller adds getView() to its parent; the parent
        // is only used for layout params.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.holder_fragment_new_homepage_sudoku, parent, false);

        line01 = mRootView.findViewById(R.id.v_homepage_sudoku_line1);
        line02 = mRootView.findViewById(R.id.v_homepage_sudoku_line2);
        line03 = mRootView.findViewById(R.id.v_homepage_sudoku_line3);

        rl01 = mRootView.findViewById(R.id.rl_homepage_sudoku_01);
        rl02 = mRootView.findViewById(R.id.rl_homepage_sudoku_02);
        rl03 = mRootView.findViewById(R.id.rl_homepage_sudoku_03);
        rl04 = mRootView.findViewById(R.id.rl_homepage_sudoku_04);

        iv01 = mRootView.findViewById(R.id.iv_homepage_sudoku_img);
        iv02 = mRootView.findViewById(R.id.iv_homepage_sudoku_img02);
        iv03 = mRootView.findViewById(R.id.iv_homepage_sudoku_img03);
        iv04 = mRootView.findViewById(R.id.iv_homepage_sudoku_img04);

        tv01 = mRootView.findViewById(R.id.tv_homepage_sudoku_msg);
        tv02 = mRootView.findViewById(R.id.tv_homepage_sudoku_msg02);
        tv03 = mRootView.findViewById(R.id.tv_homepage_sudoku_msg03);
        tv04 = mRootView.findViewById(R.id.tv_homepage_sudoku_msg04);

        tvRed01 = mRootView.findViewById(R.id.tv_homepage_sudoku_red);
        tvRed02 = mRootView.findViewById(R.id.tv_homepage_sudoku_red02);
        tvRed03 = mRootView.findViewById(R.id.tv_homepage_sudoku_red03);
        tvRed04 = mRootView.findViewById(R.id.tv_homepage_sudoku_red04);

        tvRed01.setVisibility(View.GONE);
        tvRed02.setVisibility(View.GONE);
        tvRed03.setVisibility(View.GONE);
        tvRed04.setVisibility(View.GONE);

        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        rl03.setOnClickListener(this);
        rl04.setOnClickListener(this);

        initSuDoKuView();

    }

    /**
     * Captions and icons are constant; Glide loads the mipmap resource ids straight into the image
     * views.
     */
    private void initSuDoKuView() {

        tv01.setText("本地服务");
        tv02.setText("本地商城");
        tv03.setText("附近商家");
        tv04.setText("我的工作");

        Glide.with(mContext).load(R.mipmap.bendi).into(iv01);
        Glide.with(mContext).load(R.mipmap.bendishangcheng).into(iv02);
        Glide.with(mContext).load(R.mipmap.fujinshangjia).into(iv03);
        Glide.with(mContext).load(R.mipmap.gongzuo).into(iv04);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void bindView(Integer showRedNum) {
        // The Integer is unboxed into showRedNum's int parameter.
        showRedNum(showRedNum);
    }

    /**
     * Sets the fourth tile's badge: 5 shows "5", 150 shows "99+", and 0 or any negative value
     * hides the badge.
     */
    public void showRedNum(int num) {
        if (num > 0) {
            String numStr = "";
            numStr = num + "";
            if (num > 99) {
                numStr = "99+";
            }

            tvRed04.setText(numStr);

            tvRed04.setVisibility(View.VISIBLE);
        } else {
            tvRed04.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // All three stored location values must be non-empty before any tile reacts; the return
        // after the switch keeps the toast below for the case where one is missing.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("LAT_LOCATION"))) {
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("LNG_LOCATION"))) {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("ADDRESS_LOCATION"))) {
                    switch (v.getId()) {
                        case R.id.rl_homepage_sudoku_01:
                            // lat, lng and storeId are appended with '&' to the converted URL;
                            // STORE_ID is not checked, so it can be appended empty.
                            MyWebViewOneActivity.startActivity(mContext, "本地服务",
                                    PublicMethod.urlChange(BaseAPI.MY_Location_server) +
                                            "&lat=" + SPUtils.getInstance().getString("LAT_LOCATION") +
                                            "&lng=" + SPUtils.getInstance().getString("LNG_LOCATION") +
                                            "&storeId=" + SPUtils.getInstance().getString("STORE_ID"),
                                    false);
                            break;
                        case R.id.rl_homepage_sudoku_02:
                            PublicMethod.startH5ShoppingMall(mContext);
                            break;
                        case R.id.rl_homepage_sudoku_03:
                            mContext.startActivity(new Intent(mContext, NearbyBusinessesActivity.class));
                            break;
                        case R.id.rl_homepage_sudoku_04://我的工作
                            Logs.i("我的工作");
                            // Without a stored user token the work tile opens the login screen
                            // instead of the work page.
                            if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                MyWebViewOneActivity.startActivity(mContext, "我的工作", PublicMethod.urlChange(BaseAPI.My_work), false);
                            }
                            break;
                        default:
                            break;
                    }
                    return;
                }
            }
        }

        Logs.e("请先定位当前位置！");
        ToastUtils.showShort("请先定位当前位置！");
    }
}
