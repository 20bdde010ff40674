/*
 * Three public strings, recordId, code and metroPayType, all initially null.
 */
package com.app.shanghai.metro.input;

public class DayticketGetdetailPostReq {
    public String recordId;
    public String code;
    public String metroPayType;
}
