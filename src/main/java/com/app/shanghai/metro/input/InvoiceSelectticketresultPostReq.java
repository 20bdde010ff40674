/*
 * Request pairing an AppOrderModel held in _requestBody with a ticket type string.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.AppOrderModel;

public class InvoiceSelectticketresultPostReq {
    public AppOrderModel _requestBody;
    public String ticketType;
}
