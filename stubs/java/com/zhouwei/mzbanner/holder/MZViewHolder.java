// Stand-in for MZBannerView (com.zhouwei.mzbanner, not served here): only the members this app calls, written from its
// callers.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes and binds the view of one banner page. createView runs before onBind. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
