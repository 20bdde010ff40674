/*
 * Response extending BaseResponse whose only addition is the string orderStr.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class DayTicketBuyRsp extends BaseResponse {
    public String orderStr;
}
