/*
 * Holds one line number string for a notice-by-line request.
 */
package com.app.shanghai.metro.input;

public class NoticeGetnoticebylinenoGetReq {
    public String lineNo;
}
