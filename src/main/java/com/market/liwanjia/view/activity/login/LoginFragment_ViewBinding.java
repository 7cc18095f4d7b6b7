/*
 * Binds LoginFragment's view fields from its layout, wires three click handlers, and undoes all of
 * this in unbind. The constructor looks up each id in source and assigns the typed view to the
 * matching fragment field. The views that get listeners are also kept here so unbind can clear
 * them. unbind can run only once, and afterwards every bound field on the fragment is null.
 */
package com.market.liwanjia.view.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View getCodeView;
  private View loginView;
  private View forgetView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when an id is missing from the layout, so
    // every listed id must exist in it.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.tx_phone, "field 'et_phone'", TextView.class);
    // tx_getcode is both a field and a click target, so the same view is cast into mTextView and
    // also given the getTextCode listener.
    view = Utils.findRequiredView(source, R.id.tx_getcode, "field 'mTextView' and method 'getTextCode'");
    target.mTextView = Utils.castView(view, R.id.tx_getcode, "field 'mTextView'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getTextCode();
      }
    });
    target.rv_password = Utils.findRequiredViewAsType(source, R.id.rv_password, "field 'rv_password'", RelativeLayout.class);
    target.rv_code_layout = Utils.findRequiredViewAsType(source, R.id.rv_code_layout, "field 'rv_code_layout'", RelativeLayout.class);
    target.tx_password_code = Utils.findRequiredViewAsType(source, R.id.tx_password_code, "field 'tx_password_code'", CheckBox.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.is_show, "field 'checkBox'", CheckBox.class);
    target.editText = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.et_password, "field 'editText'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tx_login, "method 'LoginButton'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'intentForGetActivity'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentForGetActivity();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.mTextView = null;
    target.rv_password = null;
    target.rv_code_layout = null;
    target.tx_password_code = null;
    target.checkBox = null;
    target.editText = null;
    target.et_code = null;

    // The listeners are removed so the views no longer reach the fragment through their callbacks.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
