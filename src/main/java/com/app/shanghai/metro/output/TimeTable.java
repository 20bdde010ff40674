/*
 * Holds one station's id, name and arrival time, all as Strings.
 */
package com.app.shanghai.metro.output;

/**
 * 时间表
 *
 */
public class TimeTable {
    public String stationId;       //车站编码
    public String stationName;     //车站名称
    public String arrivalTime;     //到站时间



    /**
     * Each value is quoted, so a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "TimeTable{" +
                "stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", arrivalTime='" + arrivalTime + '\'' +
                '}';
    }
}
