/*
 * Serializable record of one metro ride: entry and exit station names, their times, gate numbers
 * and a state, plus three extra strings. All values are plain strings with no parsing or checks,
 * so callers decide the format of times and state.
 */
package com.app.shanghai.metro.bean;

import java.io.Serializable;

public class MetroRideInfo implements Serializable {
    /**
     * The fixed serialVersionUID lets previously serialized rides still load while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6321111553678580545L;
    private String inStation;//入站名称
    private String inStationTime;//入站时间
    private String outStation;//出站名称
    private String outStationTime;//出站时间
    private String inGatesId;//入站闸门号
    private String outGatesId;//出站闸门号
    private String state;//出站入站状态
    /**
     * mark, inStationTemp and outStationTemp have accessors but do not appear in toString.
     */
    private String mark;
    private String inStationTemp;
    private String outStationTemp;

    public String getInStation() {
        return inStation;
    }

    public void setInStation(String inStation) {
        this.inStation = inStation;
    }

    public String getInStationTime() {
        return inStationTime;
    }

    public void setInStationTime(String inStationTime) {
        this.inStationTime = inStationTime;
    }

    public String getOutStation() {
        return outStation;
    }

    public void setOutStation(String outStation) {
        this.outStation = outStation;
    }

    public String getOutStationTime() {
        return outStationTime;
    }

    public void setOutStationTime(String outStationTime) {
        this.outStationTime = outStationTime;
    }

    public String getInGatesId() {
        return inGatesId;
    }

    public void setInGatesId(String inGatesId) {
        this.inGatesId = inGatesId;
    }

    public String getOutGatesId() {
        return outGatesId;
    }

    public void setOutGatesId(String outGatesId) {
        this.outGatesId = outGatesId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getInStationTemp() {
        return inStationTemp;
    }

    public void setInStationTemp(String inStationTemp) {
        this.inStationTemp = inStationTemp;
    }

    public String getOutStationTemp() {
        return outStationTemp;
    }

    public void setOutStationTemp(String outStationTemp) {
        this.outStationTemp = outStationTemp;
    }

    /**
     * Orders the output as entry gate, station and time, then exit gate, station and time, then
     * state. This differs from field order, and any unset value prints as null.
     */
    @Override
    public String toString() {
        return "MetroRideInfo [inGatesId=" + inGatesId + ", inStation="
                + inStation + ", inStationTime=" + inStationTime
                + ", outGatesId=" + outGatesId + ", outStation=" + outStation
                + ", outStationTime=" + outStationTime + ", state=" + state
                + "]";
    }

}
