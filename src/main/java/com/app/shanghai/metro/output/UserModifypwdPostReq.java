/*
 * Holds a LoginPasswordModel in _requestBody, set by the constructor; the type is used without an
 * import, so it resolves from this same package.
 */
package com.app.shanghai.metro.output;

public class UserModifypwdPostReq {
    public LoginPasswordModel _requestBody;

    public UserModifypwdPostReq(LoginPasswordModel _requestBody) {
        this._requestBody = _requestBody;
    }
}
