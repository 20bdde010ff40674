/*
 * Response extending BaseResponse carrying two ArrayLists, one of lineCollect entries and one of
 * stationCollect entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class getCollectionListRes extends BaseResponse {
    public ArrayList<lineCollect> lineCollectList;
    public ArrayList<stationCollect> stationCollectList;
}
