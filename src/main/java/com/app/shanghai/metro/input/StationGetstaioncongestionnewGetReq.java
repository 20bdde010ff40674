package com.app.shanghai.metro.input;

import java.io.Serializable;

/**
 * 车站拥挤度
 */
public class StationGetstaioncongestionnewGetReq implements Serializable {
  /**
   * 车站名称
   */
  public String stationName;
}
