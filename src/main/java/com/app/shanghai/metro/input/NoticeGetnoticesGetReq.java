/*
 * Notice query by line number, station name and show type, with a full constructor and an empty
 * one.
 */
package com.app.shanghai.metro.input;

public class NoticeGetnoticesGetReq {
    public String lineNo;
    public String stName;
    public String showType;


    public NoticeGetnoticesGetReq(String lineNo, String stName,String showType) {
        this.lineNo = lineNo;
        this.stName = stName;
        this.showType = showType;
    }
    /**
     * Leaves all three fields null for the caller to fill in afterwards.
     */
    public NoticeGetnoticesGetReq() {

    }
}
