package com.app.shanghai.metro.ui.arrivalreminding;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.PositionRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 到站提醒页面Presenter: the line's stations, the chosen station's detail, its next trains with
 * crowding, the line's trains (polled every 10 s), the train found by the in-train beacons and the
 * line notices.
 */
public class ArrivalRemindingPresenter extends BasePresenter<ArrivalRemindingContract.ArrivalRemindingView> {

    private final MetroRepository dataService;
    /**
     * The line asked for by getStations; the train polling started by loadLineData reads it on
     * every tick, so it follows the line once getStations has run.
     */
    private String lineNo;
    private List<StationRunTimeModelList> runTimeList;
    private StationTrainFreeRsp freeRsp;
    private String runTimeStation;

    public ArrivalRemindingPresenter(MetroRepository dataService) {
        this.dataService = dataService;
    }

    void getStations(String lineNo) {
        this.lineNo = lineNo;
        addDisposable(dataService.postGetLineDetail(lineNo, new ContextSubscriber<getLineDetailRes>(view.context()) {
            @Override
            protected void onSuccess(getLineDetailRes rsp) {
                if (view != null) {
                    if ("9999".equals(rsp.errCode)) {
                        view.showStations(rsp.stationList);
                    } else {
                        view.showError(rsp.errMsg);
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.showError(message);
                }
            }
        }));
    }

    /**
     * Polls the trains of the line every 10 seconds; any earlier polling loop of the shared timer
     * is cancelled first.
     */
    void loadLineData() {
        TimeCountUtil.cancel();
        TimeCountUtil.intervalMilliseconds(10 * 1000, number -> {
            if (TextUtils.isEmpty(lineNo) || view == null) {
                return;
            }
            dataService.loadTrainRunTime(lineNo, new BaseObserver<TrainRunTimeModeRsp>(view) {
                @Override
                protected void onSuccess(TrainRunTimeModeRsp rsp) {
                    if (view != null && "9999".equals(rsp.errCode) && rsp.trainRunTimeModel != null) {
                        view.showTrainDetail(rsp.trainRunTimeModel);
                    }
                }

                @Override
                protected void onFailure(String code, String msg) {
                }
            });
        });
    }

    void getStationInfo(String stationName) {
        dataService.getStationDetail(stationName).subscribe(new LoadingObserver<StationSimpleResponse>(view) {
            @Override
            protected void onSuccess(StationSimpleResponse rsp) {
                if (view != null && "9999".equals(rsp.errCode)) {
                    view.showStationInfo(rsp.result);
                }
            }
        });
    }

    /**
     * The next trains and the crowding of the station are asked for together; whichever answer
     * lands second shows both, so a late answer of an earlier station is not mixed in.
     */
    void getRunTimeAndFree(String stationName) {
        runTimeList = null;
        freeRsp = null;
        runTimeStation = stationName;
        dataService.queryStationRunTime(stationName, new BaseObserver<StationRunTimeModelRsp>(view) {
            @Override
            protected void onSuccess(StationRunTimeModelRsp rsp) {
                if (!TextUtils.equals(stationName, runTimeStation)) {
                    return;
                }
                runTimeList = rsp.myStationRunTimeModelList != null ? rsp.myStationRunTimeModelList : new ArrayList<>();
                showRunTimeAndFree();
            }

            @Override
            protected void onFailure(String code, String msg) {
            }
        });
        dataService.getStationTrainFree(stationName).subscribe(new LoadingObserver<StationTrainFreeRsp>(view) {
            @Override
            protected void onSuccess(StationTrainFreeRsp rsp) {
                if (!TextUtils.equals(stationName, runTimeStation)) {
                    return;
                }
                freeRsp = rsp;
                showRunTimeAndFree();
            }
        });
    }

    private void showRunTimeAndFree() {
        if (view != null && runTimeList != null && freeRsp != null) {
            view.showRunTimeAndFree(runTimeList, freeRsp.data);
        }
    }

    /**
     * Line 04 is a loop: the other direction passes the same stations the other way round from
     * the same first station, so the real stations (between the two ring labels added at both
     * ends) are reversed and turned by one. Doing it twice gives the first order back.
     */
    void rotateStations(ArrayList<Station> stations, int rotateCount) {
        if (stations.size() > 3) {
            List<Station> ring = stations.subList(1, stations.size() - 1);
            Collections.reverse(ring);
            Collections.rotate(ring, 1);
        }
    }

    /** Asks which train holds the in-train beacons seen. */
    void queryTrainPosition(List<DeviceDesc> deviceDescs) {
        addDisposable(dataService.getPosition(new ArrayList<>(deviceDescs), new ContextSubscriber<PositionRes>(view.context()) {
            @Override
            protected void onSuccess(PositionRes rsp) {
                if (view != null && "9999".equals(rsp.errCode) && rsp.safeMetroRsp != null) {
                    view.showPosition(rsp.safeMetroRsp);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
            }
        }));
    }

    /**
     * Finds the metro station nearest to the user (POI type 150500 within 2 km of the location
     * fix); the view picks the line's station whose name the POI title contains.
     */
    void requestCurrentStation() {
        new LocationHelper().requestLocation(view.context(), location -> {
            if (location == null || view == null) {
                return;
            }
            PoiSearch.Query query = new PoiSearch.Query("", "150500", "");
            query.setPageSize(1);
            query.setPageNum(0);
            PoiSearch poiSearch = new PoiSearch(view.context(), query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 2 * 1000));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int resultCode) {
                    if (view != null && resultCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null
                            && poiResult.getPois().size() > 0) {
                        view.selectLocatedStation(poiResult.getPois().get(0).getTitle());
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                }
            });
            poiSearch.searchPOIAsyn();
        });
    }

    void loadNotices() {
        dataService.loadNotices("", "", "", new BaseObserver<GetNoticesRes>(view) {
            @Override
            protected void onSuccess(GetNoticesRes rsp) {
                if (view != null) {
                    view.showNotices(rsp.noticeList);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        TimeCountUtil.cancel();
    }
}
