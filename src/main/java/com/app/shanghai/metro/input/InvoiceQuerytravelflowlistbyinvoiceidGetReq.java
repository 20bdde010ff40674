/*
 * Request holder carrying one invoice identifier string as a public field, with no logic.
 */
package com.app.shanghai.metro.input;

public class InvoiceQuerytravelflowlistbyinvoiceidGetReq {
    public String invoiceId;
}
