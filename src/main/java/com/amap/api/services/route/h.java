package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds District objects from a Parcel.
 */
final class h implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return a(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    /**
     * The parcel must hold District fields in the order its constructor reads them.
     */
    private static District a(Parcel source) {
        return new District(source);
    }
}
