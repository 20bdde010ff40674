/*
 * Holds one passage record as a mutable value object: a time, a guid, station, line and city names
 * with their codes, and an AcrossType saying which kind of passage it was. An object is filled
 * either at once through the full constructor or field by field after the no-argument constructor,
 * then read back through getters. No method checks or converts any value.
 */
package com.pelvovo.qrcodesdk.data;

import java.util.Date;

public class AcrossInfo {
    /**
     * Stored as the reference the caller passes, not a copy, so later changes to that Date object
     * show through this getter.
     */
    private Date TimeAcross;
    private String GuidAcross;
    private String StationNameAcross;
    private String StationCodeAcross;
    private String LineNameAcross;
    private String LineCodeAcross;
    private String CityNameAcross;
    private String CityCodeAcross;
    /**
     * The only field that tells an entry from an exit here; it stays null when the no-argument
     * constructor is used and setType is never called.
     */
    private AcrossType type;

    public AcrossInfo(Date timeAcross, String guidAcross, String stationNameAcross, String stationCodeAcross, String lineNameAcross, String lineCodeAcross, String cityNameAcross, String cityCodeAcross, AcrossType type) {
        TimeAcross = timeAcross;
        GuidAcross = guidAcross;
        StationNameAcross = stationNameAcross;
        StationCodeAcross = stationCodeAcross;
        LineNameAcross = lineNameAcross;
        LineCodeAcross = lineCodeAcross;
        CityNameAcross = cityNameAcross;
        CityCodeAcross = cityCodeAcross;
        this.type = type;
    }

    /**
     * Leaves every field null, so callers must use the setters before reading.
     */
    public AcrossInfo() {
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

    public AcrossType getType() {
        return type;
    }

    public void setType(AcrossType type) {
        this.type = type;
    }
}
