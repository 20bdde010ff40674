/*
 * Holds only metroPayType, a string left null until assigned.
 */
package com.app.shanghai.metro.input;

public class DayticketGetlistPostReq {
    public String metroPayType;
}
