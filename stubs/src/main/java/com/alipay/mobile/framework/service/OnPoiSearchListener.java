package com.alipay.mobile.framework.service;

import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.List;

/**
 * Stand-in for the answer to a POI search: one page of places.
 */
public interface OnPoiSearchListener {
    void onPoiSearched(List<PoiItem> poiList, int pageNum, int pageCount);
}
