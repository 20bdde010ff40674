/*
 * Rebuilds Doorway objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class DoorwayCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to Doorway.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createDoorway(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static Doorway createDoorway(Parcel source) {
        return new Doorway(source);
    }
}
