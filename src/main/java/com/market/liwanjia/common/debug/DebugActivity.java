/*
 * Debug control screen. It toggles the global Meta.NET_STATE flag and shows it as a yes/no label.
 * It also hosts a DebugHolder whose view is appended to the content layout. The net and H5 buttons
 * pass true or false into the holder, which lists the matching BaseConfig log. Both buttons do
 * nothing while NET_STATE is false. Tapping an entry's detail is handled elsewhere; this screen
 * only chooses which log is listed.
 */
package com.market.liwanjia.common.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.common.debug.presenter.DebugHolder;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.newliwanjia.R;

public class DebugActivity  extends AppCompatActivity implements View.OnClickListener {
    private TextView backTV;
    private TextView debugStateTV;
    private RelativeLayout startDebugBtn;
    private TextView netBtn;
    private TextView h5Btn;
    private LinearLayout rootLayout;
    /**
     * Built once in onCreate; the net and H5 button handlers reuse it to switch lists.
     */
    private DebugHolder holder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.qd.testcodeobfuscation.R.layout.activity_debug);
        backTV = findViewById(R.id.tv_debug_back);
        debugStateTV = findViewById(R.id.tv_debug_state);
        netBtn = findViewById(R.id.tv_debug_net);
        h5Btn = findViewById(R.id.tv_debug_h5);
        startDebugBtn = findViewById(R.id.rl_debug_start);
        rootLayout = findViewById(R.id.ll_debug_content_layout);

        backTV.setOnClickListener(this);
        startDebugBtn.setOnClickListener(this);
        netBtn.setOnClickListener(this);
        h5Btn.setOnClickListener(this);
        // Must follow the findViewById calls, since it writes into debugStateTV.
        setDebugState();

        // The holder inflates its layout without attaching it, so it must be added to rootLayout
        // here explicitly.
        holder = new DebugHolder(this, rootLayout);
        rootLayout.addView(holder.getRootView());

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_debug_back:
                finish();
                break;
            case R.id.rl_debug_start:
                // Flips the flag, then setDebugState re-renders the label so the two stay in sync.
                if (Meta.NET_STATE) {
                    Meta.NET_STATE = false;
                } else {
                    Meta.NET_STATE = true;
                }
                setDebugState();
                break;
            case R.id.tv_debug_net:
                if (Meta.NET_STATE) {
                    // Both branches refresh the holder the same way; an empty log only adds a
                    // toast, so the list is still redrawn (empty).
                    if (BaseConfig.URL_NET_LOG.size() > 0) {
                        holder.setData(true);
                    } else {
                        holder.setData(true);
                        ToastUtils.showShort("没有拦截数据！");
                    }
                }
                break;
            case R.id.tv_debug_h5:
                if (Meta.NET_STATE) {
                    if (BaseConfig.URL_H5_LOG.size() > 0) {
                        holder.setData(false);
                    } else {
                        holder.setData(false);
                        ToastUtils.showShort("没有拦截数据！");
                    }
                }
            default:
                break;
        }

    }

    /**
     * Maps NET_STATE to the label: true shows "是", false shows "否". It is called at startup and
     * after every toggle.
     */
    private void setDebugState() {
        if (Meta.NET_STATE) {
            debugStateTV.setText("是");
        } else {
            debugStateTV.setText("否");
        }
    }
}
