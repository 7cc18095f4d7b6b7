/*
 * Callback that receives the clicked source object and the item's position.
 */
package com.market.liwanjia.alert;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
