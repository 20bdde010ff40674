/*
 * Rebuilds RouteSearch.FromAndTo objects from an Android Parcel and allocates typed arrays of them
 * for the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class FromAndToCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return createFromAndTo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return newFromAndToArray(size);
    }

    private static RouteSearch.FromAndTo createFromAndTo(Parcel source) {
        return new RouteSearch.FromAndTo(source);
    }

    /**
     * Every slot of the new array starts null; a negative size throws NegativeArraySizeException.
     */
    private static RouteSearch.FromAndTo[] newFromAndToArray(int size) {
        return new RouteSearch.FromAndTo[size];
    }
}
