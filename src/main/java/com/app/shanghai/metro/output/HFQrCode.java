/*
 * Response extending BaseResponse whose only addition is the string qrCode.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class HFQrCode extends BaseResponse {

    public String qrCode;
}
