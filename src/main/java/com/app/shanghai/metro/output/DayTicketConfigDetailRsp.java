/*
 * Response bundling one DayTicketListModel with a string list, picList, and a
 * DayTicketConfigDetaiPic list, pics.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class DayTicketConfigDetailRsp extends BaseResponse {
    public DayTicketListModel detail;
    public List<String> picList;
    public List<DayTicketConfigDetaiPic> pics;
}
