package com.alipay.mobile.beehive.poiselect.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POI picker's options, read from the caller's bundle: the place name it starts
 * with, the kind of places and search radius, whether to show the located city, and the search
 * key of the caller.
 */
public class PoiSelectParams implements Parcelable {
    public String name;
    public String poiType;
    public int radius;
    public boolean showLocatedCity;
    public String appKey;
    public String mode;

    public PoiSelectParams() {
    }

    public PoiSelectParams(Bundle bundle) {
        name = bundle.getString("city");
        poiType = bundle.getString("poiType");
        radius = bundle.getInt("radius", 0);
        showLocatedCity = bundle.getBoolean("show_located_city", false);
        appKey = bundle.getString("appKey");
        mode = bundle.getString("mode");
    }

    protected PoiSelectParams(Parcel in) {
        name = in.readString();
        poiType = in.readString();
        radius = in.readInt();
        showLocatedCity = in.readInt() != 0;
        appKey = in.readString();
        mode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(poiType);
        dest.writeInt(radius);
        dest.writeInt(showLocatedCity ? 1 : 0);
        dest.writeString(appKey);
        dest.writeString(mode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiSelectParams> CREATOR = new Creator<PoiSelectParams>() {
        @Override
        public PoiSelectParams createFromParcel(Parcel in) {
            return new PoiSelectParams(in);
        }

        @Override
        public PoiSelectParams[] newArray(int size) {
            return new PoiSelectParams[size];
        }
    };
}
