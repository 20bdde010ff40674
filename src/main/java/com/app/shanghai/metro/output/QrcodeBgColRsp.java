/*
 * Response wrapping one QrcodeBgColModel in its data field.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class QrcodeBgColRsp extends BaseResponse {
    public QrcodeBgColModel data;
}
