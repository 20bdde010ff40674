/*
 * Rebuilds DriveStep objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class DriveStepCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to DriveStep.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createDriveStep(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static DriveStep createDriveStep(Parcel source) {
        return new DriveStep(source);
    }
}
