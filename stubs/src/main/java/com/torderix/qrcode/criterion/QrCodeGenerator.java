// Stand-in for the ride-code SDK's script-driven code generator (outside code; the original runs
// the code standard's JS module in a WebView). This one generates with the standard's registered
// handler and answers on the calling thread.
package com.torderix.qrcode.criterion;

import com.torderix.a.a.criterion.CriterionRegistry;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.sdk.core.function.Functions;

public final class QrCodeGenerator {
    private static final QrCodeGenerator INSTANCE = new QrCodeGenerator();

    private QrCodeGenerator() {
    }

    public static QrCodeGenerator getInstance() {
        return INSTANCE;
    }

    public void generate(String source, String userId, String cityId, CertInfo certInfo,
                         Functions.BooleanCallback2<QrCodeData> success, Functions.ErrorCallback<String, String> failure) {
        QrCodeData data = null;
        try {
            data = CriterionRegistry.getInstance().findHandler(certInfo).generate(userId, cityId, certInfo);
        } catch (IllegalArgumentException e) {
            failure.accept(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), e.getMessage());
            return;
        }
        success.accept(data);
    }
}
