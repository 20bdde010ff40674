// Stand-in for the ride-code SDK's JS-side device ride-code event (outside code), handled as a
// QrCodeRequestEvent: the metro user is the account, the city the root folder and the merchant
// the sub-folder; pay type and code type are not used by the handler.
package com.torderix.yisdk.webview.common.event;

public class DdhQrCodeEvent extends QrCodeRequestEvent {
    public final String payType, type;

    public DdhQrCodeEvent(String metroUid, String payType, String type, String city, String merchantId,
                          String successCallback, String failCallback) {
        super(metroUid, city, merchantId, successCallback, failCallback);
        this.payType = payType;
        this.type = type;
    }
}
