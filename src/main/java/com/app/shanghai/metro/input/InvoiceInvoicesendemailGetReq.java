/*
 * Holds applyId and email strings, both null until assigned.
 */
package com.app.shanghai.metro.input;

public class InvoiceInvoicesendemailGetReq {
    public String applyId;
    public String email;
}
