/*
 * Holds one code string for a riding-code basic-param request.
 */
package com.app.shanghai.metro.input;

public class RidingcodeauthGetbasicparamPostReq {
    public String code;
}
