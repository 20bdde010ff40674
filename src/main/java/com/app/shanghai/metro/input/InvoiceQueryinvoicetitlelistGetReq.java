/*
 * Holds only registerName; there is no constructor, so it starts null.
 */
package com.app.shanghai.metro.input;

public class InvoiceQueryinvoicetitlelistGetReq {
    public String registerName;
}
