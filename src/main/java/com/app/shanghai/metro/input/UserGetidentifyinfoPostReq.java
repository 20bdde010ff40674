/*
 * Wraps a login request object as the body of an identity info query.
 */
package com.app.shanghai.metro.input;

public class UserGetidentifyinfoPostReq {
    /**
     * 登录信息
     */
    public QuickLoginReq _requestBody;
}
