/*
 * Response carrying DayTicketRecordModel entries in data, plus four more lists that split records
 * by ticket state.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class DayTicketRecordListRsp extends BaseResponse {
    public List<DayTicketRecordModel> data;
    /**
     * These four lists start empty, so callers can add to them without a null check, while data
     * starts null.
     */
    public List<DayTicketRecordModel> suspending = new ArrayList<>();//待启用
    public List<DayTicketRecordModel> acticed = new ArrayList<>();//使用中
    public List<DayTicketRecordModel> refund = new ArrayList<>();//已退款
    public List<DayTicketRecordModel> expired = new ArrayList<>();//已失效

}
