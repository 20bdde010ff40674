/*
 * Free-space data for one line at one station, with separate up and down direction lists.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class StationTrainFreeRspModel implements Serializable {
    public String lineNo;
    public String lineCongestion;
    public String stationNo;
    public List<DirectionData> upDirectionData;//按线路顺序走
    public List<DirectionData> downDirectionData;
}
