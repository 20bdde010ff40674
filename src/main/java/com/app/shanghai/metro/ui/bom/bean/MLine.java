package com.app.shanghai.metro.ui.bom.bean;

import android.text.TextUtils;

import com.app.shanghai.metro.output.Line;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a server Line together with its station list, which starts empty and is filled later per
 * line.
 */
public class MLine implements Serializable {

    private Line line;
    private List<MStation> stationList;

    public MLine() {
    }

    public MLine(Line line) {
        this.line = line;
    }

    public Line getLine() {
        return line;
    }

    /**
     * Returns -1 when there is no line or lineNo holds anything but digits, so non-numeric line
     * codes never reach Integer.valueOf. An empty lineNo passes isDigitsOnly, so it is checked apart.
     */
    public Integer getLineNo() {
        return line != null && !TextUtils.isEmpty(line.lineNo) && TextUtils.isDigitsOnly(line.lineNo) ? Integer.valueOf(line.lineNo) : -1;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public List<MStation> getStationList() {
        return stationList;
    }

    public void setStationList(List<MStation> stationList) {
        this.stationList = stationList;
    }

    @Override
    public String toString() {
        // The short line name is the text shown for this entry; null when no line is set.
        return line != null ? line.lineNameShort : null;
    }
}
