/*
 * Holds the UpdateUserInfoReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostUpdateUserInfo {
    public PostUpdateUserInfo(UpdateUserInfoReq req) {
        this._requestBody = req;
    }

    public UpdateUserInfoReq _requestBody;
}
