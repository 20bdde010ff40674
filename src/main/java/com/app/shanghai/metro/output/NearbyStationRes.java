/*
 * Response extending BaseResponse with a list of Station entries in stList.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class NearbyStationRes extends BaseResponse {
    public ArrayList<Station> stList;
}
