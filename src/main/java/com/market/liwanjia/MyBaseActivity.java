/*
 * Base activity that, whenever a layout resource is set, also styles the status bar and binds
 * ButterKnife fields.
 */
package com.market.liwanjia;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.utils.StatusBarUtils;

public class MyBaseActivity extends AppCompatActivity {

    @Override
    public  void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtils.setDarkStatusIcon(true, this);
        StatusBarUtils.setColor(this, MyUIUtils.getColor(R.color.color_fff));
        // Runs after super.setContentView so that the views to bind already exist.
        ButterKnife.bind(this);
    }

}
