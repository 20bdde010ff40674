/*
 * A flowId string, plus a primitive pageSize that defaults to 0.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryorderlistGetReq {
    public String flowId;
    public int pageSize;
}
