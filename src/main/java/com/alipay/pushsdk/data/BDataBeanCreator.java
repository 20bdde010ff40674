/*
 * Rebuilds BDataBean objects from a Parcel for Android's parceling system. createFromParcel hands
 * the parcel to the BDataBean constructor, and newArray returns an empty typed array of the
 * requested size.
 */
package com.alipay.pushsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BDataBean的Creator类
 */
final class BDataBeanCreator implements Parcelable.Creator {
	
    @Override
    public final Object createFromParcel(Parcel source) {
    	return createBDataBean(source);
    }
    
	@Override
	public final Object[] newArray(int size) {
		return createBDataBeanArray(size);
	}
	 
	private static BDataBean createBDataBean(Parcel source) {
        return new BDataBean(source);
    }

	private static BDataBean[] createBDataBeanArray(int size) {
	    return new BDataBean[size];
	}
}
