/*
 * Rebuilds NotifierInfo objects from a Parcel. createFromParcel logs a debug line and passes the
 * parcel to the NotifierInfo constructor, while newArray returns an empty NotifierInfo array of
 * the requested size.
 */
package com.alipay.pushsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.pushsdk.util.log.LogUtil;

/**
 * NotifierInfo的Creator类
 */
final class NotifierInfoCreator implements Parcelable.Creator {
	
	@Override
    public final Object createFromParcel(Parcel source) {
		return createNotifierInfo(source);
    }
    
	@Override
	public final Object[] newArray(int size) {
		return createNotifierInfoArray(size);
	}
	 
	private static NotifierInfo createNotifierInfo(Parcel source) {
		LogUtil.d(4, "NotifierInfo", "Creator.createFromParcel...");

        return new NotifierInfo(source);
    }

	private static NotifierInfo[] createNotifierInfoArray(int size) {
	    return new NotifierInfo[size];
	}
}
