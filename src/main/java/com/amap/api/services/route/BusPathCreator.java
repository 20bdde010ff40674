/*
 * Rebuilds BusPath objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class BusPathCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to BusPath.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createBusPath(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static BusPath createBusPath(Parcel source) {
        return new BusPath(source);
    }
}
