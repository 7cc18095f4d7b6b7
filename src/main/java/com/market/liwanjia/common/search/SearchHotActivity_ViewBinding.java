/*
 * Connects SearchHotActivity to its layout for ButterKnife. The constructor finds each view under
 * the source view, stores it in the activity's fields, and attaches debounced click listeners that
 * call searchContent, backFinish and goClear. The clickable views are also kept in this object's
 * fields, so unbind can detach their listeners after clearing the activity's references. unbind
 * may run only once; a second call throws.
 */
package com.market.liwanjia.common.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.LabelsView;

public class SearchHotActivity_ViewBinding implements Unbinder {
  private SearchHotActivity target;

  private View view2131231125;

  private View view2131231720;

  private View view2131230897;

  @UiThread
  public SearchHotActivity_ViewBinding(SearchHotActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHotActivity_ViewBinding(final SearchHotActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if a view id is missing or has the wrong type; the quoted strings only
    // name the field or method in that error message.
    target.historyLabel = Utils.findRequiredViewAsType(source, R.id.historyLabel, "field 'historyLabel'", LabelsView.class);
    target.hotLabel = Utils.findRequiredViewAsType(source, R.id.hotLabel, "field 'hotLabel'", LabelsView.class);
    target.editText = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.cp_search_box, "field 'editText'", EditText.class);
    target.mtTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mtTitle'", TextView.class);
    // title_right is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'searchContent'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view2131231720 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchContent();
      }
    });
    target.linearLayout_search = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'linearLayout_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'backFinish'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFinish();
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.clear_history, "method 'goClear'");
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goClear receives the clicked view; it is the only handler here that takes a parameter.
        target.goClear(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotActivity target = this.target;
    // Because target is set to null right after this check, any later call fails the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyLabel = null;
    target.hotLabel = null;
    target.editText = null;
    target.mtTitle = null;
    target.title_right = null;
    target.linearLayout_search = null;

    // Listeners are removed from the kept views so those views no longer hold the activity.
    view2131231720.setOnClickListener(null);
    view2131231720 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
  }
}
