/*
 * Holds one coupon code string for a promotion exchange request.
 */
package com.app.shanghai.metro.input;

public class PromotionExchangepromotionGetReq {
    /**
     * 兑换码
     */
    public String couponCode;
}
