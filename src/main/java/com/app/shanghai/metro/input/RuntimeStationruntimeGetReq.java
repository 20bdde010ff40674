package com.app.shanghai.metro.input;

/**
 * 车站运营信息
 */
public class RuntimeStationruntimeGetReq {
    /**
     * 车站名称
     */
    public String stationName;
}
