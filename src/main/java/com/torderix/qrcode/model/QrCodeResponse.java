package com.torderix.qrcode.model;

import com.torderix.qrcode.core.support.json.annotation.JsonKey;

/**
 * 二维码生成结果
 */
public class QrCodeResponse extends BaseResponse {

    /**
     * 二维码数据
     */
    @JsonKey(value = "result")
    QrCodeData result;

    /**
     * Null when the response carries no result.
     */
    public QrCodeData getResult() {
        return result;
    }

}
