/*
 * Rebuilds RidePath objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class RidePathCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to RidePath.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createRidePath(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static RidePath createRidePath(Parcel source) {
        return new RidePath(source);
    }
}
