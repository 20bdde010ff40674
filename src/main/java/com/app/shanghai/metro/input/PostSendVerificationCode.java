/*
 * Holds the MobileVerifReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostSendVerificationCode {
    public PostSendVerificationCode(MobileVerifReq req) {
        this._requestBody = req;
    }

    public MobileVerifReq _requestBody;

}
