/*
 * Holds one route plan and lets Android pass it through a Parcel. The plan is made of number,
 * stops passed, fare, duration, walking distance, status texts, notices and segments. A Parcel
 * keeps no field names, so writeToParcel and the Parcel constructor must handle the fields in the
 * same order. CREATOR links the two so that instances can be rebuilt.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Transit implements Parcelable {
    public String transitNo;       // 方案序号
    public String transitPoint;     // 方案途经站点
    public String cost;            // 方案票价
    public String duration;        // 方案时间
    public String walkingDistance; // 方案步行距离
    public String nightflag;       // 是否夜班车
    public String missed;          // 是否漏乘
    public String transitInfo;     // 方案信息
    public String runStatus;       // 运行状态
    public String runInfo;         // 运行信息
    public String lineStr;         // 方案线路信息
    public List<Notice> noticeList;
    public List<Segment> segmentList;

    //换乘站
    public int change;
    //步行距离
    public int walk;
    //时间
    public int dur;


    public Transit() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: eleven strings, then
     * dur, walk and change, then segments and notices. Swapping any two reads would shift every
     * later value into the wrong field.
     */
    protected Transit(Parcel in) {
        transitNo = in.readString();
        transitPoint = in.readString();
        cost = in.readString();
        duration = in.readString();
        walkingDistance = in.readString();
        nightflag = in.readString();
        missed = in.readString();
        transitInfo = in.readString();
        runStatus = in.readString();
        lineStr = in.readString();
        runInfo = in.readString();
        dur = in.readInt();
        walk = in.readInt();
        change = in.readInt();
        // Segment must be Parcelable with its own CREATOR for this call to compile. A list written
        // as null comes back as null.
        segmentList = in.createTypedArrayList(Segment.CREATOR);
        // Uses Notice's class loader so that each element written through writeValue can be
        // rebuilt as its own type.
        noticeList = in.readArrayList(Notice.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transitNo);
        dest.writeString(transitPoint);
        dest.writeString(cost);
        dest.writeString(duration);
        dest.writeString(walkingDistance);
        dest.writeString(nightflag);
        dest.writeString(missed);
        dest.writeString(transitInfo);
        dest.writeString(runStatus);
        dest.writeString(lineStr);
        dest.writeString(runInfo);
        dest.writeInt(dur);
        dest.writeInt(walk);
        dest.writeInt(change);
        dest.writeTypedList(segmentList);
        // writeList passes each notice through Parcel.writeValue, so every element must be a type
        // that method accepts.
        dest.writeList(noticeList);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Transit> CREATOR = new Creator<Transit>() {
        @Override
        public Transit createFromParcel(Parcel in) {
            return new Transit(in);
        }

        @Override
        public Transit[] newArray(int size) {
            return new Transit[size];
        }
    };

    /**
     * The int fields change, walk and dur travel in the parcel but are not printed here.
     */
    @Override
    public String toString() {
        return "Transit{" +
                "transitNo='" + transitNo + '\'' +
                ", transitPoint='" + transitPoint + '\'' +
                ", cost='" + cost + '\'' +
                ", duration='" + duration + '\'' +
                ", walkingDistance='" + walkingDistance + '\'' +
                ", nightflag='" + nightflag + '\'' +
                ", missed='" + missed + '\'' +
                ", transitInfo='" + transitInfo + '\'' +
                ", runStatus='" + runStatus + '\'' +
                ", runInfo='" + runInfo + '\'' +
                ", lineStr='" + lineStr + '\'' +
                ", noticeList=" + noticeList +
                ", segmentList=" + segmentList +
                '}';
    }
}
