/*
 * Station details response: lines, banners, open and limit values as strings, collection id and
 * state, base info, and the station name in two forms.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class StationBaseRsp extends BaseResponse {

    public List<Line> lineList;
    public List<BannerAd> bannerModelList;
    public String open;
    public String limit;
    public String stationCollectId;
    public String isCollected;
    public List<BaseInfo> baseList;
    public String stName;
    public String stNameEn;
    public String lines;
}
