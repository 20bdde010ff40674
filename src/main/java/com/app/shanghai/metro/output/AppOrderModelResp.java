/*
 * Response carrying the list of ride order summaries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class AppOrderModelResp extends BaseResponse {
    public List<AppOrderModel> orderList;
}
