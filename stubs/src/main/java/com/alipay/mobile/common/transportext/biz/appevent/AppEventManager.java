package com.alipay.mobile.common.transportext.biz.appevent;

import java.util.Map;

/**
 * Stand-in for the network extension's app-event hub: what a listener of the app's screen and
 * foreground changes and of the sync settings hears.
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
}
