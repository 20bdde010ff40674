/*
 * Serializable holder that carries a whole list of Station objects as one value, set and read
 * through a single pair of accessors.
 */
package com.app.shanghai.metro.bean;

import com.app.shanghai.metro.output.Station;

import java.io.Serializable;
import java.util.ArrayList;

public class AllStationBean implements Serializable {
    private ArrayList<Station> allStationList;

    public ArrayList<Station> getAllStationList() {
        return allStationList;
    }

    public void setAllStationList(ArrayList<Station> allStationList) {
        this.allStationList = allStationList;
    }
}
