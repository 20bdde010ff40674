/*
 * Wraps a LoginReq as _requestBody; the constructor stores the passed reference as given.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.input.LoginReq;

public class UserLoginPostReq {
    public LoginReq _requestBody;

    public UserLoginPostReq(LoginReq _requestBody) {
        this._requestBody = _requestBody;
    }
}
