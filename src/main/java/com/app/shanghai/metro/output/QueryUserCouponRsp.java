/*
 * Coupon query response with two UserCoupon lists, userCoupon and userCouponAll, and an int
 * totalPage that reads 0 when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class QueryUserCouponRsp extends BaseResponse {

    public List<UserCoupon> userCoupon;
    public List<UserCoupon> userCouponAll;
    public int totalPage;


}
