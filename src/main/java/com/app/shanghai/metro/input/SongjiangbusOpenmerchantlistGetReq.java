/*
 * Holds one city code string for an open merchant list.
 */
package com.app.shanghai.metro.input;

public class SongjiangbusOpenmerchantlistGetReq {
    public String cityCode;
}
