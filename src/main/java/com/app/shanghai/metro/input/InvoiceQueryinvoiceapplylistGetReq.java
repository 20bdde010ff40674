/*
 * An applyId string, plus pageSize as a boxed Integer that may be null.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryinvoiceapplylistGetReq {
    public String applyId;
    public Integer pageSize;
}
