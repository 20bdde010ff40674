/*
 * Holds one certificate number string for a verification request.
 */
package com.app.shanghai.metro.input;

public class MetroaccountCertificateverifyPostReq {
    public String certNo;
}
