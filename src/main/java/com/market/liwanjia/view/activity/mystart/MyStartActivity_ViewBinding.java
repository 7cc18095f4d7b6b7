/*
 * Binds MyStartActivity's views and its two tab click handlers, then undoes both on unbind. The
 * tab views are kept in their own fields so unbind can still remove their click listeners after
 * the target's fields are cleared.
 */
package com.market.liwanjia.view.activity.mystart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class MyStartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyStartActivity target;

  private View tvFuwuView;
  private View shangchengView;

  public MyStartActivity_ViewBinding(MyStartActivity target) {
    // With no explicit root, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyStartActivity_ViewBinding(final MyStartActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerView'", RecyclerView.class);
    target.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
    View view;
    // Each tab view is looked up once, then cast for the field and reused for the listener, so the
    // field and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.tv_fuwu, "field 'tv_fuwu' and method 'showStartList'");
    target.tv_fuwu = Utils.castView(view, R.id.tv_fuwu, "field 'tv_fuwu'", TextView.class);
    tvFuwuView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showStartList();
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng, "field 'shangcheng' and method 'showMallStartList'");
    target.shangcheng = Utils.castView(view, R.id.shangcheng, "field 'shangcheng'", TextView.class);
    shangchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showMallStartList();
      }
    });
  }

  @Override
  public void unbind() {
    MyStartActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_result = null;
    target.tv_fuwu = null;
    target.shangcheng = null;

    // Removing the listeners releases the anonymous handlers, which hold a reference to the
    // activity.
    tvFuwuView.setOnClickListener(null);
    tvFuwuView = null;
    shangchengView.setOnClickListener(null);
    shangchengView = null;

    super.unbind();
  }
}
