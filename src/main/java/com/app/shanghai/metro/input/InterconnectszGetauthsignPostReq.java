/*
 * Four strings, userId, sequence, version and random, all initially null.
 */
package com.app.shanghai.metro.input;

public class InterconnectszGetauthsignPostReq {
    public String userId;
    public String sequence;
    public String version;
    public String random;
}
