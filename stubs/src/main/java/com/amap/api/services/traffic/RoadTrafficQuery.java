// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a road traffic query, as the tree's parcel creator rebuilds it.
package com.amap.api.services.traffic;

import android.os.Parcel;

public class RoadTrafficQuery extends AbstractTrafficLevel {
    private final String name;
    private final String adCode;

    public RoadTrafficQuery(String name, String adCode, int level) {
        this.name = name;
        this.adCode = adCode;
        setLevel(level);
    }

    public RoadTrafficQuery(Parcel in) {
        this(in.readString(), in.readString(), in.readInt());
    }

    public String getName() { return name; }
    public String getAdCode() { return adCode; }
}
