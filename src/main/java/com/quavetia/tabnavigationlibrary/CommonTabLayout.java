package com.quavetia.tabnavigationlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.quavetia.tabnavigationlibrary.listener.CustomTabEntity;
import com.quavetia.tabnavigationlibrary.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Tab bar without a ViewPager, built on FlycoTabLayout's CommonTabLayout (same drawing, tl_* layout
 * attributes, getTitleView, setCurrentTab, showMsg/hideMsg). This class takes this library's
 * CustomTabEntity and OnTabSelectListener.
 * <p>
 * With a container and fragments, every fragment is added to the container once and only the
 * current tab's fragment is shown; setCurrentTab switches both the tab and the fragment.
 * <p>
 * Colours left out of the layout default to dark titles on a light bar with the app's accent colour
 * for the selected title and the indicator; icons stay hidden unless tl_iconVisible is set.
 * Created from a layout only: the base class reads android:layout_height from the attributes.
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.flyco.tablayout.R.styleable.CommonTabLayout);
        if (!ta.hasValue(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_textSelectColor)) {
            setTextSelectColor(0xFFF4A100);
        }
        if (!ta.hasValue(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_textUnselectColor)) {
            setTextUnselectColor(0xFF333333);
        }
        if (!ta.hasValue(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_indicator_color)) {
            setIndicatorColor(0xFFF4A100);
        }
        if (!ta.hasValue(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_iconVisible)) {
            setIconVisible(false);
        }
        ta.recycle();
    }

    /**
     * Sets the tabs and the fragment of each tab.
     *
     * @param tabEntitys      one entry per tab ({@link CustomTabEntity} of this library)
     * @param fa              activity whose FragmentManager holds the fragments
     * @param containerViewId container the fragments are added to
     * @param fragments       fragment of each tab, in tab order
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void setTabData(ArrayList tabEntitys, FragmentActivity fa, int containerViewId, ArrayList fragments) {
        super.setTabData(toFlycoEntities(tabEntitys), fa, containerViewId, fragments);
    }

    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        if (listener == null) {
            super.setOnTabSelectListener(null);
            return;
        }
        super.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                listener.onTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {
                listener.onTabReselect(position);
            }
        });
    }

    private static ArrayList<com.flyco.tablayout.listener.CustomTabEntity> toFlycoEntities(ArrayList<?> entities) {
        if (entities == null) {
            return null;
        }
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> list = new ArrayList<>();
        for (Object entity : entities) {
            if (entity instanceof com.flyco.tablayout.listener.CustomTabEntity) {
                list.add((com.flyco.tablayout.listener.CustomTabEntity) entity);
            } else {
                final CustomTabEntity tab = (CustomTabEntity) entity;
                list.add(new com.flyco.tablayout.listener.CustomTabEntity() {
                    @Override
                    public String getTabTitle() {
                        return tab.getTabTitle();
                    }

                    @Override
                    public int getTabSelectedIcon() {
                        return tab.getTabSelectedIcon();
                    }

                    @Override
                    public int getTabUnselectedIcon() {
                        return tab.getTabUnselectedIcon();
                    }
                });
            }
        }
        return list;
    }
}
