/*
 * Three fields: pubmsCode, a nullable Integer qrCodeIndex, and metroPayType.
 */
package com.app.shanghai.metro.input;

public class FamilyticketQrcodePostReq {

    public String pubmsCode;
    public Integer qrCodeIndex;
    public String metroPayType;
}
