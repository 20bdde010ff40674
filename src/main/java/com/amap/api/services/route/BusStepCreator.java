/*
 * Rebuilds BusStep objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class BusStepCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to BusStep.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createBusStep(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static BusStep createBusStep(Parcel source) {
        return new BusStep(source);
    }
}
