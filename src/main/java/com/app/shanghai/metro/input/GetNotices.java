/*
 * Holds lineNo and stName; the empty constructor leaves both null.
 */
package com.app.shanghai.metro.input;

public class GetNotices {
    // 线路编号
    public String lineNo;
    public String stName;

    public GetNotices() {
    }
}
