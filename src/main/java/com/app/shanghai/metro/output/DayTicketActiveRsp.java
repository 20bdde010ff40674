/*
 * Response extending BaseResponse whose only addition is a string field named data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class DayTicketActiveRsp extends BaseResponse {
    public String data;
}
