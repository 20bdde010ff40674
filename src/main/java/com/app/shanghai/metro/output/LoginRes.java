/*
 * Login response with a result code, auth token, security and verify ids, a certBody string and a
 * security result, all strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class LoginRes extends BaseResponse {
    public String loginResultCode;
    public String authToken;
    public String security_id;
    public String verify_id;
    public String certBody;
    public String securityRes;

}
