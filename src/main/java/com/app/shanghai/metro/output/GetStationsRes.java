/*
 * Response whose stList is an ArrayList of Station and is null when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class GetStationsRes extends BaseResponse {

    public ArrayList<Station> stList;
}
