/*
 * Rebuilds WalkStep objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class WalkStepCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to WalkStep.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createWalkStep(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static WalkStep createWalkStep(Parcel source) {
        return new WalkStep(source);
    }
}
