/*
 * Response holding one invoice title's details: registration number, name and address, bank name
 * and account, and telephone, all as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class InvoiceTitleDetailResp extends BaseResponse{
    public String registerNo;
    public String registerName;
    public String registerAddress;
    public String bankAccount;
    public String telephone;
    public String bankName;
}
