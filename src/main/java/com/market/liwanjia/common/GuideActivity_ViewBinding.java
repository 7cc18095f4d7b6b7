/*
 * Links GuideActivity's guideViewPager field to the R.id.guide_viewpage view when it binds and
 * clears the field again in unbind. Each instance holds one target until unbind is called.
 */
package com.market.liwanjia.common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewpage, "field 'guideViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideViewPager = null;
  }
}
