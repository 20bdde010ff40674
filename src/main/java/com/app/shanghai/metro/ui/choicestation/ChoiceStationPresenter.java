/*
 * Loads metro lines, nearby stations and the stations of one line for the station picker, and
 * pushes the results to the attached view. Each load shows the view's loading state, makes one
 * repository call and handles the reply in a callback. errCode "9999" counts as success and sends
 * the data to the matching show method, other codes go to showMsg with the server message, and
 * request failures go to onError. Line lists and per-line station lists are saved to shared
 * preferences as a StationCacheModel with a timestamp before they are shown. Station lookups first
 * get a position from LocationHelper and send it as "longitude,latitude".
 */
package com.app.shanghai.metro.ui.choicestation;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.enums.QueryType;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.spmodel.StationCacheModel;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import java.util.Date;
import java.util.List;

public class ChoiceStationPresenter extends ChoiceStationContract.Presenter {

    private MetroRepository repository;

    /**
     * Preference key for the full line list. Station lists from loadLineDetail are saved in the
     * same store under the raw line number.
     */
    private String lineCacheKey = "ALlLine";

    ChoiceStationPresenter(MetroRepository repository) {

        this.repository = repository;
    }

    @Override
    void loadLines() {
        // resetState has an empty body, so this call changes nothing at present.
        resetState();
        view.showLoading();
        // The subscription is handed to addDisposable; the two nearby-station loads pass a
        // BaseObserver instead and register nothing here.
        addDisposable(repository.loadLines(new ContextSubscriber<BaseResponse>(view.context()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getLinesRes getLinesRes = (getLinesRes) baseResponse;
                handleResult(getLinesRes);
            }

            protected void handleResult(getLinesRes getLinesRes) {
                // The view may detach while the request is in flight, so every callback checks for
                // null before touching it.
                if (null != view) {
                    // "9999" is the success code for every response in this class. Any other code
                    // shows errMsg, and nothing is cached.
                    if (TextUtils.equals("9999", getLinesRes.errCode)) {
                        //缓存结果
                        cacheLines(getLinesRes.lineList);
                        view.showLines(getLinesRes.lineList);
                    } else {
                        view.showMsg(getLinesRes.errMsg);
                    }
                    view.hideLoading();
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (null != view) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        }));
    }

    @Override
    void loadNearbyStations() {
        // A new LocationHelper is made for each call. The repository request starts only once a
        // position arrives, so the loading state stays up until then.
        view.showLoading();
        LocationHelper locationHelper = new LocationHelper();
        locationHelper.requestLocation(view.context(), new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // Longitude comes first: 121.47 and 31.23 are sent as "121.47,31.23".
                // QueryType.detail requests the list that goes to showNearbyStations.
                repository.loadNearbyStations(String.valueOf(aMapLocation.getLongitude()) + "," + String.valueOf(aMapLocation.getLatitude()), QueryType.detail, new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        NearbyStationRes nearbyStationRes = (NearbyStationRes) baseResponse;
                        handleResponse(nearbyStationRes);
                    }

                    protected void handleResponse(NearbyStationRes nearbyStationRes) {
                        if (null != view) {
                            view.hideLoading();
                            if (TextUtils.equals("9999", nearbyStationRes.errCode)) {
                                // A success reply with no station list leaves the view unchanged,
                                // apart from the loading state, which is already cleared.
                                if (nearbyStationRes.stList != null) {
                                    view.showNearbyStations(nearbyStationRes.stList);
                                }
                            } else {
                                view.showMsg(nearbyStationRes.errMsg);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        if (null != view) {
                            view.hideLoading();
                            view.onError(msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    void loadAllNearbyStations() {

        view.showLoading();
        LocationHelper locationHelper = new LocationHelper();
        // Same flow as loadNearbyStations, written as a lambda callback, but it uses QueryType.all
        // and sends the results to showAllStations; nothing is cached.
        locationHelper.requestLocation(view.context(), aMapLocation -> repository.loadNearbyStations(String.valueOf(aMapLocation.getLongitude()) + "," + String.valueOf(aMapLocation.getLatitude()), QueryType.all, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                NearbyStationRes nearbyStationRes = (NearbyStationRes) baseResponse;
                handleResponse(nearbyStationRes);
            }

            protected void handleResponse(NearbyStationRes nearbyStationRes) {
                if (null != view) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", nearbyStationRes.errCode)) {
                        if (nearbyStationRes.stList != null) {
                            view.showAllStations(nearbyStationRes.stList);
                        }
                    } else {
                        view.showMsg(nearbyStationRes.errMsg);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (null != view) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        }));


    }

    @Override
    void loadLineDetail(final String lineNo) {
        view.showLoading();
        addDisposable(repository.postGetLineDetail(lineNo, new ContextSubscriber<BaseResponse>(view.context()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getLineDetailRes res = (getLineDetailRes) baseResponse;
                handleResult(res);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (null != view) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            protected void handleResult(getLineDetailRes lineDetailRes) {
                if (null != view) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", lineDetailRes.errCode)) {
                        // Saved under lineNo, so a reader can later look up this line's stations
                        // by its number.
                        cacheStations(lineNo, lineDetailRes.stationList);
                        view.showLineStations(lineDetailRes.stationList);
                    } else {
                        view.showMsg(lineDetailRes.errMsg);
                    }
                }
            }
        }));
    }

    /**
     * Builds a new cache model that holds only the lines and the current time in epoch
     * milliseconds, then saves it under lineCacheKey.
     */
    public void cacheLines(List<Line> lines) {
        StationCacheModel stationCacheModel = new StationCacheModel();
        stationCacheModel.setLines(lines);
        stationCacheModel.setTime(new Date().getTime());
        SharePreferenceUtils.saveSharePerfence(lineCacheKey, stationCacheModel);
    }

    /**
     * Works like cacheLines but stores stations under the caller's key; the lines part of the
     * model is left unset.
     */
    public void cacheStations(String key, List<Station> stations) {
        StationCacheModel stationCacheModel = new StationCacheModel();
        stationCacheModel.setStations(stations);
        stationCacheModel.setTime(new Date().getTime());
        SharePreferenceUtils.saveSharePerfence(key, stationCacheModel);
    }

    /**
     * Called at the start of loadLines; its body is empty.
     */
    public void resetState() {

    }

}
