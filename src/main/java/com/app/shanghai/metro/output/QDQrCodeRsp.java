/*
 * Response carrying a QR code string, a return code, a random code and a type.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class QDQrCodeRsp extends BaseResponse {

    public String qrCode;
    public String retCode;
    public String randomCode;
    public String type;
}
