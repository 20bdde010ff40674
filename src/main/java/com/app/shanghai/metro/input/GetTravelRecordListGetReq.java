/*
 * Paging holder whose boxed fields start at page 1 with size 20.
 */
package com.app.shanghai.metro.input;

public class GetTravelRecordListGetReq {
    public Integer pageNo=1;//页数
    public Integer pageSize=20;//默认20
}
