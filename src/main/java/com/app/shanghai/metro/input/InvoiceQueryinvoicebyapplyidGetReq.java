/*
 * Carries one applyId string, with no constructor or default.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryinvoicebyapplyidGetReq {
    public String applyId;
}
