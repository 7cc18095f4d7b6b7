package com.market.update.watch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Download progress subject: UpdateDownloadService reports through it, each added Watcher
 * (UpdateMar) receives the progress and the close event on the reporting thread.
 */
public class MyConcreteWatched implements Watched {

	// The download thread notifies while the UI side may add or remove watchers.
	private final List<Watcher> list = new CopyOnWriteArrayList<Watcher>();

	@Override
	public void addWatcher(Watcher watcher) {
		if (watcher != null && !list.contains(watcher)) {
			list.add(watcher);
		}
	}

	@Override
	public void removeWatcher(Watcher watcher) {
		list.remove(watcher);
	}

	@Override
	public void removeAllWatcher() {
		list.clear();
	}

	@Override
	public void notifyWatchers(int progress) {
		for (Watcher watcher : list) {
			watcher.updateCurrentProgress(progress);
		}
	}

	@Override
	public void updateExceptionClosed() {
		for (Watcher watcher : list) {
			watcher.updateExceptionClosed();
		}
	}
}
