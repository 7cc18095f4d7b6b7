/*
 * A process-wide registry of Activities held through weak references. addActivity appends an
 * entry. finishAllActivity finishes each entry that is still alive and not already finishing, then
 * empties the list.
 */
package com.market.liwanjia.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的 Activity（只持有弱引用，已回收的不会被留住），退出应用时一起关闭
 */
public class AppActivityTaskManager {

    /**
     * Created lazily under the class lock in getInstance; the add and finish methods lock on this
     * instance instead.
     */
    private static AppActivityTaskManager instance;
    /**
     * Weak references keep the registry from holding Activities in memory. Collected entries stay
     * in the list until finishAllActivity clears it, and adding the same Activity twice makes two
     * entries.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private AppActivityTaskManager() {
    }

    public static synchronized AppActivityTaskManager getInstance() {
        if (instance == null) {
            instance = new AppActivityTaskManager();
        }
        return instance;
    }

    /**
     * 记录一个 Activity
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null) {
            activities.add(new WeakReference<>(activity));
        }
    }

    /**
     * 关闭所有记录的、还没关闭的 Activity，并清空记录
     */
    public synchronized void finishAllActivity() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            // Skips entries that were already collected or are finishing, so finish() is not
            // called twice on one page.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
