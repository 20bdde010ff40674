/*
 * Simple station summary: lines, limit, open and collection fields as strings, the name, and
 * per-line station models.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class StationSimpleRsp implements Serializable {

    public String lines;
    public String limit;
    public String open;
    public String isCollected;
    public String stationCollectId;
    public String stationName;

    public List<StationModel> stationModelList;
}
