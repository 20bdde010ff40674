package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.StationDetailRes;
import com.app.shanghai.metro.output.StationPlanRunTimeModel;
import com.app.shanghai.metro.output.StationPlanRunTimeResponse;
import com.app.shanghai.metro.output.StationPlanRunTimeRsp;
import com.app.shanghai.metro.output.collectLineRes;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the route detail screen: the station info under the route, the line's stations
 * of a leg, the planned next trains of a leg, and collecting the route (with or without a
 * reminder).
 */
public class RouteActionHandler extends RouteDetailContract.Presenter {

    private final MetroRepository apiService;

    public RouteActionHandler(MetroRepository apiService) {
        this.apiService = apiService;
    }

    /**
     * The station square info of the arrival station, shown in the list footer. A failure hides
     * the footer.
     */
    public void requestStationInfo(String stationName) {
        addDisposable(apiService.loadStationDetail(stationName, new ContextSubscriber<StationDetailRes>(view.context()) {
            @Override
            protected void onSuccess(StationDetailRes res) {
                if (view != null) {
                    view.showFooter(TextUtils.equals("9999", res.errCode) ? res.randomInfo : null);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.showFooter(null);
                }
            }
        }));
    }

    /**
     * Lists the stations of the leg's line in detailLayout, from the departure station towards the
     * terminal the train runs to (lastStName).
     */
    @Override
    void loadLineDetail(LinearLayout startLayout, LinearLayout transferLayout, LinearLayout endLayout, Context mContext, String departureStop, LinearLayout detailLayout, String lastStName, String lineNo) {
        if (TextUtils.isEmpty(lineNo) || detailLayout == null) {
            return;
        }
        addDisposable(apiService.postGetLineDetail(lineNo, new ContextSubscriber<getLineDetailRes>(mContext) {
            @Override
            protected void onSuccess(getLineDetailRes res) {
                if (view == null || res.stationList == null) {
                    return;
                }
                List<String> names = new ArrayList<>();
                for (int i = 0; i < res.stationList.size(); i++) {
                    names.add(res.stationList.get(i).stName);
                }
                int from = names.indexOf(departureStop);
                int to = names.indexOf(lastStName);
                if (from < 0) {
                    return;
                }
                if (to < 0) {
                    to = names.size() - 1;
                }
                detailLayout.removeAllViews();
                int step = to >= from ? 1 : -1;
                for (int i = from; i != to + step; i += step) {
                    TextView station = new TextView(mContext);
                    station.setText(names.get(i));
                    station.setTextColor(mContext.getResources().getColor(ResourceUtils.getLineColor(lineNo)));
                    detailLayout.addView(station);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
            }
        }));
    }

    /**
     * Collects the route; isReminder "1" with a reminder time adds a trip reminder (type "02"),
     * "0" a plain collection (type "01").
     */
    @Override
    void collectRoute(String routeName, String station, lineCollectDetailRes detail, String isReminder, String reminderTime, String departureTime, String collectType) {
        view.showLoading();
        addDisposable(apiService.collectLine(routeName, station, detail, isReminder, reminderTime, departureTime, collectType,
                new ContextSubscriber<collectLineRes>(view.context()) {
                    @Override
                    protected void onSuccess(collectLineRes res) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        if (TextUtils.equals("9999", res.errCode)) {
                            view.onRouteCollected("");
                        } else {
                            view.showMsg(res.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String message) {
                        if (view != null) {
                            view.hideLoading();
                            view.onError(message);
                        }
                    }
                }));
    }

    /**
     * First and last train of the leg, and the next planned trains of its line at the departure
     * station.
     */
    @Override
    void loadBusTime(String time, TextView tvStartTime, TextView tvEndTime, TextView tvNearTime, Busline busline) {
        if (TextUtils.isEmpty(tvStartTime.getText())) {
            tvStartTime.setText(com.app.shanghai.library.util.DateUtil2.toHourMinute(busline.startTime));
        }
        if (TextUtils.isEmpty(tvEndTime.getText())) {
            tvEndTime.setText(com.app.shanghai.library.util.DateUtil2.toHourMinute(busline.endTime));
        }
        addDisposable(apiService.getStationPlanRunTime(busline.departureStop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> showNearTrains(res, busline, tvNearTime), throwable -> {
                }));
    }

    private void showNearTrains(StationPlanRunTimeResponse res, Busline busline, TextView tvNear) {
        if (view == null || res == null || res.planTime == null) {
            return;
        }
        for (StationPlanRunTimeRsp line : res.planTime) {
            if (TextUtils.equals(line.lineNo, busline.lineNo) && line.stationPlanRunTimeModelList != null
                    && line.stationPlanRunTimeModelList.size() > 0) {
                List<String> nears = new ArrayList<>();
                for (StationPlanRunTimeModel model : line.stationPlanRunTimeModelList) {
                    if (!TextUtils.isEmpty(model.near)) {
                        nears.add(model.near);
                    }
                }
                if (nears.size() > 0) {
                    tvNear.setText(view.context().getString(R.string.route_near_bus_time,
                            nears.get(0), nears.size() > 1 ? nears.get(1) : ""));
                }
                return;
            }
        }
    }
}
