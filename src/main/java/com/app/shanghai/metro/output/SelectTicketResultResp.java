package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

/**
 * Ticket order query result; totalAmount is a primitive, so it reads 0.0 when the reply omits it.
 */
public class SelectTicketResultResp extends BaseResponse {


    public List<AppOrderModel> orderList;
    public String tranSum;
    public  double totalAmount;

}
