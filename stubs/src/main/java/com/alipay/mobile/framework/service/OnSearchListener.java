package com.alipay.mobile.framework.service;

import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.List;

/**
 * Stand-in for the send-map view's search answer: one page of places (page -1 when the search
 * failed).
 */
public interface OnSearchListener {
    void onPoiSearched(List<PoiItem> poiList, int pageNum);
}
