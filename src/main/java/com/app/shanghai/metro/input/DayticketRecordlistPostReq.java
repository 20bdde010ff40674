/*
 * Record-list holder in which size defaults to 0 and effective to false.
 */
package com.app.shanghai.metro.input;

public class DayticketRecordlistPostReq {
    public String recordId;
    public String code;
    public int size;
    public boolean effective;
    public String metroPayType;
}
