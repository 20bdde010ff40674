/*
 * Wraps a Station for the station picker and caches a line number parsed from the station's lines
 * field; toString gives the station name shown in the picker.
 */
package com.app.shanghai.metro.ui.bom.bean;

import android.text.TextUtils;

import com.app.shanghai.metro.output.Station;

import java.io.Serializable;

public class MStation implements Serializable {
    private Station station;
    private int lineNo;

    public MStation() {
    }

    public MStation(Station station) {
        this.station = station;
    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    public Integer getLineNo() {
        // Zero means not yet parsed, so the parse runs on first call and the result is cached;
        // "12" gives 12, while "3,4" or an empty value gives -1.
        if (this.lineNo == 0) {
            this.lineNo =  station != null && !TextUtils.isEmpty(station.lines) && TextUtils.isDigitsOnly(station.lines) ? Integer.valueOf(station.lines) : -1;
        }
        return lineNo;
    }

    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    @Override
    public String toString() {
        return station!= null ? station.stName : null;
    }
}
