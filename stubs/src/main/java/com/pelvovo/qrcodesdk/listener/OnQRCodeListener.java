// Stand-in for the Ningbo ride-code SDK (com.pelvovo.qrcodesdk, not served): the app's callbacks:
// a new code, a gate passage, an error.
package com.pelvovo.qrcodesdk.listener;

import com.pelvovo.qrcodesdk.data.AcrossInfo;
import com.pelvovo.qrcodesdk.data.QRCodeContent;
import com.pelvovo.qrcodesdk.data.QRCodeError;

public interface OnQRCodeListener {
    void onQRCodeRefresh(QRCodeContent codeContent);

    void onAcrossStation(AcrossInfo info);

    void onError(QRCodeError error);
}
