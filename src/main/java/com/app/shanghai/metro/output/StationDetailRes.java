/*
 * Station detail response: collection id and state, names, line string, lines, base info, service
 * list and one TInfo item; the collection fields are strings, not booleans.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class StationDetailRes extends BaseResponse {

    public String stationCollectId;
    public String isCollected;
    public String stName;
    public String stNameEn;
    public String lineStr;
    public ArrayList<Line> lineList;//线路
    public ArrayList<BaseInfo> baseList;//站内基础信息
    public ArrayList<Service> serviceList;//无障碍设施list
    public TInfo randomInfo;//站内广场信息

}
