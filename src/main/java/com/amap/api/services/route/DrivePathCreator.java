/*
 * Rebuilds DrivePath objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class DrivePathCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to DrivePath.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createDrivePath(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static DrivePath createDrivePath(Parcel source) {
        return new DrivePath(source);
    }
}
