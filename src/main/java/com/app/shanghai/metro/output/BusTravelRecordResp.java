/*
 * Response carrying one page of bus ride records and a page count.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class BusTravelRecordResp extends BaseResponse {
    public int pages;
    public List<BusTravelRecord> data;
}
