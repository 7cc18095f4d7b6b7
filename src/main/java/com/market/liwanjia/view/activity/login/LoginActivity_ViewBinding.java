/*
 * Binds LoginActivity's loading overlay to loadingView when constructed, and nulls it again in
 * unbind.
 */
package com.market.liwanjia.view.activity.login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws if rl_login_loading is missing or not a RelativeLayout, naming
        // loadingView in the message.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.rl_login_loading, "field 'loadingView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Stops a second unbind call, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;

        super.unbind();
    }
}
