/*
 * Rebuilds RouteSearchCity objects from an Android Parcel through the raw Parcelable.Creator
 * interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteSearchCityCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to RouteSearchCity.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createRouteSearchCity(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static RouteSearchCity createRouteSearchCity(Parcel source) {
        return new RouteSearchCity(source);
    }
}
