/*
 * Response with a boxed Boolean data, which stays null rather than false when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class DayTicketClearRsp extends BaseResponse {
    public Boolean data;
}
