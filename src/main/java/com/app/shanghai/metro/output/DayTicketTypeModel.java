/*
 * Holder with a boxed Integer amount, which can be null, plus three strings.
 */
package com.app.shanghai.metro.output;

public class DayTicketTypeModel {
    public Integer amount;
    public String code;
    public String name;
    public String status;
}
