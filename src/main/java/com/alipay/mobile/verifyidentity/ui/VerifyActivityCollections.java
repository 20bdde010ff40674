/*
 * Keeps a process-wide registry of verification activities so they can all be finished at once.
 * recordActivity stores each activity once, keyed by its toString and held by a weak reference, so
 * the registry does not keep it alive. destroy finishes every activity that is still reachable and
 * not already finishing, then empties the registry. All access goes through the synchronized
 * singleton.
 */
package com.alipay.mobile.verifyidentity.ui;

import android.app.Activity;

import com.alipay.mobile.verifyidentity.log.VerifyLogCat;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class VerifyActivityCollections {
    private static final String LOG_TAG = VerifyActivityCollections.class.getSimpleName();
    private static volatile VerifyActivityCollections instance;
    /**
     * Keys are Activity.toString values. Values are weak, so entries for collected activities stay
     * until destroy clears them.
     */
    private Map<String, ActivityRef> activityRecords;

    private VerifyActivityCollections() {
        this.activityRecords = new HashMap();
    }

    public static synchronized VerifyActivityCollections getInstance() {
        if (instance == null) {
            instance = new VerifyActivityCollections();
        }

        return instance;
    }

    /**
     * Activities that were already collected come back as null and are skipped; the map is cleared
     * only when it had entries.
     */
    public synchronized void destroy() {
        if (instance != null) {
            Collection<ActivityRef> refs = instance.activityRecords.values();
            if ((refs != null) && (!refs.isEmpty())) {
                for (ActivityRef ref : refs) {
                    Activity activity = ref.get();
                    if ((activity != null) && (!activity.isFinishing())) {
                        activity.finish();
                    }
                }
                instance.activityRecords.clear();
            }
        }
    }

    public synchronized void recordActivity(Activity refer) {
        if (refer != null) {
            String key = refer.toString();
            VerifyLogCat.v(LOG_TAG, "recordActivity(key=" + key + ")");
            // A second record of the same activity is ignored, and the first reference is kept.
            if (!this.activityRecords.containsKey(key)) {
                this.activityRecords.put(key, new ActivityRef(refer));
            }
        }
    }

    /**
     * Weak reference to one activity, whose toString shows the activity while it is still
     * reachable.
     */
    private class ActivityRef
            extends WeakReference<Activity> {
        public ActivityRef(Activity r) {
            super(r);
        }

        public ActivityRef(Activity r, ReferenceQueue<? super Activity> q) {
            super(r, q);
        }

        @Override
        public String toString() {
            Activity refer = get();
            return refer != null ? refer.toString() : super.toString();
        }
    }
}
