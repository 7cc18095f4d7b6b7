/*
 * Wires a RegisterFragment to its layout. The constructor looks up each required view under
 * source, stores it in the fragment's fields, and attaches debounced click listeners that call the
 * fragment's changeCheckBox, getTextCode and registButton. The three clicked views are also kept
 * in this object's own fields so that unbind can detach their listeners later. unbind may run only
 * once, after the constructor, and it nulls the fragment's view fields and removes the listeners.
 */
package com.market.liwanjia.view.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept here only so unbind can remove the listener, because unbind nulls the fragment's own
   * field first.
   */
  private View checkBoxIvListenerView;

  private View getCodeListenerView;

  private View registListenerView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.text_agree, "field 'txt'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in the error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_zc_checkBox, "field 'checkBoxIv' and method 'changeCheckBox'");
    target.checkBoxIv = Utils.castView(view, R.id.iv_zc_checkBox, "field 'checkBoxIv'", ImageView.class);
    checkBoxIvListenerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCheckBox();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.is_show, "field 'checkBox'", CheckBox.class);
    // These ids come from a different R class than the rest, but each must still resolve to a view
    // inside source, or the lookup throws.
    target.et_password = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tx_getcode, "field 'mTextView' and method 'getTextCode'");
    target.mTextView = Utils.castView(view, R.id.tx_getcode, "field 'mTextView'", TextView.class);
    getCodeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getTextCode();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.et_code, "field 'et_code'", EditText.class);
    target.et_phone_invated = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.et_phone_invated, "field 'et_phone_invated'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tx_regist, "field 'tx_regist' and method 'registButton'");
    target.tx_regist = Utils.castView(view, R.id.tx_regist, "field 'tx_regist'", TextView.class);
    registListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registButton();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.checkBoxIv = null;
    target.checkBox = null;
    target.et_password = null;
    target.mTextView = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_phone_invated = null;
    target.tx_regist = null;

    // Removing the listeners drops the anonymous classes that capture target.
    checkBoxIvListenerView.setOnClickListener(null);
    checkBoxIvListenerView = null;
    getCodeListenerView.setOnClickListener(null);
    getCodeListenerView = null;
    registListenerView.setOnClickListener(null);
    registListenerView = null;
  }
}
