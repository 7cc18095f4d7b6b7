/*
 * Callback contract for the share sheets: one method per share option.
 */
package com.market.liwanjia.dialog;

public interface SharedDialogClick {
    void OnSharedWechat();
    void OnSharedWechatMoments();
    void OnSharedCode();
}
