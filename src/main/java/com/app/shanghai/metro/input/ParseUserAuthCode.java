/*
 * Holds the QuickLoginReq passed to the constructor as the request body.
 */
package com.app.shanghai.metro.input;

public class ParseUserAuthCode {
    public ParseUserAuthCode(QuickLoginReq req){
        this._requestBody = req;
    }

    public QuickLoginReq _requestBody;
}
