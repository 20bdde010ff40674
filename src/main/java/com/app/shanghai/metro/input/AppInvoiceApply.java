package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.AppOrderModel;

import java.util.List;

/**
 * Request body for applying for an invoice. Every field is a string, including the total amount,
 * so the caller does any number formatting.
 */
public class AppInvoiceApply {

    public String payerRegisterName;  //抬头名称
    public String payerRegisterNo; //纳税人识别号
    public String payerRegisterAddress; // 注册地址
    public String payerTel;//	注册电话
    public String payerBankName;//开户银行名称
    public String payerBankAccount;//银行账户
    public String invoiceContent;//发票内容
    public String invoiceType;//发票类型
    public String email;//邮箱地址
    public String aliUserId;//发起用户ID
    public String mobile;//手机号
    public String isAuthorize; //是否已授权支付宝开发票
    public String totalAmount; //申请总金额
    /**
     * Orders covered by this invoice application.
     */
    public List <AppOrderModel> invoiceOrderModelList;//订单数据


    public AppInvoiceApply() {

    }
}
