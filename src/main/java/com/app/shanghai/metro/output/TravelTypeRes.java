/*
 * Base response with a list of TravelTypeModel options and its own balanceIsRefunding flag, which
 * is separate from each item's flag.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class TravelTypeRes extends BaseResponse {
    public ArrayList<TravelTypeModel> travelTypeList;
    public boolean balanceIsRefunding;   //余额是否在退款申请中
}
