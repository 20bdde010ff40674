/*
 * Response of a quick login call, holding the login result code, auth token, auth url, user name
 * and the ids and bodies used for verification.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class QuickLoginRes extends BaseResponse {

    public String authUrl;
    public String security_id;
    public String verify_id;
    public String loginKey;
    public String securityRes;
    public String loginResultCode;
    public String certBody;
    public String userName;
    public String authToken;
}
