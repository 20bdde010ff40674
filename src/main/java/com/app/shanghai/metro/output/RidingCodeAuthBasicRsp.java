/*
 * Response carrying access_token and alipayUserId as plain strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class RidingCodeAuthBasicRsp extends BaseResponse {
    public String access_token;
    public String alipayUserId;
}
