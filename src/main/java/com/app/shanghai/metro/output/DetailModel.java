/*
 * Serializable holder of seven fields, one of them a boolean, whose toString prints only
 * arriveTime and endStation.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class DetailModel implements Serializable {
    public String arriveTime;
    public String endStation;
    public String temp;
    public String congestion;
    public String weight;
    public String trainGroupId;
    public boolean isBirght;

    @Override
    public String toString() {
        return "DetailModel{" +
                "arriveTime='" + arriveTime + '\'' +
                ", endStation='" + endStation + '\'' +
                '}';
    }
}
