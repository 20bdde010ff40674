/*
 * Response whose discountList is a concrete ArrayList of Discount and is null when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class DiscountRes extends BaseResponse {
    public ArrayList<Discount> discountList;
}
