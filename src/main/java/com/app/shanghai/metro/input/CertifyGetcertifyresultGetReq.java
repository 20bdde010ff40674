/*
 * Carries one public certifyType string, which starts null until assigned.
 */
package com.app.shanghai.metro.input;

public class CertifyGetcertifyresultGetReq {
    public String certifyType;
}
