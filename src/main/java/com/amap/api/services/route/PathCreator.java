/*
 * Rebuilds Path objects from an Android Parcel through the raw Parcelable.Creator interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class PathCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to Path.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createPath(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static Path createPath(Parcel source) {
        return new Path(source);
    }
}
