/*
 * Finds a station's entrances through the map POI search service and, for each entrance, the
 * places around it, then hands the combined list to the view. loadPassages runs one search on the
 * station name, and the matching results become stationPois. searchNearbyPassages then walks them
 * one at a time, with each callback starting the next search. nearbyIndex, stationPois and
 * passageModels are shared across this chain, and only the final callback delivers passageModels.
 */
package com.app.shanghai.metro.ui.enterpassage;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.output.EnterPassageModel;

import java.util.ArrayList;

public class EnterPassagePresenter extends PassageContract.PassagePresenter {

    private MetroRepository dataManager;
    /**
     * Collects one model per successful nearby search over the whole chain.
     */
    private ArrayList<EnterPassageModel> passageModels = new ArrayList<>();
    private PoiSearch.Query stationQuery;
    private PoiSearch stationSearch;
    private PoiSearch.Query nearbyQuery;
    private PoiSearch nearbySearch;
    /**
     * Position in stationPois of the entrance whose nearby search is running.
     */
    private int nearbyIndex;
    private ArrayList<PoiItem> stationPois;

    EnterPassagePresenter(MetroRepository repository) {
        this.dataManager = repository;
    }

    @Override
    void loadPassages(final String station) {
        view.showLoading();
        //设置查询参数
        stationQuery = new PoiSearch.Query(station, "150501", "上海市");
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //cityCode表示POI搜索区域
        stationQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        stationQuery.setPageNum(1);//设置查询页码
        stationSearch = new PoiSearch(view.context(), stationQuery);
        stationSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Any code other than success is shown as no entrance info.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                            // A result is kept only if its title is new, contains the station
                            // name, and its type code equals the one searched. Duplicates are
                            // judged by title, so of two results with the same title only the
                            // first survives.
                            stationPois = new ArrayList<>();
                            ArrayList<String> sameTitles = new ArrayList<>(); // 存放poi的title
                            for (PoiItem poiItem : poiResult.getPois()) {
                                if (!sameTitles.contains(poiItem.getTitle()) && poiItem.getTitle().contains(station) && TextUtils.equals("150501", poiItem.getTypeCode())) {
                                    stationPois.add(poiItem);
                                    sameTitles.add(poiItem.getTitle());
                                }
                            }
                            if (stationPois == null || stationPois.size() == 0) {
                                view.hideLoading();
                                view.onError("无出入口信息");
                            } else {
                                // Starts the chain at the first entrance; the remaining entrances
                                // follow from the callbacks.
                                searchNearbyPassages(stationPois.get(0));
                            }
                        } else {
                            view.hideLoading();
                            view.onError("无出入口信息");
                        }
                    } else {
                        view.hideLoading();
                        view.onError("无出入口信息");
                    }
                } else {
                    view.hideLoading();
                    view.onError("无出入口信息");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                view.hideLoading();
                view.onError("无出入口信息");
            }
        });//设置数据返回的监听器
        stationSearch.searchPOIAsyn();
    }

    void searchNearbyPassages(final PoiItem station) {
        // Empty keyword with three type codes joined by "|", at most 6 results, limited to a
        // circle around the entrance.
        nearbyQuery = new PoiSearch.Query("", "120000|110000|150702", "上海市");
        nearbyQuery.setPageSize(6);
        nearbyQuery.setPageNum(1);//设置查询页码
        nearbySearch = new PoiSearch(view.context(), nearbyQuery);
        // Copies the entrance's coordinates into a new point for the search centre.
        LatLonPoint point = new LatLonPoint(station.getLatLonPoint().getLatitude(), station.getLatLonPoint().getLongitude());
        // 以该出入口为中心，搜索300米范围内的周边poi
        nearbySearch.setBound(new PoiSearch.SearchBound(point, 300, true));
        nearbySearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // A failed search adds no model for this entrance, but the chain still moves
                    // on.
                    EnterPassageModel passageModel = new EnterPassageModel();
                    passageModel.setPoiItemArrayList(poiResult.getPois());
                    passageModel.setTitleName(station.getTitle());
                    passageModels.add(passageModel);
                }
                // The chain ends when the current index is the last entrance: with 3 entrances,
                // searches run for indexes 0, 1 and 2, and the callback for index 2 delivers the
                // list.
                if (nearbyIndex == stationPois.size() - 1) {
                    view.hideLoading();
                    view.showPassages(passageModels);
                } else {
                    nearbyIndex++;
                    searchNearbyPassages(stationPois.get(nearbyIndex));
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                view.onError("无周边信息");
            }
        });//设置数据返回的监听器
        nearbySearch.searchPOIAsyn();
    }
}
