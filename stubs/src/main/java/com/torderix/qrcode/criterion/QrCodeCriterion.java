// Stand-in for the ride-code SDK's code-standard interface (outside code).
package com.torderix.qrcode.criterion;

import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.QrCodeData;

public interface QrCodeCriterion {
    QrCodeData generate(String userId, String cityId, CertInfo certInfo);
}
