package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for RouteRailwayItem, covering both single objects and typed arrays.
 */
final class v implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return a(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return a(size);
    }

    /**
     * The parcel must hold RouteRailwayItem fields in the order its constructor reads them.
     */
    private static RouteRailwayItem a(Parcel source) {
        return new RouteRailwayItem(source);
    }

    /**
     * The array is sized as requested and every slot starts as null.
     */
    private static RouteRailwayItem[] a(int size) {
        return new RouteRailwayItem[size];
    }
}
