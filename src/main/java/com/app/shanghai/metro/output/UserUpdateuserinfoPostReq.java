/*
 * Wraps an UpdateUserInfoReq as _requestBody; the constructor keeps the given reference, so later
 * changes to that object show through.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.input.UpdateUserInfoReq;

public class UserUpdateuserinfoPostReq {
    public UpdateUserInfoReq _requestBody;

    public UserUpdateuserinfoPostReq(UpdateUserInfoReq _requestBody) {
        this._requestBody = _requestBody;
    }
}
