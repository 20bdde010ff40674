/*
 * Serializable invoice application record with its id, create and modify times, status text, payer
 * registration details, amount, type, content, authorization flag and contact details; createTime
 * is a long while modifyTime is a string.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class InvoiceApplyModel implements Serializable {
    public String applyId;
    public long createTime;
    public String modifyTime;
    public String invoiceStatusInfo;
    public String payerregistername;
    public String amount;
    public String invoiceType;
    public String payerregisterno;
    public String payerregisteraddress;
    public String invoiceContent;
    public String isAuthorize;
    public String email;
    public String mobile;
}
