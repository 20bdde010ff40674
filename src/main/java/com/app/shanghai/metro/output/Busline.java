/*
 * One route segment of a journey plan: stop names, line identity, distance, duration, service
 * hours and the intermediate stops. It can cross Android component boundaries as a Parcel, so
 * writeToParcel and the Parcel constructor must list the fields in the same order, including the
 * nested stop list in the middle.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Busline implements Parcelable {

    /**
     * 始发站
     */
    public String departureStop;
    /**
     * 目的站
     */
    public String arrivalStop;
    /**
     * 路线名称
     */
    public String name;
    /**
     * 路线类型
     */
    public String type;
    /**
     * 距离，单位：米
     */
    public String distance;
    /**
     * 耗时，单位：秒
     */
    public String duration;
    /**
     * 开始时间,格式：0000 , 420 即 7点整
     */
    public String startTime;
    /**
     * 结束时间,格式：0000 , 420 即 7点整
     */
    public String endTime;
    /**
     * 途经站点数量
     */
    public String viaNum;
    /**
     * 第一个站
     */
    public String near1st;
    /**
     * 最后一个站
     */
    public String near2nd;
    /**
     * 是否是地铁，0---非 1---是
     */
    public String isMetro;
    /**
     * 路线编号
     */
    public String lineNo;

    /**
     * 途经站点信息
     */
    public List<ViaStops> viaStopsList;
    /**
     * 路线简称
     */
    public String nameShort;
    /**
     * 末班车站名
     */
    public String lastStName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeString(this.departureStop);
        dest.writeString(this.arrivalStop);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.distance);
        dest.writeString(this.duration);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.viaNum);
        dest.writeString(this.near1st);
        dest.writeString(this.near2nd);
        dest.writeString(this.isMetro);
        dest.writeString(this.lineNo);
        // Written as a typed list, which requires ViaStops to be Parcelable. The reader must use
        // ViaStops.CREATOR at the same position in the sequence.
        dest.writeTypedList(this.viaStopsList);
        dest.writeString(this.nameShort);
        dest.writeString(this.lastStName);
    }

    public Busline() {
    }

    /**
     * Any change here must mirror writeToParcel slot for slot. A string read from the wrong
     * position lands silently in the wrong field, and every later value shifts with it.
     */
    protected Busline( Parcel in) {
        this.departureStop = in.readString();
        this.arrivalStop = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.distance = in.readString();
        this.duration = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.viaNum = in.readString();
        this.near1st = in.readString();
        this.near2nd = in.readString();
        this.isMetro = in.readString();
        this.lineNo = in.readString();
        // Gives null when null was written; otherwise it builds a new list, rebuilding each
        // element through ViaStops.CREATOR.
        this.viaStopsList = in.createTypedArrayList(ViaStops.CREATOR);
        this.nameShort = in.readString();
        this.lastStName = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this field, found by the name CREATOR.
     */
    public static final Creator<Busline> CREATOR = new Creator<Busline>() {
        @Override
        public Busline createFromParcel(Parcel source) {
            return new Busline(source);
        }

        @Override
        public Busline[] newArray(int size) {
            return new Busline[size];
        }
    };
}
