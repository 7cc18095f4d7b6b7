/*
 * Wires BaseActivity's views. It finds the required title TextView and the back image inside a
 * root view. Clicks on the back image go through a debouncing listener to backFinish. unbind
 * undoes both the field and the listener.
 */
package com.market.liwanjia.view.activity;

import android.view.View;
import android.widget.TextView;

import com.market.liwanjia.newliwanjia.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View view2131296514;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // With no explicit root, the search starts from the window's decor view, so views anywhere in
    // the content are found.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.mtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.market.liwanjia.newliwanjia.R.id.image_back, "method 'backFinish'");
    // The back view is kept in a field only so unbind can detach its listener later.
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFinish();
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtTitle = null;

    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
