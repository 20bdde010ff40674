// Stand-in for the ride-code SDK's QR image callback (outside code; the host app implements it).
package com.torderix.yisdk.yisdkinterface;

import com.torderix.yisdk.yientity.IQrCodeResult;

public interface OnGetQrCodeImageCallBack {
    void onSuccess(IQrCodeResult result);

    void onFail(String errorCode, String errorMsg);
}
