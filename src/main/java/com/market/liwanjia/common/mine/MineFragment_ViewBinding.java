/*
 * Connects MineFragment's fields and click methods to its layout. The constructor looks up each
 * view by id in the given root, stores six view references in the fragment's fields, and gives
 * sixteen clickable views a debouncing listener that calls the matching fragment method. Each view
 * that gets a listener is also kept in a field here so that unbind can detach it. unbind clears
 * the fragment's view fields and every listener, and it can succeed only once per instance.
 */
package com.market.liwanjia.common.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Views that received click listeners, kept only so unbind can detach them. The first three are
   * also fragment fields, while the rest are layout rows with no field.
   */
  private View userImgClickView;
  private View loginClickView;
  private View kfzClickView;
  private View bdfwView;
  private View fjsjView;
  private View scView;
  private View hyView;
  private View yqhyView;
  private View wdyktView;
  private View shdzView;
  private View wdscView;
  private View xtszView;
  private View zxfkView;
  private View lxkfView;
  private View gylwjView;
  private View titleNameView;

  /**
   * Each lookup uses findRequiredView, which throws with the given description if the id is
   * missing from source. The layout must therefore contain all sixteen clickable ids and the three
   * display-only ones.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler for this id.
    view = Utils.findRequiredView(source, R.id.tv_mine_tx, "field 'userImg' and method 'clickLogoBtn'");
    // castView checks that the found view is a TextView and fails with the field description
    // otherwise.
    target.userImg = Utils.castView(view, R.id.tv_mine_tx, "field 'userImg'", TextView.class);
    userImgClickView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier click from any such
    // listener is still waiting for its reset. Very fast repeated taps, as in the title and avatar
    // unlock sequence, can therefore count fewer times than they were tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogoBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'loginBtn' and method 'clickLogin'");
    target.loginBtn = Utils.castView(view, R.id.tv_mine_login, "field 'loginBtn'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    // These three texts have no click handler, so they are looked up only as typed fields and are
    // not stored here.
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'userPhoneTv'", TextView.class);
    target.userSfTV = Utils.findRequiredViewAsType(source, R.id.tv_mine_dl, "field 'userSfTV'", TextView.class);
    target.userHYTV = Utils.findRequiredViewAsType(source, R.id.tv_mine_hy, "field 'userHYTV'", TextView.class);
    // This id comes from a different R class than the others, the same one the fragment's
    // annotations use for this button.
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.btn_mine_kfz, "field 'kfzBtn' and method 'clickKfzBtn'");
    target.kfzBtn = Utils.castView(view, com.qd.testcodeobfuscation.R.id.btn_mine_kfz, "field 'kfzBtn'", Button.class);
    kfzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKfzBtn();
      }
    });
    // From here on the views are only click targets, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_mine_bdfw_btn, "method 'clickLocalServices'");
    bdfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocalServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_fjsj_btn, "method 'clickNearBtn'");
    fjsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNearBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_sc_btn, "method 'clickSCBtn'");
    scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSCBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_hy_btn, "method 'clickHyBtn'");
    hyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHyBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_yqhy_btn, "method 'clickYqBtn'");
    yqhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYqBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_wdykt_btn, "method 'clickYktBtn'");
    wdyktView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYktBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_shdz_btn, "method 'clickAddressBtn'");
    shdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddressBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_wdsc_btn, "method 'clickMineScBtn'");
    wdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMineScBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_xtsz_btn, "method 'clickSettingBtn'");
    xtszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSettingBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_zxfk_btn, "method 'clickFkBtn'");
    zxfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFkBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_lxkf_btn, "method 'clickKfBtn'");
    lxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKfBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_gylwj_btn, "method 'clickAboutBtn'");
    gylwjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutBtn();
      }
    });
    // Title taps are the first half of the debug unlock that MineFragment handles.
    view = Utils.findRequiredView(source, R.id.tv_mine_title_name, "method 'clickTitleBtn'");
    titleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitleBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local before clearing the field lets the steps below still reach
    // the fragment.
    MineFragment target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its views be released; any later fragment code that reads
    // them sees null.
    target.userImg = null;
    target.loginBtn = null;
    target.userPhoneTv = null;
    target.userSfTV = null;
    target.userHYTV = null;
    target.kfzBtn = null;

    // Each listener is removed before its reference is dropped, so a view that stays alive no
    // longer calls into the fragment.
    userImgClickView.setOnClickListener(null);
    userImgClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    kfzClickView.setOnClickListener(null);
    kfzClickView = null;
    bdfwView.setOnClickListener(null);
    bdfwView = null;
    fjsjView.setOnClickListener(null);
    fjsjView = null;
    scView.setOnClickListener(null);
    scView = null;
    hyView.setOnClickListener(null);
    hyView = null;
    yqhyView.setOnClickListener(null);
    yqhyView = null;
    wdyktView.setOnClickListener(null);
    wdyktView = null;
    shdzView.setOnClickListener(null);
    shdzView = null;
    wdscView.setOnClickListener(null);
    wdscView = null;
    xtszView.setOnClickListener(null);
    xtszView = null;
    zxfkView.setOnClickListener(null);
    zxfkView = null;
    lxkfView.setOnClickListener(null);
    lxkfView = null;
    gylwjView.setOnClickListener(null);
    gylwjView = null;
    titleNameView.setOnClickListener(null);
    titleNameView = null;
  }
}
