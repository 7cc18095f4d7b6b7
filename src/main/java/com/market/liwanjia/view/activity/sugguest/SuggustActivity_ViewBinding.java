/*
 * ButterKnife binding for SuggustActivity. The constructor finds the two text fields and the
 * submit view in the given root and attaches a debounced click that calls summitSugguest. unbind
 * clears those references and the listener, then runs the base unbind, and may run only once.
 */
package com.market.liwanjia.view.activity.sugguest;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class SuggustActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SuggustActivity target;

  private View txSubmitView;

  public SuggustActivity_ViewBinding(SuggustActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SuggustActivity_ViewBinding(final SuggustActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText; the
    // quoted text names the field in that error.
    target.title_quest = Utils.findRequiredViewAsType(source, R.id.title_quest, "field 'title_quest'", EditText.class);
    target.title_quest_detail = Utils.findRequiredViewAsType(source, R.id.title_quest_detail, "field 'title_quest_detail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'summitSugguest'");
    txSubmitView = view;
    // DebouncingOnClickListener ignores clicks that arrive while one is still being handled, which
    // guards against a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.summitSugguest();
      }
    });
  }

  @Override
  public void unbind() {
    SuggustActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_quest = null;
    target.title_quest_detail = null;

    // Removing the listener drops its hold on target so the activity can be collected.
    txSubmitView.setOnClickListener(null);
    txSubmitView = null;

    super.unbind();
  }
}
