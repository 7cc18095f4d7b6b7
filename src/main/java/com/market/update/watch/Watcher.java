/*
 * Observer that receives integer progress updates and a notice of abnormal close.
 */
package com.market.update.watch;

public interface Watcher {

	public void updateCurrentProgress(int progress);

	public void updateExceptionClosed();

}
