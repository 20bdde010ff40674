/* Stand-in for the push SDK's message body ("bData"), handed between components as a Parcelable. */
package com.alipay.pushsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BDataBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BDataBeanCreator();

    private final String data;

    BDataBean(Parcel source) {
        data = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }
}
