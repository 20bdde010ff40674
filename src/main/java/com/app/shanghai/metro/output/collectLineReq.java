/*
 * Request body of six strings set once through the constructor; because every parameter is a
 * string, the order collectName, collectDesc, transitNo, isReminder, reminderTime, departureTime
 * is not checked by the compiler and a swap goes unnoticed.
 */
package com.app.shanghai.metro.output;

public class collectLineReq {
    public String collectName;
    public String collectDesc;
    public String transitNo;
    public String isReminder;
    public String reminderTime;
    public String departureTime;

    public collectLineReq(String collectName, String collectDesc, String transitNo, String isReminder, String reminderTime, String departureTime) {
        this.collectName = collectName;
        this.collectDesc = collectDesc;
        this.transitNo = transitNo;
        this.isReminder = isReminder;
        this.reminderTime = reminderTime;
        this.departureTime = departureTime;
    }
}
