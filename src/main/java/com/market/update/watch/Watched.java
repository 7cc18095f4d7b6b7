/*
 * Subject side of an observer pair that registers Watcher objects and pushes progress or
 * abnormal-close events.
 */
package com.market.update.watch;

public interface Watched {

	public void addWatcher(Watcher watcher);

	public void removeWatcher(Watcher watcher);

	public void removeAllWatcher();

	public void notifyWatchers(int progress);

	public void updateExceptionClosed();
}
