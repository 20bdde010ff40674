/*
 * Parcelable creator for PayInfo. createFromParcel builds a PayInfo through its Parcel
 * constructor, and newArray returns a PayInfo array of the requested size with every slot null.
 */
package com.youku.playerservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PayInfoCreator implements Parcelable.Creator {
    PayInfoCreator() {
    }

    public final Object createFromParcel(Parcel source) {
        return readPayInfo(source);
    }

    public final Object[] newArray(int size) {
        return newPayInfoArray(size);
    }

    private static PayInfo readPayInfo(Parcel source) {
        return new PayInfo(source);
    }

    private static PayInfo[] newPayInfoArray(int size) {
        return new PayInfo[size];
    }
}
