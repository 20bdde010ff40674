/*
 * Response extending BaseResponse with a qrCode string and a type string.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.base.BaseResponse;

public class QDBlueToothRsp extends BaseResponse {
    public String qrCode;
    public String type;
}
