/*
 * Callback with one method that receives the clicked item's position.
 */
package com.market.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
