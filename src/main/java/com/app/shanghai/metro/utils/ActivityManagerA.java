package com.app.shanghai.metro.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, so that all of them can be closed at once (for example when the system
 * language changes).
 */
public class ActivityManagerA {

    private static ActivityManagerA instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized ActivityManagerA getInstance() {
        if (instance == null) {
            instance = new ActivityManagerA();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /** Finishes every screen still open. */
    public synchronized void exit() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
