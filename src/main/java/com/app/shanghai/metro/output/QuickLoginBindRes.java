/*
 * Quick login bind response with a result code, auth token and certBody string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class QuickLoginBindRes extends BaseResponse {
    public String loginResultCode;
    public String authToken;
    public String certBody;
}
