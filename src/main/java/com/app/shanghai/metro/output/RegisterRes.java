/*
 * Response of a register call, returning an auth token and a login result code.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class RegisterRes extends BaseResponse {

    public String authToken;
    public String loginResultCode;
}
