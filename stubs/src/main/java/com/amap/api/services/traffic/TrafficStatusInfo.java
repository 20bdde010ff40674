// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// one road's traffic, as the tree's parcel creator rebuilds it.
package com.amap.api.services.traffic;

import android.os.Parcel;

public class TrafficStatusInfo {
    private final String name;
    private final String status;
    private final String direction;
    private final float speed;

    public TrafficStatusInfo(Parcel in) {
        name = in.readString();
        status = in.readString();
        direction = in.readString();
        speed = in.readFloat();
    }

    public String getName() { return name; }
    public String getStatus() { return status; }
    public String getDirection() { return direction; }
    public float getSpeed() { return speed; }
}
