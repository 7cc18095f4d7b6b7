/*
 * Connects MycardActivity's annotated fields to views in its layout and clears them again on
 * unbind, with the base binding handling the superclass's own views.
 */
package com.market.liwanjia.view.activity.mycard;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.market.liwanjia.view.LabelsView;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;
import com.qd.testcodeobfuscation.R;

public class MycardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MycardActivity target;

  public MycardActivity_ViewBinding(MycardActivity target) {
    // With no explicit root, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MycardActivity_ViewBinding(MycardActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'labelsView'", LabelsView.class);
    target.textView = Utils.findRequiredViewAsType(source, com.market.liwanjia.newliwanjia.R.id.number, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    MycardActivity target = this.target;
    // A second unbind is rejected; setting target to null on the next line marks this binding as
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelsView = null;
    target.textView = null;

    super.unbind();
  }
}
