/*
 * Two public strings, recordId and metroPayType, with no constructor.
 */
package com.app.shanghai.metro.input;

public class DayticketActivePostReq {
    public String recordId;
    public String metroPayType;
}
