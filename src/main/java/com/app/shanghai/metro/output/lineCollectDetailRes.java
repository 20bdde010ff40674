/*
 * Response extending BaseResponse with eleven string fields, such as cost, duration and
 * walkingDistance, plus lists of Notice and Segment objects.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class lineCollectDetailRes extends BaseResponse {
    public String collectName;
    public String collectDesc;
    public String isReminder;
    public String reminderTime;
    public String departureTime;
    public String transitPoint;
    public String lineStr;
    public String cost;
    public String duration;
    public String walkingDistance;
    public String transitInfo;

    public List<Notice> noticeList;

    public List<Segment> segmentList;

    /**
     * Lists every own field; string fields are wrapped in single quotes, while the two lists are
     * appended directly, so their text comes from the list's toString and each element's toString,
     * and a null list prints as null. Inherited BaseResponse fields are not included.
     */
    @Override
    public String toString() {
        return "lineCollectDetailRes{" +
                "collectName='" + collectName + '\'' +
                ", collectDesc='" + collectDesc + '\'' +
                ", isReminder='" + isReminder + '\'' +
                ", reminderTime='" + reminderTime + '\'' +
                ", departureTime='" + departureTime + '\'' +
                ", transitPoint='" + transitPoint + '\'' +
                ", lineStr='" + lineStr + '\'' +
                ", cost='" + cost + '\'' +
                ", duration='" + duration + '\'' +
                ", walkingDistance='" + walkingDistance + '\'' +
                ", transitInfo='" + transitInfo + '\'' +
                ", noticeList=" + noticeList +
                ", segmentList=" + segmentList +
                '}';
    }
}
