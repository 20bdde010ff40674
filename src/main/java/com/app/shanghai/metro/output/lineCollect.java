/*
 * Parcelable record of nine strings so instances can be passed between Android components; the
 * Parcel constructor, reached through CREATOR.createFromParcel, reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

public class lineCollect implements Parcelable {

    public String lineCollectId;
    public String collectName;
    public String collectDesc;
    public String isReminder;
    public String reminderTime;
    public String departureTime;
    public String gmtCreate;
    public String userId;
    public String gmtModify;

    public lineCollect() {
    }

    /**
     * Reads strings by position with no field tags, so adding or moving a field means changing
     * this list and writeToParcel together; a mismatch shifts every later value into the wrong
     * field.
     */
    protected lineCollect(Parcel in) {
        lineCollectId = in.readString();
        collectName = in.readString();
        collectDesc = in.readString();
        isReminder = in.readString();
        reminderTime = in.readString();
        departureTime = in.readString();
        gmtCreate = in.readString();
        userId = in.readString();
        gmtModify = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lineCollectId);
        dest.writeString(collectName);
        dest.writeString(collectDesc);
        dest.writeString(isReminder);
        dest.writeString(reminderTime);
        dest.writeString(departureTime);
        dest.writeString(gmtCreate);
        dest.writeString(userId);
        dest.writeString(gmtModify);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<lineCollect> CREATOR = new Creator<lineCollect>() {
        @Override
        public lineCollect createFromParcel(Parcel in) {
            return new lineCollect(in);
        }

        @Override
        public lineCollect[] newArray(int size) {
            return new lineCollect[size];
        }
    };
}
