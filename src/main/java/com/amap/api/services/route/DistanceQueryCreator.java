/*
 * Rebuilds DistanceSearch.DistanceQuery objects from an Android Parcel and allocates typed arrays
 * of them for the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class DistanceQueryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return createQuery(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return newQueryArray(size);
    }

    private static DistanceSearch.DistanceQuery createQuery(Parcel source) {
        return new DistanceSearch.DistanceQuery(source);
    }

    /**
     * Every slot of the new array starts null; a negative size throws NegativeArraySizeException.
     */
    private static DistanceSearch.DistanceQuery[] newQueryArray(int size) {
        return new DistanceSearch.DistanceQuery[size];
    }
}
