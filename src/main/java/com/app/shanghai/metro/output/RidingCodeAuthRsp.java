/*
 * Response whose only added field is a result string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class RidingCodeAuthRsp extends BaseResponse {
    public String result;
}
