/*
 * Holds one metro line's display name and its list of stations, so a line picker can show lines
 * and, once one is chosen, read that line's stations.
 */
package com.app.shanghai.metro.ui.bomXiaMen.model;

import java.util.List;

public class LineGroup {

    private String lineCode;
    private String lineName;
    private List<StationOption> stations;

    public LineGroup(String lineCode, String lineName, List<StationOption> stations) {
        this.lineCode = lineCode;
        this.lineName = lineName;
        this.stations = stations;
    }

    public List<StationOption> getStations() {
        return stations;
    }

    /**
     * The line name is the object's text, so a picker that is given LineGroup objects as data
     * shows each line by its name.
     */
    @Override
    public String toString() {
        return lineName;
    }
}
