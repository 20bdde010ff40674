/*
 * Rebuilds TMC objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class TMCCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to TMC.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createTMC(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static TMC createTMC(Parcel source) {
        return new TMC(source);
    }
}
