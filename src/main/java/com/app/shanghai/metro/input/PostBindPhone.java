/*
 * Holds the QuickLoginBindReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostBindPhone {
    public PostBindPhone(QuickLoginBindReq req) {
        this._requestBody = req;
    }

    public QuickLoginBindReq _requestBody;
}
