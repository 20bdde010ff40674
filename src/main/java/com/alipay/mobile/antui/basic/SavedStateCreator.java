/*
 * Rebuilds AUHorizontalListView.SavedState from a parcel through the SavedState constructor that
 * takes the parcel plus a byte argument. newArray only allocates a typed array of the requested
 * size.
 */
package com.alipay.mobile.antui.basic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds AUHorizontalListView.SavedState from a parcel.
 */
final class SavedStateCreator implements Parcelable.Creator<AUHorizontalListView.SavedState> {
    @Override
    public final AUHorizontalListView.SavedState createFromParcel(Parcel in) {
        return newSavedState(in);
    }

    @Override
    public final AUHorizontalListView.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }
    
    private static AUHorizontalListView.SavedState newSavedState(Parcel in) {
    	 return new AUHorizontalListView.SavedState(in, (byte) 0);
    }

    private static AUHorizontalListView.SavedState[] newSavedStateArray(int size) {
    	 // Elements start null; callers fill them.
    	 return new AUHorizontalListView.SavedState[size];
    }
}
