/*
 * fetchSize is a boxed Integer, so when unset it stays null, not zero.
 */
package com.app.shanghai.metro.input;

public class FamilyticketOrderlistPostReq {
    public Integer fetchSize;
    public String flowId;
}
