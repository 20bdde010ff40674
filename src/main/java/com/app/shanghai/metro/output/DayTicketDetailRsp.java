/*
 * Response extending BaseResponse that wraps one DayTicketDetailModel in data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class DayTicketDetailRsp extends BaseResponse {
    public DayTicketDetailModel data;
}
