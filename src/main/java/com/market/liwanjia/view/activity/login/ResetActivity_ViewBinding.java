/*
 * Binds ResetActivity's two password fields and routes taps on the confirm view to passwordIsOk.
 * It builds on BaseActivity_ViewBinding: the constructor calls the parent first, and unbind calls
 * the parent last. The one-argument constructor searches the window's decor view, so the content
 * view must already be set or the lookups throw.
 */
package com.market.liwanjia.view.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;
import com.qd.testcodeobfuscation.R;

public class ResetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetActivity target;

  private View passwordOkListenerView;

  public ResetActivity_ViewBinding(ResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_confirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'et_password_confirm'", EditText.class);
    View view;
    // No field is bound to this view; only its click is used, so the view is kept in
    // passwordOkListenerView for unbind.
    view = Utils.findRequiredView(source, com.market.liwanjia.newliwanjia.R.id.tx_resetOk, "method 'passwordIsOk'");
    passwordOkListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordIsOk();
      }
    });
  }

  @Override
  public void unbind() {
    ResetActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_password_confirm = null;

    passwordOkListenerView.setOnClickListener(null);
    passwordOkListenerView = null;

    // The parent's bindings are released only after this class has cleared its own.
    super.unbind();
  }
}
