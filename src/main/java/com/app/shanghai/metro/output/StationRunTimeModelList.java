/*
 * Data for one station card: time, limit and open values as strings, line, station and transfer
 * ids, a collection flag, banners, and one or more StationRunTime entries.
 */
package com.app.shanghai.metro.output;

import java.util.ArrayList;
import java.util.List;

public class StationRunTimeModelList {
    public String currentTime;
    public String limited;
    public String stationOpen;
    public String lineNo;
    public String stationId;
    public String stationName;
    public String transferId;
    public boolean isCollection;
    public List<BannerAd> bannerModelList;
    public StationRunTime stationRunTime;
    /**
     * Starts empty rather than null, so callers can add entries directly unless it is replaced
     * with null.
     */
    public List<StationRunTime> stationRunTimes = new ArrayList<>();


    /**
     * Printing the list calls toString on each StationRunTime in turn.
     */
    @Override
    public String toString() {
        return "StationRunTimeModelList{" +
                "currentTime='" + currentTime + '\'' +
                ", limited='" + limited + '\'' +
                ", stationOpen='" + stationOpen + '\'' +
                ", lineNo='" + lineNo + '\'' +
                ", stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", transferId='" + transferId + '\'' +
                ", isCollection=" + isCollection +
                ", stationRunTime=" + stationRunTime +
                ", stationRunTimes=" + stationRunTimes +
                '}';
    }
}
