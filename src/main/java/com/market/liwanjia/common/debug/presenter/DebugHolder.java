/*
 * View holder for BaseHolder<Boolean> that lists either the network log or the H5 log in a
 * RecyclerView. initView inflates the layout and hides the title and delete control until
 * refreshView receives a Boolean. True maps network records to "METHOD  URL" strings; false passes
 * URL_H5_LOG directly. The delete control clears whichever shared BaseConfig list was last shown,
 * then reloads the adapter with it.
 */
package com.market.liwanjia.common.debug.presenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.market.liwanjia.base.BaseHolder;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.newliwanjia.R;

import java.util.ArrayList;
import java.util.List;

public class DebugHolder extends BaseHolder<Boolean> implements View.OnClickListener {
    private TextView nameTV;
    private TextView deleteTv;
    private RecyclerView recyclerView;
    private DebugAdapter adapter;
    /**
     * true：网络
     * false：H5
     */
    private boolean isNet;

    public DebugHolder(Activity activity, ViewGroup rootView) {
        super(activity, rootView);
    }

    @Override
    protected View initView(Activity activity, ViewGroup rootView) {
        // Inflated against rootView for layout params only; DebugActivity adds the returned view
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.holder_debug_msg_layout, rootView, false);
        nameTV = view.findViewById(R.id.tv_debug_msg_name);
        deleteTv = view.findViewById(R.id.tv_debug_delete);
        recyclerView = view.findViewById(R.id.rlv_debug_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DebugAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        // Hidden until a list type is chosen, so delete cannot act before isNet is meaningful.
        nameTV.setVisibility(View.GONE);
        deleteTv.setVisibility(View.GONE);
        deleteTv.setOnClickListener(this);
        return view;
    }

    @Override
    public void refreshView(Activity activity, Boolean isNet) {
        this.isNet = isNet;
        nameTV.setVisibility(View.VISIBLE);
        deleteTv.setVisibility(View.VISIBLE);
        if (isNet) {
            nameTV.setText("网络拦截");
            adapter.setData(getNetList(BaseConfig.URL_NET_LOG),true);
        } else {
            nameTV.setText("H5跳转拦截");
            adapter.setData(BaseConfig.URL_H5_LOG,false);
        }
    }

    /**
     * Builds one row label per record: method "GET" and URL "/a" give "GET  /a" (two spaces). A
     * null method prints "null  /a".
     */
    private List<String> getNetList(List<DeBugBean> list) {
        List<String> stringList = new ArrayList<>();
        for (DeBugBean debugBean:list) {
            stringList.add(debugBean.getRequestMethod()+"  "+debugBean.getRequestURL());
        }
        return stringList;
    }


    @Override
    public void onClick(View v) {
        if (isNet) {
            // Clears the shared static log, so DebugActivity's empty checks and DeBugMsgActivity
            // also see it emptied.
            BaseConfig.URL_NET_LOG.clear();
            adapter.setData(getNetList(BaseConfig.URL_NET_LOG),true);
        } else {
            BaseConfig.URL_H5_LOG.clear();
            adapter.setData(BaseConfig.URL_H5_LOG,false);
        }
    }
}
