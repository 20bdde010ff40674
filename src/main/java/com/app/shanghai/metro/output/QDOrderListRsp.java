/*
 * Response extending BaseResponse with a list of QDOrderModel orders.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class QDOrderListRsp extends BaseResponse {
    public List<QDOrderModel> orderList;
}
