/*
 * Holds qrCodeIndex as a nullable Integer, plus a metroPayType string.
 */
package com.app.shanghai.metro.input;

public class FamilyticketClosePostReq {
    public Integer qrCodeIndex;
    public String metroPayType;
}
