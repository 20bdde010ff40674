/*
 * Response with four lists of station run time cards: home station details, home collected
 * stations, and the same two for the mine page, as the field comments mark.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class StationRunTimeModelRsp extends BaseResponse {

    public List<StationRunTimeModelList> stationRunTimeModelList;//首页车站详情
    public List<StationRunTimeModelList> collectionStatRunTime;//首页收藏车站详情
    public List<StationRunTimeModelList> myStationRunTimeModelList;//我的-车站详情
    public List<StationRunTimeModelList> myCollectionStatRunTime;//我的-收藏车站详情

    /**
     * Prints every card in all four lists through their own toString, so the text can be long.
     */
    @Override
    public String toString() {
        return "StationRunTimeModelRsp{" +
                "stationRunTimeModelList=" + stationRunTimeModelList +
                ", collectionStatRunTime=" + collectionStatRunTime +
                ", myStationRunTimeModelList=" + myStationRunTimeModelList +
                ", myCollectionStatRunTime=" + myCollectionStatRunTime +
                '}';
    }
}
