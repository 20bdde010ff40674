/*
 * Response extending BaseResponse with a list of stationUrlModel entries.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class StationUrlRsp extends BaseResponse {
  public List<stationUrlModel> result;
}
