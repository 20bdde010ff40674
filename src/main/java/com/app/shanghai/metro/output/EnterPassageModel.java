package com.app.shanghai.metro.output;

import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;

/**
 * One station entrance with the points of interest found around it.
 */
public class EnterPassageModel {
    private String titleName; // 出入口名称
    private ArrayList<PoiItem> poiItemArrayList; // 周边poi

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public ArrayList<PoiItem> getPoiItemArrayList() {
        return poiItemArrayList;
    }

    public void setPoiItemArrayList(ArrayList<PoiItem> poiItemArrayList) {
        this.poiItemArrayList = poiItemArrayList;
    }
}
