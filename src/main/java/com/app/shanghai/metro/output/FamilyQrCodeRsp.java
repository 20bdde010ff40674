/*
 * Response extending BaseResponse that wraps one FamilyQrCodeModel in data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class FamilyQrCodeRsp extends BaseResponse {
    public FamilyQrCodeModel data;
}
