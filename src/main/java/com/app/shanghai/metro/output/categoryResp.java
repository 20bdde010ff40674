/*
 * Response extending BaseResponse with a list of commonKeyValue pairs plus count and pageCount
 * kept as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class categoryResp extends BaseResponse {
    public String count;
    public List<commonKeyValue> recordList;
    public String pageCount;
}
