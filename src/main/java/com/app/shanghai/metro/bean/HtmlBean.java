/*
 * Pairs a title with a short content string and makes the pair Parcelable, so it can pass through
 * Android Parcel-based transport such as Intent extras. writeToParcel and the Parcel constructor
 * must use the same field order.
 */
package com.app.shanghai.metro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HtmlBean implements Parcelable {

    private String titleName;
    private String tinyContent;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTinyContent() {
        return tinyContent;
    }

    public void setTinyContent(String tinyContent) {
        this.tinyContent = tinyContent;
    }


    public HtmlBean(String titleName, String tinyContent) {
        this.titleName = titleName;
        this.tinyContent = tinyContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(titleName);
        parcel.writeString(tinyContent);
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild HtmlBean
     * instances, or arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<HtmlBean> CREATOR = new Parcelable.Creator<HtmlBean>() {
        @Override
        public HtmlBean createFromParcel(Parcel parcel) {
            return new HtmlBean(parcel);
        }

        @Override
        public HtmlBean[] newArray(int size) {
            return new HtmlBean[size];
        }
    };

    protected HtmlBean(Parcel parcel) {
        titleName = parcel.readString();
        tinyContent = parcel.readString();
    }
}
