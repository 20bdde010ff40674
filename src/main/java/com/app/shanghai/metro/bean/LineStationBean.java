/*
 * A list row for a multi-type adapter: each instance holds a list of stations plus an item type
 * that tells the adapter which row form to use.
 */
package com.app.shanghai.metro.bean;

import com.app.shanghai.metro.output.Station;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class LineStationBean implements MultiItemEntity {
    /**
     * Item type values returned by getItemType: Single 1, Double 2, topRing 3, bottomRing 4.
     */
    public static final int Single = 1;
    public static final int topRing = 3;
    public static final int bottomRing = 4;
    private int itemType;

    public static final int Double = 2;

    private ArrayList<Station> mStationList;

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getStationList.
     */
    public LineStationBean(int itemType, ArrayList<Station> stationList) {
        this.itemType = itemType;
        mStationList = stationList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ArrayList<Station> getStationList() {
        return mStationList;
    }

    public void setStationList(ArrayList<Station> stationList) {
        mStationList = stationList;
    }

}
