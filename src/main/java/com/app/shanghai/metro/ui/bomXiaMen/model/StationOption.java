/*
 * Pairs a station's id with its name, so a picker can show the name while the chosen id can still
 * be read back.
 */
package com.app.shanghai.metro.ui.bomXiaMen.model;

public class StationOption {
    private String stationId;
    private String stationName;

    public StationOption(String stationId, String stationName) {
        this.stationId = stationId;
        this.stationName = stationName;
    }

    /**
     * The station name is the object's text, which is what a picker shows when given StationOption
     * objects as data.
     */
    @Override
    public String toString() {
        return stationName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }
}
