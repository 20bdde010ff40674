// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a traffic answer, as the tree's parcel creator rebuilds it.
package com.amap.api.services.traffic;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class TrafficStatusResult {
    private final String description;
    private final TrafficStatusEvaluation evaluation;
    private final List<TrafficStatusInfo> roads = new ArrayList<>();

    public TrafficStatusResult(Parcel in) {
        description = in.readString();
        evaluation = new TrafficStatusEvaluation(in);
        for (int i = in.readInt(); i > 0; i--) {
            roads.add(new TrafficStatusInfo(in));
        }
    }

    public String getDescription() { return description; }
    public TrafficStatusEvaluation getEvaluation() { return evaluation; }
    public List<TrafficStatusInfo> getRoads() { return roads; }
}
