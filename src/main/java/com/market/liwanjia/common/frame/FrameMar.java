/*
 * Singleton that sets up the main screen's bottom tabs and runs startup checks. init must be
 * called first: it obtains the FrameRequest singleton and adds three tabs (home, cart, mine).
 * Their indicators come from getTabView, which also caches the cart tab's badge in redView.
 * isHasNewVersion fetches the latest version: a system state of "0" opens CustomServerUseDialog,
 * otherwise checkVersion compares against the installed version name and hands any update to
 * UpdateMar. showShoppingCartRedView fills the badge from the cart count, capped at "99+".
 * requestIsStartAutoPrint only delegates.
 */
package com.market.liwanjia.common.frame;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.common.home.HomeFragment;
import com.market.liwanjia.common.mine.MineFragment;
import com.market.liwanjia.common.shoppingcart.ShoppingCartFragment;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartCountListener;
import com.market.liwanjia.dialog.CustomServerUseDialog;
import com.market.liwanjia.entry.UpdateEvent;
import com.market.liwanjia.entry.VersionBean;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.utils.VersonUtils;
import com.market.liwanjia.view.MyFragmentTabHost;
import com.market.liwanjia.view.activity.car.CarEntry;
import com.market.update.UpdateMar;
import com.market.update.entity.MyUpdateAppListener;
import com.market.update.entity.UpdateBean;

public class FrameMar {

    /**
     * Created lazily by getInstance.
     */
    private static FrameMar mMar;
    /**
     * Null until init runs, so the request methods depend on init having been called.
     */
    private FrameRequest mRequest;
    /**
     * Index-aligned with tabViewName and tabViewImages: position 0 is home, 1 is cart, 2 is mine.
     */
    private Class[] mFragmentClasses = {HomeFragment.class, ShoppingCartFragment.class, MineFragment.class};
    public String[] tabViewName = {"首页", "购物车", "我的"};
    public int[] tabViewImages = new int[]{R.drawable.tab_home_selector, R.drawable.shop_home_selector, R.drawable.my_home_selector};
    private TextView redView;

    /**
     * Checks for null both outside and inside the class lock, so only the first caller constructs
     * the instance.
     */
    public static FrameMar getInstance() {
        if (mMar == null) {
            synchronized (FrameMar.class) {
                if (mMar == null) {
                    mMar = new FrameMar();
                }
            }
        }
        return mMar;
    }

    public void init(MainActivity activity, MyFragmentTabHost mHost, FragmentManager supportFragmentManager, int id, Intent intent) {
        mRequest = FrameRequest.getInstance();
        mHost.setupLinearLayout(activity, supportFragmentManager, id);
        // The bound 3 matches the length of all three tab arrays; adding a tab means updating the
        // arrays and this bound together.
        for (int i = 0; i < 3; i++) {
            mHost.addTab(
                    mHost.newTabSpec(
                            tabViewName[i]
                    ).setIndicator(getTabView(i, activity)), mFragmentClasses[i], null);
        }
    }

    public void isHasNewVersion(final UpdateEvent event, final MainActivity activity, MyUpdateAppListener listener) {

        mRequest.requestNewVersion(new RequestNewVersionListener() {
            @Override
            public void successfulNewVersion(VersionBean bean) {
                // When the system state is exactly "0", only the dialog is shown. No version check
                // runs and the listener is not called.
                if (!TextUtils.isEmpty(bean.getResult().getSystemState())
                        && "0".equals(bean.getResult().getSystemState())) {
                    new CustomServerUseDialog(activity).showDialog();
                } else {
                    checkVersion(activity, bean, event, listener);
                }
            }

            @Override
            public void failNewVersion() {
                // The listener is optional; on failure it is simply told the check is over.
                if (listener != null) {
                    listener.UpdateStateCallback();
                }
            }
        });

    }

    public void showShoppingCartRedView() {
        // redView is set only by getTabView during init, so before that the badge request is
        // skipped entirely.
        if (redView==null){
            return;
        }
        mRequest.requestShoppingCartCount(new RequestShoppingCartCountListener() {
            @Override
            public void successfulShoppingCartCount(CarEntry entry) {
                if (entry != null && entry.getCode() == 200) {
                    // Example: a count of 150 shows "99+", 7 shows "7", and 0 hides the badge. A
                    // missing entry or a code other than 200 also hides it.
                    if (entry.getResult() > 0) {
                        String numberText;
                        if (entry.getResult() > 99) {
                            numberText = "99+";
                        } else {
                            numberText = entry.getResult() + "";
                        }
                        redView.setText(numberText);
                        redView.setVisibility(View.VISIBLE);
                    } else {
                        redView.setVisibility(View.GONE);
                    }
                } else {
                    redView.setVisibility(View.GONE);
                }
            }

            @Override
            public void failShoppingCartCount() {
                redView.setVisibility(View.GONE);
            }
        });
    }

    private void checkVersion(MainActivity activity, VersionBean bean, UpdateEvent event, MyUpdateAppListener listener) {
        // Only a result of -1 starts the update; any other result counts as up to date.
        if (VersonUtils.compareVersion(VersonUtils.VersionName(activity), bean.getResult().getAppVersion()) == -1) {
            startUpdateApp(activity, bean, listener);
        } else {
            // The toast appears only when an UpdateEvent was passed; with a null event the check
            // is silent.
            if (event != null) {
                ToastUtils.showShort("已是最新版本");
            }
            if (listener != null) {
                listener.UpdateStateCallback();
            }
        }
    }

    private void startUpdateApp(Activity activity, VersionBean bean, MyUpdateAppListener listener) {
        Logs.d("UPDATE_LOG", "应用开始更新");
        //封装最新版本信息类
        UpdateBean updateBean = new UpdateBean();
        updateBean.setContent(bean.getResult().getVersionDescribe());
        updateBean.setVersion(bean.getResult().getAppVersion());
        updateBean.setUpdateUrl(bean.getResult().getDownloadUrl());
        // The force flag is converted to its string form because UpdateBean takes a string
        // constraint.
        updateBean.setConstraint(String.valueOf(bean.getResult().getIsForce()));

        //开始更新版本
        UpdateMar updateMar = UpdateMar.getInstance();
        // UpdateMar is given the activity before startUpdate, which then drives the download using
        // updateBean.
        updateMar.init(activity);
        updateMar.startUpdate(updateBean, listener);
    }

    private View getTabView(int index, MainActivity activity) {
        // Inflated with no parent; the tab host attaches it as the indicator.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tab_car, null);
        if (index==1){
            // Only the cart tab (index 1) has its badge cached; redView later receives the count
            // text.
            redView = view.findViewById(R.id.tv_tab_red);
        }
        ImageView iv_tab_image = view.findViewById(R.id.iv_tab_image);
        TextView tv_tab_name = view.findViewById(R.id.tv_tab_name);
        iv_tab_image.setBackground(MyUIUtils.getDrawable(tabViewImages[index]));
        tv_tab_name.setText(tabViewName[index]);
        return view;
    }

    public void requestIsStartAutoPrint(RequestAutoPrintListener listener) {
        mRequest.requestIsStartAutoPrint(listener);
    }
}
