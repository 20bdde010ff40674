/*
 * Holds the QuickLoginReq given to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class PostQuickLogin{
    public PostQuickLogin(QuickLoginReq req) {
        this._requestBody = req;
    }

    public QuickLoginReq _requestBody;
}
