/*
 * Holds an exit record: the same time, guid, station, line and city fields as AcrossInfo, plus a
 * string linking it to the entry and the TradeRecord charged for the trip. It has no AcrossType
 * field and no empty constructor, so each instance starts from the full ten-argument constructor
 * and can be changed later through setters. Values are stored and returned as given, with no
 * checks.
 */
package com.pelvovo.qrcodesdk.data;

import java.util.Date;

/**
 * 类描述:出站
 */

public class AcrossOutInfo {
    private Date TimeAcross;
    private String GuidAcross;
    private String StationNameAcross;
    private String StationCodeAcross;
    private String LineNameAcross;
    private String LineCodeAcross;
    private String CityNameAcross;
    private String CityCodeAcross;
    /**
     * Kept as a plain String, not an AcrossInfo, so this object holds no object link to the entry
     * record; what the string contains is up to the caller.
     */
    private String AcrossIn;
    //     消费记录
    private TradeRecord TradeRecord;

    /**
     * Arguments are stored in order with no validation; the Date and TradeRecord are kept by
     * reference, so the caller's later changes to those objects show through the getters.
     */
    public AcrossOutInfo(Date timeAcross, String guidAcross, String stationNameAcross, String stationCodeAcross, String lineNameAcross, String lineCodeAcross, String cityNameAcross, String cityCodeAcross, String acrossIn, com.pelvovo.qrcodesdk.data.TradeRecord tradeRecord) {
        TimeAcross = timeAcross;
        GuidAcross = guidAcross;
        StationNameAcross = stationNameAcross;
        StationCodeAcross = stationCodeAcross;
        LineNameAcross = lineNameAcross;
        LineCodeAcross = lineCodeAcross;
        CityNameAcross = cityNameAcross;
        CityCodeAcross = cityCodeAcross;
        AcrossIn = acrossIn;
        TradeRecord = tradeRecord;
    }

    public Date getTimeAcross() {
        return TimeAcross;
    }

    public void setTimeAcross(Date timeAcross) {
        TimeAcross = timeAcross;
    }

    public String getGuidAcross() {
        return GuidAcross;
    }

    public void setGuidAcross(String guidAcross) {
        GuidAcross = guidAcross;
    }

    public String getStationNameAcross() {
        return StationNameAcross;
    }

    public void setStationNameAcross(String stationNameAcross) {
        StationNameAcross = stationNameAcross;
    }

    public String getStationCodeAcross() {
        return StationCodeAcross;
    }

    public void setStationCodeAcross(String stationCodeAcross) {
        StationCodeAcross = stationCodeAcross;
    }

    public String getLineNameAcross() {
        return LineNameAcross;
    }

    public void setLineNameAcross(String lineNameAcross) {
        LineNameAcross = lineNameAcross;
    }

    public String getLineCodeAcross() {
        return LineCodeAcross;
    }

    public void setLineCodeAcross(String lineCodeAcross) {
        LineCodeAcross = lineCodeAcross;
    }

    public String getCityNameAcross() {
        return CityNameAcross;
    }

    public void setCityNameAcross(String cityNameAcross) {
        CityNameAcross = cityNameAcross;
    }

    public String getCityCodeAcross() {
        return CityCodeAcross;
    }

    public void setCityCodeAcross(String cityCodeAcross) {
        CityCodeAcross = cityCodeAcross;
    }

    public String getAcrossIn() {
        return AcrossIn;
    }

    public void setAcrossIn(String acrossIn) {
        AcrossIn = acrossIn;
    }

    /**
     * Returns null when the constructor or setter received null, so callers must check before
     * reading prices from it.
     */
    public com.pelvovo.qrcodesdk.data.TradeRecord getTradeRecord() {
        return TradeRecord;
    }

    public void setTradeRecord(com.pelvovo.qrcodesdk.data.TradeRecord tradeRecord) {
        TradeRecord = tradeRecord;
    }
}
