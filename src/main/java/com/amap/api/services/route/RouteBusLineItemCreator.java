/*
 * Rebuilds RouteBusLineItem objects from an Android Parcel through the raw Parcelable.Creator
 * interface.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteBusLineItemCreator implements Parcelable.Creator {
    /**
     * The result is typed as Object, so callers must cast it to RouteBusLineItem.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return createRouteBusLineItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }

    private static RouteBusLineItem createRouteBusLineItem(Parcel source) {
        return new RouteBusLineItem(source);
    }
}
