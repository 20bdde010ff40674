package com.alipay.mobile.common.transportext.biz.appevent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the network extension's app-event hub: registered listeners are told of screen
 * and foreground changes and of sync settings.
 */
public class AppEventManager {
    /** Told of the app's events. */
    public interface EventInterface {
        void onSyncInitChanged(Map<String, String> pendingUpdateMap);

        void onSeceenOnEvent();

        void onSeceenOffEvent();

        void onAppLeaveEvent();

        void onAppResumeEvent();
    }

    private static final List<EventInterface> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(EventInterface listener) {
        LISTENERS.add(listener);
    }

    public static void unregister(EventInterface listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyAppLeave() {
        for (EventInterface listener : LISTENERS) {
            listener.onAppLeaveEvent();
        }
    }

    public static void notifyAppResume() {
        for (EventInterface listener : LISTENERS) {
            listener.onAppResumeEvent();
        }
    }
}
