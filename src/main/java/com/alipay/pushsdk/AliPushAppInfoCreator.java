/*
 * Rebuilds AliPushAppInfo objects from a Parcel for Android's Parcelable mechanism.
 * createFromParcel hands the parcel to the AliPushAppInfo constructor, and newArray allocates a
 * typed array of the requested size.
 */
package com.alipay.pushsdk;

import android.os.Parcel;
import android.os.Parcelable;

final class AliPushAppInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return readAppInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return newAppInfoArray(size);
    }

    private static AliPushAppInfo readAppInfo(Parcel source) {
        return new AliPushAppInfo(source);
    }

    private static AliPushAppInfo[] newAppInfoArray(int size) {
        return new AliPushAppInfo[size];
    }
}
