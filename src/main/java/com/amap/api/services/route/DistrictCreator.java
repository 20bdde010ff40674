/*
 * Rebuilds District objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class DistrictCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to District.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createDistrict(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static District createDistrict(Parcel source) {
        return new District(source);
    }
}
