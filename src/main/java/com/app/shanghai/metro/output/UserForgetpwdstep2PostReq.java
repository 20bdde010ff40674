/*
 * Holds a ForgetpwdReq in _requestBody, set by the constructor, which keeps the passed reference
 * so caller and wrapper share one object.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.input.ForgetpwdReq;

public class UserForgetpwdstep2PostReq {
    public ForgetpwdReq _requestBody;

    public UserForgetpwdstep2PostReq(ForgetpwdReq _requestBody) {
        this._requestBody = _requestBody;
    }
}
