/*
 * Implements every AppEventManager.EventInterface callback as an empty method, so a subclass
 * overrides only the events it cares about and ignores the rest.
 */
package com.alipay.mobile.common.transportext.biz.appevent;

import java.util.Map;

/**
 * event listener.
 */
public class EventInterfaceAdapter implements AppEventManager.EventInterface {

    @Override
    public void onSyncInitChanged(Map<String, String> pingdingUpdateMap) {
    }

    @Override
    public void onSeceenOnEvent() {
    }

    @Override
    public void onSeceenOffEvent() {
    }

    @Override
    public void onAppLeaveEvent() {
    }

    @Override
    public void onAppResumeEvent() {
    }

}
