// Stand-in for the Wenzhou ride-code SDK (com.neusoft.wzqr, not served): what the code client tells.
package com.neusoft.wzqr.wzqrsdk.callback;

import com.neusoft.wzqr.wzqrsdk.data.GateRecord;
import com.neusoft.wzqr.wzqrsdk.data.QrCodeInfo;
import com.neusoft.wzqr.wzqrsdk.data.QrError;

public interface QrCallback {
    void onInitSuccess();

    void onQrCodeReceived(QrCodeInfo qrCodeInfo);

    void onGateResult(GateRecord gateRecord);

    void onScanError(QrError error);
}
