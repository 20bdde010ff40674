/*
 * Parameter holder with a refund type and a metropay type string.
 */
package com.app.shanghai.metro.output;

public class MetropayRefundqueryGetReq {

    public String refundType;

    public String metropayType;
}
