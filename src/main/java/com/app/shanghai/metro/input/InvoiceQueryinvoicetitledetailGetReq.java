/*
 * Carries one registerName string, null until a caller assigns it.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryinvoicetitledetailGetReq {
    public String registerName;
}
