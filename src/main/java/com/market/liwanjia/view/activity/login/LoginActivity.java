/*
 * Hosts the login and register screens under one tab bar. onCreate builds the fragment list and
 * the two tabs, then shows the login fragment in fl_login_container. Choosing a tab swaps the
 * fragment in the container. LoginLoadingEvent posts on the EventBus show or hide the loading
 * overlay between registration in initData and unregistration in onDestroy.
 */
package com.market.liwanjia.view.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.market.liwanjia.event.LoginLoadingEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Both fragments are created once and reused, so switching tabs swaps the same instances in
     * and out.
     */
    LoginFragment loginFragment = new LoginFragment();

    RegisterFragment registerFragment = new RegisterFragment();

    @BindView(R.id.rl_login_loading)
    public RelativeLayout loadingView;


    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Without this registration loadingEvent would never fire; the overlay starts hidden until
        // an event with state true arrives.
        EventBus.getDefault().register(this);
        loadingView.setVisibility(View.GONE);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabs must exist before switchPages and setSelect run, because setSelect reads
        // mTabLayout.
        initFragments();
        initTabLayout();
        mFragmentContainerHelper.handlePageSelected(1,false);

        switchPages(0);
    }


    private void switchPages(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        FragmentTransaction transactionShow = fm.beginTransaction();
        // Index 0 shows loginFragment and index 1 shows registerFragment. Any other index commits
        // an empty transaction and leaves the current fragment in place.
        switch (index) {
            case 0:
                transaction.replace(com.qd.testcodeobfuscation.R.id.fl_login_container,loginFragment);
                break;
            case 1:
                transaction.replace(com.qd.testcodeobfuscation.R.id.fl_login_container,registerFragment);
                System.out.println("切换到unlockFragment");
                break;
        }

        // commit schedules the replacement on the fragment manager rather than running it at once.
        transaction.commit();
    }

    private void initFragments() {
        mFragments.add(loginFragment);
        mFragments.add(registerFragment);
    }

    TabLayout mTabLayout;

    private void initTabLayout() {
        // Tab positions 0 (login) and 1 (register) match the indices handled by switchPages.
        mTabLayout = findViewById(R.id.tab_normal);
        mTabLayout.addTab(mTabLayout.newTab().setText("登录"));
        mTabLayout.addTab(mTabLayout.newTab().setText("注册"));

        /**
         * 添加Tab点击监听事件
         */
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is passed straight through as the page index.
                switchPages(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * mTabLayout is only set once onCreate has run initTabLayout. Selecting a different tab fires
     * onTabSelected and so switches the page, while reselecting the current tab reaches the empty
     * onTabReselected.
     */
    public void setSelect(int select){
        mTabLayout.getTabAt(select).select();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingEvent(LoginLoadingEvent event){
        // State true shows the loading overlay and false hides it; a null event changes nothing.
        if(event != null){
            if(event.getState()){
                loadingView.setVisibility(View.VISIBLE);
            }else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
