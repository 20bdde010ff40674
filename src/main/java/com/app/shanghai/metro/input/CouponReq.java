package com.app.shanghai.metro.input;

/**
 * Paged coupon query. The state code 01 means listed and 02 means delisted.
 */
public class CouponReq {
    public int page;//页码
    public int pageSize;//每页条数
    public String state;//01上架02下架
}
