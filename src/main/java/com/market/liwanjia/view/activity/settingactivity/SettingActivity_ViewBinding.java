/*
 * Butter Knife view binding for SettingActivity. The constructor looks up six views by id and
 * writes them into the activity's fields, then attaches click listeners to three more views that
 * call intentChange, intentUpdate and loginOut. It keeps those three views so unbind can detach
 * their listeners, and unbind nulls the activity fields before the base binding's own unbind. The
 * one-argument constructor binds against the window's decor view, so it must run after the
 * activity's content view is set.
 */
package com.market.liwanjia.view.activity.settingactivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View itemChangeWordView;

  private View itemLayoutUpdateView;

  private View loginOutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // Base-class bindings are made first, then this class's own fields and listeners.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout, so a layout lacking any of these views fails at bind time.
    target.textView = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'textView'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number_version, "field 'number'", TextView.class);
    target.longBlueStateView = Utils.findRequiredViewAsType(source, R.id.tv_blue_auto_print_name, "field 'longBlueStateView'", TextView.class);
    target.longBlueStateBtn = Utils.findRequiredViewAsType(source, R.id.sv_blue_auto_print_btn, "field 'longBlueStateBtn'", SwitchView.class);
    target.longBlueLayout = Utils.findRequiredViewAsType(source, R.id.rl_blue_print_set_layout, "field 'longBlueLayout'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.rl_login_out_loading, "field 'loadingView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_change_word, "method 'intentChange'");
    itemChangeWordView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still pending, so
    // a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_layout_update, "method 'intentUpdate'");
    itemLayoutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentUpdate();
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.btn_login_out, "method 'loginOut'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.number = null;
    target.longBlueStateView = null;
    target.longBlueStateBtn = null;
    target.longBlueLayout = null;
    target.loadingView = null;

    // Listeners are removed so the views no longer hold references to the activity through the
    // anonymous listener classes.
    itemChangeWordView.setOnClickListener(null);
    itemChangeWordView = null;
    itemLayoutUpdateView.setOnClickListener(null);
    itemLayoutUpdateView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;

    super.unbind();
  }
}
