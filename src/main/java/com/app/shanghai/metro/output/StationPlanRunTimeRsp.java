/*
 * Groups planned run time models under one line number; not Serializable, unlike its elements.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class StationPlanRunTimeRsp {
    public String lineNo;
    public List<StationPlanRunTimeModel> stationPlanRunTimeModelList;

}
