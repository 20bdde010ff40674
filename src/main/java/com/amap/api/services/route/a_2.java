package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds BusPath objects from a Parcel.
 */
final class a_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return a(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    /**
     * The BusPath constructor reads fields in the order they were written, so the parcel must hold
     * a BusPath.
     */
    private static BusPath a(Parcel source) {
        return new BusPath(source);
    }
}
