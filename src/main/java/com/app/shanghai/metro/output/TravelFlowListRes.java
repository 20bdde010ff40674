/*
 * Base response holding one list of TravelFlowModel records, with total and totalPage as boxed
 * Integers.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class TravelFlowListRes extends BaseResponse {
    public Integer totalPage;
    public Integer total;
    public List<TravelFlowModel> travelFlowList;
}
