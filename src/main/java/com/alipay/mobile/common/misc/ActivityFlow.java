package com.alipay.mobile.common.misc;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of keyed activities, each held weakly; popping finishes activities from the top down.
 */
public class ActivityFlow {

    private List activityStack = new ArrayList();

    public void push(String key, Activity act) {
        ActivityFlow$ActivityItem flow = new ActivityFlow$ActivityItem(this);
        flow.setKey(key);
        flow.setActivity(act);
        activityStack.add(flow);
    }

    /**
     * pop the top activity {@link ActivityFlow#pop()}.
     * 
     * @return the top activity before popping
     */
    public Activity pop() {
        Activity retAct = null;
        int len = activityStack.size();
        if (len > 0) {
            // The activity may already be collected, so this can return null even when an item was
            // removed.
            ActivityFlow$ActivityItem tmp = (ActivityFlow$ActivityItem) activityStack.remove(len - 1);
            Activity act = tmp.getActivity();
            if (act != null) {
                act.finish();
            }
            retAct = act;
        }
        return retAct;
    }

    /**
     * pop all activities from the top down to the one whose key equals
     * to key {@link ActivityFlow#popTo(String)}
     * 
     * @param key the key of the activity(included).
     */
    public void popTo(String key) {
        // Removes and finishes items from the top, including the first one whose key matches; if
        // no key matches, the whole stack is emptied.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            ActivityFlow$ActivityItem item = (ActivityFlow$ActivityItem) activityStack.remove(i);
            Activity act = item.getActivity();
            if (act != null) {
                act.finish();
            }
            // key must not be null, or this call throws.
            if (item != null && key.equals(item.getKey())) {
                break;
            }
        }
    }

    /**
     * pop all activities
     */
    public void popAll() {
        // Finishes from top to bottom before clearing, so no item is left holding a finished
        // activity.
        int i = activityStack.size() - 1;
        for (; i >= 0; i--) {
            ActivityFlow$ActivityItem item = (ActivityFlow$ActivityItem) activityStack.get(i);
            Activity act = item.getActivity();
            if (act != null) {
                act.finish();
            }
        }
        activityStack.clear();

    }

    public int getSize() {
        return activityStack.size();
    }

}
