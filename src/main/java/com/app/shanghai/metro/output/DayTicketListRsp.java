/*
 * Response whose list carries DayTicketListModel entries and is null when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class DayTicketListRsp extends BaseResponse {
    public List<DayTicketListModel> list;
}
