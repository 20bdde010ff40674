/*
 * Response extending BaseResponse that wraps one DayTicketRefundModel in data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class DayTicketRefundRsp extends BaseResponse {
    public DayTicketRefundModel data;
}
