/*
 * Wraps a ForgetpwdReq as the request body; the constructor stores the given reference unchanged,
 * null included.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.input.ForgetpwdReq;

public class UserForgetpwdstep1PostReq {
    public ForgetpwdReq _requestBody;

    public UserForgetpwdstep1PostReq(ForgetpwdReq _requestBody) {
        this._requestBody = _requestBody;
    }
}
