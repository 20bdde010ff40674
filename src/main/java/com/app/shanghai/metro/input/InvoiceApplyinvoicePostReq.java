/*
 * Wraps an AppInvoiceApply in the public _requestBody field, initially null.
 */
package com.app.shanghai.metro.input;

public class InvoiceApplyinvoicePostReq {
    public AppInvoiceApply _requestBody;
}
