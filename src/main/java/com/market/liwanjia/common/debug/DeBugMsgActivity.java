/*
 * Shows the full text of one captured debug entry. It reads a list index ("currentNum") and a
 * boolean ("flag") from the launching intent. With flag true it renders a network record from
 * BaseConfig.URL_NET_LOG through its toString; otherwise it shows a string from
 * BaseConfig.URL_H5_LOG. The back text view closes the screen.
 */
package com.market.liwanjia.common.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.newliwanjia.R;

public class DeBugMsgActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView title;
    private TextView back;
    private TextView body;
    private int currentNum;
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.qd.testcodeobfuscation.R.layout.activity_debug_msg);
        title = (TextView) findViewById(R.id.tv_debug_item_msg_name);
        back = (TextView) findViewById(R.id.tv_debug_item_msg_back);
        body = (TextView) findViewById(R.id.tv_debug_item_msg_body);
        back.setOnClickListener(this);
        // -1 is the default when no index was passed; the screen then keeps empty title and body.
        // Any other value must be within the chosen list's size, or get throws.
        currentNum = getIntent().getIntExtra("currentNum", -1);
        flag = getIntent().getBooleanExtra("flag",false);
        if (currentNum == -1) {
            return;
        }
        if (flag) {
            title.setText("网络拦截");
            // The record's toString produces the multi-line request/response report built by
            // DeBugBean.
            body.setText(BaseConfig.URL_NET_LOG.get(currentNum).toString());
        } else {
            title.setText("H5跳转拦截");
            body.setText(BaseConfig.URL_H5_LOG.get(currentNum));
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
