/*
 * Connects the activity's R.id.test_ok view to shareFenxiang through a debouncing click listener,
 * and removes that link in unbind. The one-argument constructor searches from the window's decor
 * view, so it needs the content view to be set already; findRequiredView fails if the id is
 * absent.
 */
package com.market.liwanjia.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.testcodeobfuscation.R;

public class MyWebViewOneActivity_ViewBinding implements Unbinder {
  private MyWebViewOneActivity target;

  private View shareView;

  public MyWebViewOneActivity_ViewBinding(MyWebViewOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWebViewOneActivity_ViewBinding(final MyWebViewOneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.test_ok, "method 'shareFenxiang'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFenxiang();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
