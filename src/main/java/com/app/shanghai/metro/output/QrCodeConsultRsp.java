/*
 * Response with a boxed enable flag that is null until set, and a thirdId string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class QrCodeConsultRsp extends BaseResponse {
    public Boolean enable;
    public String thirdId;
}
