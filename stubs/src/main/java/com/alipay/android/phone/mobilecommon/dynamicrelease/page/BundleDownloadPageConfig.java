package com.alipay.android.phone.mobilecommon.dynamicrelease.page;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Stand-in for what the bundle download page shows: the bundles to get, its texts, and whether the
 * user may skip (with the text of the skip question).
 */
public class BundleDownloadPageConfig implements Parcelable {
    public ArrayList<String> bundleNames = new ArrayList<String>();
    public String title;
    public String subTitle;
    public boolean canSkip;
    public String skipContent;

    public BundleDownloadPageConfig() {
    }

    protected BundleDownloadPageConfig(Parcel in) {
        in.readStringList(bundleNames);
        title = in.readString();
        subTitle = in.readString();
        canSkip = in.readInt() != 0;
        skipContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(bundleNames);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeInt(canSkip ? 1 : 0);
        dest.writeString(skipContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BundleDownloadPageConfig> CREATOR = new Creator<BundleDownloadPageConfig>() {
        @Override
        public BundleDownloadPageConfig createFromParcel(Parcel in) {
            return new BundleDownloadPageConfig(in);
        }

        @Override
        public BundleDownloadPageConfig[] newArray(int size) {
            return new BundleDownloadPageConfig[size];
        }
    };
}
