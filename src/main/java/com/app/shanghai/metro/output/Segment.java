/*
 * One leg of a route: walking and distance text, duration, entrance and exit names, a bus line
 * list and a visibility flag, Parcelable for passing between components. writeToParcel and the
 * Parcel constructor must handle the fields in one fixed order: five strings, the Busline list,
 * then the flag byte.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Segment implements Parcelable {
    public String walking;
    public String distance;
    public String duration;
    public String entranceName;
    public String exitName;
    public List<Busline> buslineList;
    public boolean isVisible;

    public Segment() {
    }


    /**
     * Reads must follow the write order in writeToParcel exactly; reading two strings in swapped
     * order puts each value into the other field without any error.
     */
    protected Segment(Parcel in) {
        this.walking = in.readString();
        this.distance = in.readString();
        this.duration = in.readString();
        this.entranceName = in.readString();
        this.exitName = in.readString();
        // Busline.CREATOR rebuilds each element; a list written as null reads back as null.
        this.buslineList = in.createTypedArrayList(Busline.CREATOR);
        // The boolean travels as one byte; any nonzero byte reads as true.
        this.isVisible = in.readByte() != 0;
    }

    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel in) {
            return new Segment(in);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.walking);
        dest.writeString(this.distance);
        dest.writeString(this.duration);
        dest.writeString(this.entranceName);
        dest.writeString(this.exitName);
        dest.writeTypedList(this.buslineList);
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Segment{" +
                "walking='" + walking + '\'' +
                ", distance='" + distance + '\'' +
                ", duration='" + duration + '\'' +
                ", entranceName='" + entranceName + '\'' +
                ", exitName='" + exitName + '\'' +
                ", buslineList=" + buslineList +
                ", isVisible=" + isVisible +
                '}';
    }
}
