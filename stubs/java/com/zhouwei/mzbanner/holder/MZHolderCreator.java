// Stand-in for MZBannerView (com.zhouwei.mzbanner, not served here): only the members this app calls, written from its
// callers.
package com.zhouwei.mzbanner.holder;

/** Makes a new holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
