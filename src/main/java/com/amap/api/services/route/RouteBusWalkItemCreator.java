/*
 * Rebuilds RouteBusWalkItem objects from an Android Parcel through the raw Parcelable.Creator
 * interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteBusWalkItemCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to RouteBusWalkItem.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createRouteBusWalkItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static RouteBusWalkItem createRouteBusWalkItem(Parcel source) {
        return new RouteBusWalkItem(source);
    }
}
