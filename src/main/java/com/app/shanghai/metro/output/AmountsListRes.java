/*
 * Response carrying the product option list as an ArrayList of Amounts.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class AmountsListRes extends BaseResponse {

    /**
     * 商品列表
     */
    public ArrayList<Amounts> amountsList;

}
