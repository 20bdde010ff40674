// Plain stand-in for the ride-code SDK's code-standard handlers (outside code: each transit or
// payment standard has its own binary code layout, not reproduced here). Every handler builds the
// same plain layout: cert value + user id (UTF-8 hex) + seconds since 2017 (4 bytes) + CRC-16,
// valid for the cert's expires_in.
package com.torderix.a.a.criterion;

import com.torderix.qrcode.criterion.HexFormatter;
import com.torderix.qrcode.criterion.QrCodeCriterion;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.support.Codec;
import com.torderix.qrcode.support.Crc16Utils;
import com.torderix.qrcode.support.SdkUtils;

import java.util.Date;

public abstract class CriterionHandler implements QrCodeCriterion {

    @Override
    public QrCodeData generate(String userId, String cityId, CertInfo certInfo) {
        if (userId == null || certInfo == null || certInfo.getCertValue() == null) {
            return null;
        }
        Date now = new Date();
        String body = certInfo.getCertValue() + Codec.toHexString(userId)
                + HexFormatter.format(SdkUtils.toRelativeSeconds(now), 4);
        QrCodeData data = new QrCodeData();
        data.setQrcodeData(body + Crc16Utils.calculate(Codec.decode(body)));
        data.setQrcodeFormat("01");
        data.setExpiresIn(certInfo.getExpiresIn());
        data.setCreateTime(SdkUtils.formatDate(now, "yyyyMMddHHmmss"));
        return data;
    }
}
