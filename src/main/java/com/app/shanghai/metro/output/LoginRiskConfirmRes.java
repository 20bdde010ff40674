/*
 * Login risk confirmation response with a result code, auth token, security result and login key.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class LoginRiskConfirmRes extends BaseResponse {
    public String loginResultCode;
    public String authToken;
    public String securityRes;
    public String loginKey;
}
