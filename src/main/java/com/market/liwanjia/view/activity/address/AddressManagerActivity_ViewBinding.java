/*
 * Binds AddressManagerActivity on top of the base binding. First, super binds the title and back
 * image. Then this class finds the recycler view and the empty-state layout, and attaches
 * debounced click listeners for the create button and the back image. unbind clears this class's
 * fields and listeners first, then lets the base clear its own. Every lookup uses
 * findRequiredView, so the layout must contain all of these ids or binding fails.
 */
package com.market.liwanjia.view.activity.address;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class AddressManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressManagerActivity target;

  private View view2131430121;

  private View view2131296514;

  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycleview, "field 'superRecyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.tv_create_address, "method 'createNewAddress'");
    // Kept only so unbind can remove the create button's listener.
    view2131430121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewAddress();
      }
    });
    // This is the same back image the base binding already wired. Setting a new listener replaces
    // the base backFinish one, so a tap runs only the activity's backfinish.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'backfinish'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backfinish();
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerActivity target = this.target;
    // The first unbind nulls target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superRecyclerView = null;
    target.linearLayout = null;

    view2131430121.setOnClickListener(null);
    view2131430121 = null;
    // This removes the back image's listener here. The base unbind that follows does the same
    // through its own reference to that view.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;

    super.unbind();
  }
}
