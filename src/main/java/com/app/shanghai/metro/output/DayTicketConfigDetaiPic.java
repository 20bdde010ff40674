/*
 * Holder pairing a url string with a primitive isClick flag that defaults to false.
 */
package com.app.shanghai.metro.output;

public class DayTicketConfigDetaiPic {
    public boolean isClick;
    public String url;
}
