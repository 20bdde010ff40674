/*
 * Per-direction platform data for a station: congestion text, next and last station names,
 * direction and limit data, first and last train times, planned run time and carriage congestion.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class StationFirstLastModel implements Serializable {
    public String lineCongestion;
    public String nextStname;
    public List<DirectionData> directionData;
    public String upDown;
    public String lastStName;//完成车站
    public List<StationLimitDataModel> data;
    public List<FirstLastTimeModel> firstLastTimeModelList;//首末班车时间信息
    public StationPlanRunTimeModel stationPlanRunTimeModel;//首末班车信息
    public StationCongestionModel stationCongestionModel;//车厢拥挤程度信息
}
