/*
 * Fills CategoryFragment's three view fields from a root view by id, where
 * Utils.findRequiredViewAsType fails if an id is missing or has another view type. unbind clears
 * the fields and may run once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.market.liwanjia.view.activity.near;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

/**
 * CategoryFragment ViewBinding
 */

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", RecyclerView.class);
    target.lv_home = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lv_home'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_menu = null;
    target.lv_home = null;
    target.tv_title = null;
  }
}
