// Stand-in for the ride-code SDK's JS-side city-list event (outside code), handled as a DdhEvent.
package com.torderix.yisdk.webview.common.event;

public class CityListEvent extends DdhEvent {
    public CityListEvent(String userId, String successCallback, String failCallback) {
        super(userId, successCallback, failCallback);
    }
}
