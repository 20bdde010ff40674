/*
 * Unlike the sibling holders, qrCodeIndex here is a primitive int that defaults to 0.
 */
package com.app.shanghai.metro.input;

public class FamilyticketSignPostReq {
    public String metroPayType;
    public int qrCodeIndex;
}
