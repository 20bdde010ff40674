/*
 * Serializable holder for one train run: isDown flag, type code, begin and end stations, line,
 * position fields, group and train ids, carriage ids and a DetailModel.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class TrainDetail implements Serializable {


    public boolean isDown;
    public int type; //车次类型

    public String beginStationId;
    public String beginStationName;
    public String endStationId;
    public String endStationName;
    public String lineId;
    public String positionFlag;
    public String positionType;
    public String trainGroupId;
    public String trainId;
    public List<String> trainCarriageIds;
    public DetailModel detailModel;
}
