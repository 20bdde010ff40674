/*
 * Holds only metroPayType; there is no constructor, so it starts null.
 */
package com.app.shanghai.metro.input;

public class DayticketGetticketinfoPostReq {
    public String metroPayType;
}
