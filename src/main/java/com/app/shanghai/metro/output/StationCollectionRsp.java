/*
 * Response with a station collection id and the collected state as a string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class StationCollectionRsp extends BaseResponse {
    public String stationCollectId;
    public String isCollected;
}
