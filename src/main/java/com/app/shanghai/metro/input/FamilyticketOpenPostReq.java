/*
 * Holds qrCodeIndex as a nullable Integer and a metroPayType string.
 */
package com.app.shanghai.metro.input;

public class FamilyticketOpenPostReq {
    public Integer qrCodeIndex;
    public String metroPayType;
}
