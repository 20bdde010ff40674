/*
 * Record page result that carries its own errCode and errMsg instead of extending BaseResponse.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class TravelRecordListRes {
    public String errCode;
    public String errMsg;
    public Integer total;
    public Integer totalPage;
    public List<TravelRecordModel> travelRecordList;
}
