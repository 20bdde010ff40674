/*
 * Response holding a list of banner ads for a station.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class StationAdverResp extends BaseResponse {
    public List<BannerAd> bannerList;
}
