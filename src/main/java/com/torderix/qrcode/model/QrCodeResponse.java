/*
 * Response envelope for QR code generation: the BaseResponse status fields plus the QrCodeData
 * under the key result.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * 二维码生成结果
 */
public class QrCodeResponse extends BaseResponse {

    /**
     * 二维码数据
     */
    @SerializedName(value = "result")
    QrCodeData result;

    public QrCodeData getResult() {
        return result;
    }

}
