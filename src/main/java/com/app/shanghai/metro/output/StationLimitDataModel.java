/*
 * Limit and direction data for one station, with its congestion models.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StationLimitDataModel implements Serializable {
    public String limit;
    public String direction;
    public String stationNo;
    public String directionNew;
    /**
     * Starts as an empty list, so callers can add to it without a null check unless it is replaced
     * with null.
     */
    public List<StationCongestionModel> stationCongestionModels = new ArrayList<>();
}
