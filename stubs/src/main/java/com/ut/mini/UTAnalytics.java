// Stand-in for the Alibaba UT analytics SDK (plain stand-in: nothing is sent): hands out trackers.
package com.ut.mini;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();

    private final UTTracker mDefaultTracker = new UTTracker();
    private final Map<String, UTTracker> mTrackers = new HashMap<>();

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public void setAppApplicationInstance(Application application, IUTApplication utApplication) {
    }

    public UTTracker getDefaultTracker() {
        return mDefaultTracker;
    }

    public synchronized UTTracker getTrackerByAppkey(String appkey) {
        UTTracker tracker = mTrackers.get(appkey);
        if (tracker == null) {
            tracker = new UTTracker();
            mTrackers.put(appkey, tracker);
        }
        return tracker;
    }
}
