/*
 * Response carrying a list of market entries as TMarketModel objects.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class AppMarketListResp extends BaseResponse {
    public List<TMarketModel> marketInfoList;
}
