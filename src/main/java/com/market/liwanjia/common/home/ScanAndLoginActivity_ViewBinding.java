/*
 * Connects ScanAndLoginActivity's annotated fields and click methods to its views. The constructor
 * looks up each view by ID, assigns it to the activity's fields, and attaches debouncing click
 * listeners that call startLogin, leftBack or outLogin. The three clickable views are kept in
 * fields so that unbind can detach their listeners. unbind clears the activity's view fields and
 * listeners, and it can run only once, because a second call throws IllegalStateException.
 */
package com.market.liwanjia.common.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class ScanAndLoginActivity_ViewBinding implements Unbinder {
  private ScanAndLoginActivity target;

  private View view2131231873;

  private View view2131231843;

  private View view2131231884;

  @UiThread
  public ScanAndLoginActivity_ViewBinding(ScanAndLoginActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanAndLoginActivity_ViewBinding(ScanAndLoginActivity target, View source) {
    this.target = target;

    // The findRequired helpers fail with the quoted description when a view is missing or has the
    // wrong type, so a layout mismatch surfaces at bind time.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_smdl_img, "field 'iv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_smdl_title, "field 'title'", TextView.class);
    View view;
    // The confirm button is both a field and a click target, so it is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sure_login_btn, "field 'loginBtn' and method 'startLogin'");
    target.loginBtn = Utils.castView(view, R.id.tv_sure_login_btn, "field 'loginBtn'", TextView.class);
    view2131231873 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not start
    // two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLogin();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_layout, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_left, "method 'leftBack'");
    view2131231884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qx_login_btn, "method 'outLogin'");
    view2131231843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanAndLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of touching
    // views that were already cleared.
    this.target = null;

    target.iv = null;
    target.title = null;
    target.loginBtn = null;
    target.loading = null;

    // Removing the listeners releases the references they hold to the activity.
    view2131231873.setOnClickListener(null);
    view2131231873 = null;
    view2131231843.setOnClickListener(null);
    view2131231843 = null;
    view2131231884.setOnClickListener(null);
    view2131231884 = null;
  }
}
