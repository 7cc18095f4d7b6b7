/*
 * Base for screens built on the Fragmentation library: subclasses give a layout id and a data
 * setup step, and onCreateView inflates the layout, binds its annotated views, then runs initData.
 */
package com.market.liwanjia.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {
    protected Activity mActivity;
    protected Context mContext;

    public static final String EXTRA_TEXT = "extra_text";

    protected abstract int initLayout();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        // Binding comes before initData so that subclasses can use their injected views there.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }
    @Override
    public void onAttach(Context context) {
        // The host context is cast to Activity, so attaching to a non-Activity context throws
        // ClassCastException; both fields are set before the superclass call runs.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        getArguments();
    }



}
