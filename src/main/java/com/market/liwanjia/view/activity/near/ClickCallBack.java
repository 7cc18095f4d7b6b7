/*
 * Callback for category item clicks; CategoryFragment implements both overloads.
 */
package com.market.liwanjia.view.activity.near;

/**
 * 分类点击回调
 */
public interface ClickCallBack {

    void onOkClick(int data, int data2);
    void onOkClick(String categoryId, String furl, String categoryName);

}
