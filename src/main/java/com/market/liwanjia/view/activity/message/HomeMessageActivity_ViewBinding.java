/*
 * Fills HomeMessageActivity's RecyclerView and empty-state LinearLayout from the given root after
 * the base binding runs. unbind clears both fields and then delegates to the base. The
 * one-argument constructor searches the window's decor view.
 */
package com.market.liwanjia.view.activity.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class HomeMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeMessageActivity target;

  public HomeMessageActivity_ViewBinding(HomeMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeMessageActivity_ViewBinding(HomeMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or names a view of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_home_message, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeMessageActivity target = this.target;
    // unbind may run only once; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_no_result = null;

    super.unbind();
  }
}
