/*
 * Binds ForgetActivity's title, get-code text and the two input boxes. It routes the get-code and
 * next-button clicks to getTextCode and nextButtonSubmit, and unbind clears the fields and
 * listeners in the reverse direction.
 */
package com.market.liwanjia.view.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class ForgetActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ForgetActivity target;
    private View view7f080498;
    private View view7f08049a;

    public ForgetActivity_ViewBinding(ForgetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The lookup throws if tv_forget_title is absent or not a TextView, and the quoted
        // description names the field in the error.
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_forget_title, "field 'textView'", TextView.class);
        // tx_getcode serves both as the mTextView field and as the click target that calls
        // getTextCode.
        view = Utils.findRequiredView(source, R.id.tx_getcode, "field 'mTextView' and method 'getTextCode'");
        target.mTextView = Utils.castView(view, R.id.tx_getcode, "field 'mTextView'", TextView.class);
        view7f080498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getTextCode();
            }
        });
        // et_phone and et_code are looked up through the second R class, matching the annotations
        // on the activity's fields.
        target.et_phone = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.et_code, "field 'et_code'", EditText.class);
        // tx_next_button only gets a click handler, and no field stores it.
        view = Utils.findRequiredView(source, R.id.tx_next_button, "method 'nextButtonSubmit'");
        view7f08049a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextButtonSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetActivity target = this.target;
        // Throws on a second call, because target is set to null just after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.mTextView = null;
        target.et_phone = null;
        target.et_code = null;

        // The two listeners are removed before the views are released, so the views no longer
        // reference the activity.
        view7f080498.setOnClickListener(null);
        view7f080498 = null;
        view7f08049a.setOnClickListener(null);
        view7f08049a = null;

        super.unbind();
    }
}
