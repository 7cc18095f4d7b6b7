/*
 * Finds each view the activity marks with @BindView inside a source view, casts it, and stores it
 * in the matching activity field. unbind releases them again.
 */
package com.market.liwanjia.common.hplocation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.liwanjia.view.LabelsView;
import com.quavetia.tabnavigationlibrary.CommonTabLayout;

public class CityChangeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private CityChangeActivity target;

  public CityChangeActivity_ViewBinding(CityChangeActivity target) {
    // Uses the window's decor view as the source, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CityChangeActivity_ViewBinding(CityChangeActivity target, View source) {
    this.target = target;

    // A missing view or a wrong type fails the lookup, and the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, com.market.liwanjia.newliwanjia.R.id.image_back, "field 'backBtn'", ImageView.class);
    target.labViewLayout = Utils.findRequiredViewAsType(source, com.market.liwanjia.newliwanjia.R.id.ll_zjfw_layout, "field 'labViewLayout'", LinearLayout.class);
    target.labView = Utils.findRequiredViewAsType(source, com.market.liwanjia.newliwanjia.R.id.historyLabel, "field 'labView'", LabelsView.class);
    target.ctLayout = Utils.findRequiredViewAsType(source, com.market.liwanjia.newliwanjia.R.id.tablayout, "field 'ctLayout'", CommonTabLayout.class);
    target.cityNameTV = Utils.findRequiredViewAsType(source, com.market.liwanjia.newliwanjia.R.id.tv_location_msg, "field 'cityNameTV'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.market.liwanjia.newliwanjia.R.id.rl_loading_progress, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CityChangeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity stops holding its views.
    target.title = null;
    target.backBtn = null;
    target.labViewLayout = null;
    target.labView = null;
    target.ctLayout = null;
    target.cityNameTV = null;
    target.loadingLayout = null;
  }
}
