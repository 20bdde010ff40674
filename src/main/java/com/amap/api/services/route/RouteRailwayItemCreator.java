/*
 * Rebuilds RouteRailwayItem objects from an Android Parcel and allocates typed arrays of them for
 * the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteRailwayItemCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to RouteRailwayItem.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createRouteRailwayItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return newRouteRailwayItemArray(size);
    }

    private static RouteRailwayItem createRouteRailwayItem(Parcel source) {
        return new RouteRailwayItem(source);
    }

    /**
     * Every slot of the new array starts null; a negative size throws NegativeArraySizeException.
     */
    private static RouteRailwayItem[] newRouteRailwayItemArray(int size) {
        return new RouteRailwayItem[size];
    }
}
