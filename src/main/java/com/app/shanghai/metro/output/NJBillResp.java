/*
 * Response extending BaseResponse with a list of NJBillModel orders.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class NJBillResp extends BaseResponse{
    public List<NJBillModel> orderList;
}
