/*
 * Request parameter carrying only an auth token for the verification type lookup.
 */
package com.app.shanghai.metro.input;

public class VerifiedGetverifiedtypeGetReq {
    public String authToken;
}
