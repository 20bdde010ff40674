/*
 * Rebuilds SearchCity objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchCityCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to SearchCity.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createSearchCity(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static SearchCity createSearchCity(Parcel source) {
        return new SearchCity(source);
    }
}
