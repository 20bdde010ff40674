/*
 * Rebuilds RouteSearch.WalkRouteQuery objects from an Android Parcel and allocates typed arrays of
 * them for the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class WalkRouteQueryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return createQuery(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return newQueryArray(size);
    }

    private static RouteSearch.WalkRouteQuery createQuery(Parcel source) {
        return new RouteSearch.WalkRouteQuery(source);
    }

    /**
     * Every slot of the new array starts null; a negative size throws NegativeArraySizeException.
     */
    private static RouteSearch.WalkRouteQuery[] newQueryArray(int size) {
        return new RouteSearch.WalkRouteQuery[size];
    }
}
