/*
 * Rebuilds WalkPath objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class WalkPathCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to WalkPath.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createWalkPath(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static WalkPath createWalkPath(Parcel source) {
        return new WalkPath(source);
    }
}
