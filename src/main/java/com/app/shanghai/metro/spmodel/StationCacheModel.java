package com.app.shanghai.metro.spmodel;

import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;

import java.io.Serializable;
import java.util.List;

/**
 * Lines or stations kept in shared preferences, with the time (epoch ms) they were stored.
 */
public class StationCacheModel implements Serializable {
    private List<Line> lines;
    private List<Station> stations;
    private long time;

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
