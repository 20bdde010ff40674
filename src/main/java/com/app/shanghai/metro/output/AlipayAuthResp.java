/*
 * Authorisation response carrying the user id returned by the payment platform.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class AlipayAuthResp extends BaseResponse {
    public String aliUid;
}
