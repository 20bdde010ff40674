/*
 * Holder mixing string amounts with boxed Long and Integer fields, so the id, the flag and the
 * timestamps can each be null.
 */
package com.app.shanghai.metro.output;

public class HFOrderDetail {

    public String orderId; //主键
    public String discountAmount;//折扣
    public String orderTitle;//标题
    public String totalAmount;
    public String transAmount;

    public Long id;
    /**
     * A boxed Integer, so an unset value is null and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer entryExitFlag;//表示进出
    public String entryStationName;
    public String exitStationName;
    public Long exitTimeStamp;
    public Long entryTimeStamp;
}
