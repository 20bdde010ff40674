// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// the distance query type the tree's parcel creator rebuilds.
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type;

        public DistanceQuery() {
        }

        public DistanceQuery(Parcel in) {
            origins = in.createTypedArrayList(LatLonPoint.CREATOR);
            destination = in.readParcelable(LatLonPoint.class.getClassLoader());
            type = in.readInt();
        }
    }
}
