// Stand-in for the ride-code SDK's JS-side "get QR code" event (outside code): raised by BwtJsObj
// with (service, access/user, city, call id, data, callbacks), handled as a JsResultEvent.
package com.torderix.yisdk.webview.common.event;

public class QrCodeEvent extends JsResultEvent {
    public QrCodeEvent(String serviceId, String accessId, String cityId, String callId, String data,
                       String successCallback, String failCallback) {
        super(accessId, cityId, serviceId, callId, data, successCallback, failCallback);
    }
}
