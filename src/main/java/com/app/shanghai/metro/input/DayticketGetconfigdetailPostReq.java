/*
 * Two public strings, code and metroPayType, null until assigned.
 */
package com.app.shanghai.metro.input;

public class DayticketGetconfigdetailPostReq {
    public String code;
    public String metroPayType;
}
