/*
 * A platform string plus a force flag, which defaults to false when unset.
 */
package com.app.shanghai.metro.input;

public class InterconnectqdQrcodePostReq {
    public String platform;
    public boolean force;
}
