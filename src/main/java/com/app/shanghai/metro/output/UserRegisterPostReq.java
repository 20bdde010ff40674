/*
 * Wraps a RegisterReq as _requestBody, assigned by the constructor from the passed reference.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.input.RegisterReq;

public class UserRegisterPostReq {
    public RegisterReq _requestBody;

    public UserRegisterPostReq(RegisterReq _requestBody) {
        this._requestBody = _requestBody;
    }
}
