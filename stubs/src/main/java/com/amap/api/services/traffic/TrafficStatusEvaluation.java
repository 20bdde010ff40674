// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a traffic evaluation, as the tree's parcel creator rebuilds it.
package com.amap.api.services.traffic;

import android.os.Parcel;

public class TrafficStatusEvaluation {
    private final String expedite;
    private final String congested;
    private final String blocked;
    private final String unknown;
    private final String status;
    private final String description;

    public TrafficStatusEvaluation(Parcel in) {
        expedite = in.readString();
        congested = in.readString();
        blocked = in.readString();
        unknown = in.readString();
        status = in.readString();
        description = in.readString();
    }

    public String getStatus() { return status; }
    public String getDescription() { return description; }
}
