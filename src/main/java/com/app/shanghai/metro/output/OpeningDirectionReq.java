package com.app.shanghai.metro.output;

/**
 * Request by station and direction. Neither value is checked here.
 */
public class OpeningDirectionReq {
    public String stationId;   // 站点id
    public String upDownType;  // 方向
}
