/*
 * ButterKnife binding for LocalMallActivity. After the base binding runs, the constructor finds rv
 * as a RecyclerView and assigns it to the activity. unbind clears that field and then runs the
 * base unbind.
 */
package com.market.liwanjia.view.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class LocalMallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocalMallActivity target;

  public LocalMallActivity_ViewBinding(LocalMallActivity target) {
    // With no explicit root, the lookup starts at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LocalMallActivity_ViewBinding(LocalMallActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if rv is missing or is not a RecyclerView; the quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalMallActivity target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
