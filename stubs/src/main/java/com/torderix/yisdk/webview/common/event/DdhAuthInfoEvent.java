// Stand-in for the ride-code SDK's JS-side auth-info event (outside code), handled as a
// QrCodeInfoEvent.
package com.torderix.yisdk.webview.common.event;

public class DdhAuthInfoEvent extends QrCodeInfoEvent {
    public DdhAuthInfoEvent(String code, String message, String paramsJson) {
        super(code, message, paramsJson);
    }
}
