/*
 * Run time data for one station on one line, holding boarding and alighting detail models and the
 * phone time it was taken at.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class StationRunTime implements Serializable {

    public String lineNo;//线路PK
    public String stationId;//站点编码
    public DetailModelList downStationDetail;//下车站点信息
    public DetailModelList upStationDetail;//上车站点信息
    public String currentTime;//当前手机时间

    /**
     * Concatenation calls toString on both detail models, so their own toString decides how they
     * print.
     */
    @Override
    public String toString() {
        return "StationRunTime{" +
                "lineNo='" + lineNo + '\'' +
                ", downStationDetail=" + downStationDetail +
                ", upStationDetail=" + upStationDetail +
                ", currentTime='" + currentTime + '\'' +
                '}';
    }
}
