/*
 * Nickname change holder; qrCodeIndex is a boxed Integer that may stay null.
 */
package com.app.shanghai.metro.input;

public class FamilyticketChangenicknamePostReq {
    public Integer qrCodeIndex;
    public String metroPayType;
    public String nickname;
}
