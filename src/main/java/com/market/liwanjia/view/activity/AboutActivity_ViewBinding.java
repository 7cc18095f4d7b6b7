/*
 * Binds AboutActivity's text view after the base binding has attached the title and back image,
 * and on unbind clears that field before handing off to the base unbind.
 */
package com.market.liwanjia.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    super.unbind();
  }
}
