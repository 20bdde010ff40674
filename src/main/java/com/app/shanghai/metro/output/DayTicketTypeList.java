/*
 * Response whose list holds DayTicketTypeModel entries and is null when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class DayTicketTypeList extends BaseResponse {
    public List<DayTicketTypeModel> list;
}
