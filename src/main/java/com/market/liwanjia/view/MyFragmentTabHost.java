/*
 * A TabHost whose tab pages are Fragments placed in a separate container and switched by hide and
 * show inside one transaction. setupLinearLayout must run first, because it supplies the context,
 * FragmentManager and container id that addTab and tab changes use. Each tab's Fragment is created
 * from its class the first time that tab is selected. On attach, the host matches Fragments
 * restored by tag and hides all but the current one. Before attach, tab changes are only forwarded
 * to the outside listener.
 */
package com.market.liwanjia.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 主框架底部 tab：每个 tab 对应一个 Fragment，切换时隐藏上一个、显示当前的（hide/show，不销毁视图），
 * 所以 Fragment 切换时收到 onHiddenChanged。
 * 布局里要有 @android:id/tabs（TabWidget）、@android:id/tabcontent 和放 Fragment 的容器。
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private FrameLayout mRealTabContent;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    private TabInfo mLastTab;
    private boolean mAttached;

    /**
     * One entry per added tab. fragment is filled on first selection, or when a Fragment with the
     * same tag is found in the FragmentManager.
     */
    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * tab 的内容由 Fragment 显示，TabHost 自己的内容区只放一个空 View
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public MyFragmentTabHost(Context context) {
        super(context);
        // Registers through super because the overridden setter below only stores an outside
        // listener, which onTabChanged calls after switching Fragments.
        super.setOnTabChangedListener(this);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnTabChangedListener(this);
    }

    /**
     * 初始化，addTab 之前调用
     *
     * @param containerId 放 Fragment 的容器 id
     */
    public void setupLinearLayout(Context context, FragmentManager manager, int containerId) {
        // super.setup() binds the TabWidget and tab content views that TabHost needs before any
        // tab is added.
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        if (mRealTabContent == null) {
            // Throws when containerId is not found under this host, since Fragments are added to
            // that id.
            mRealTabContent = (FrameLayout) findViewById(containerId);
            if (mRealTabContent == null) {
                throw new IllegalStateException("No tab content FrameLayout found for id " + containerId);
            }
        }
        // Gives the host an id when it has none, because the view hierarchy saves a view's state,
        // including the current tab, only for views with an id.
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    /**
     * 添加一个 tab
     *
     * @param clss Fragment 的类，第一次切到这个 tab 时创建
     * @param args Fragment 的参数，可为 null
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The tab's own content is an empty View, and the visible page is the Fragment in the
        // container.
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        if (mAttached) {
            // 已显示时，恢复出来的同 tag Fragment 先隐藏
            info.fragment = mFragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                mFragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
            }
        }
        // The entry is stored before addTab(tabSpec), so a tab change raised while the tab is
        // being added can find it by tag.
        mTabs.add(info);
        addTab(tabSpec);
    }

    /**
     * 上一次显示的（即当前的）tab 的 tag，还没有时为 null
     */
    public String getLastTab() {
        return mLastTab == null ? null : mLastTab.tag;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        // 页面重建后 FragmentManager 会恢复原来的 Fragment：当前 tab 的保留，其余隐藏
        for (TabInfo tab : mTabs) {
            // The Fragment fields are refreshed on every attach, since the FragmentManager may now
            // hold different instances from the ones recorded earlier.
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null) {
                if (tab.tag.equals(currentTag)) {
                    mLastTab = tab;
                } else if (!tab.fragment.isHidden()) {
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.hide(tab.fragment);
                }
            }
        }
        // From here on, onTabChanged switches Fragments itself.
        mAttached = true;
        // Reuses the transaction that holds the hides, so hiding and showing commit together, and
        // executePendingTransactions applies them right away.
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Until the host is attached again, tab changes only reach the outside listener.
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                // 切换 tab 的事件可能在页面已保存状态后才到（如从别的页面跳回首页），hide/show 丢失也无妨
                ft.commitAllowingStateLoss();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * 隐藏上一个 tab 的 Fragment，显示（第一次时创建并添加）新 tab 的 Fragment
     */
    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = getTabInfoForTag(tag);
        // Selecting the current tab again returns ft unchanged, which may be null, so callers
        // check it before committing.
        if (mLastTab != newTab) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.hide(mLastTab.fragment);
            }
            // A tag with no TabInfo still hides the previous Fragment and leaves mLastTab null.
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // The Fragment is built by the manager's factory from the class name and given
                    // its args. It is added under the tab tag so that findFragmentByTag can find
                    // it after recreation.
                    newTab.fragment = mFragmentManager.getFragmentFactory()
                            .instantiate(mContext.getClassLoader(), newTab.clss.getName());
                    newTab.fragment.setArguments(newTab.args);
                    ft.add(mContainerId, newTab.fragment, newTab.tag);
                } else {
                    ft.show(newTab.fragment);
                }
            }
            mLastTab = newTab;
        }
        return ft;
    }

    private TabInfo getTabInfoForTag(String tabId) {
        for (TabInfo info : mTabs) {
            if (info.tag.equals(tabId)) {
                return info;
            }
        }
        return null;
    }
}
