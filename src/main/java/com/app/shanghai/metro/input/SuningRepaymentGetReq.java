/*
 * Request holder for a repayment lookup that carries only an order status code as text.
 */
package com.app.shanghai.metro.input;

public class SuningRepaymentGetReq {
    /**
     * 订单状态：0:订单未锁定、1：还款锁定成功，2:还款成功
     */
    public String status;
}
