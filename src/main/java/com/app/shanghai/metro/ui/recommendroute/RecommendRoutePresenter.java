package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.RouteGetlinenoticelistGetReq;
import com.app.shanghai.metro.output.StationDetailRes;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.utils.ResourceUtils;


/**
 * Presenter of the route planning screen. The plans themselves are computed on the device
 * (RouteSearch and RouteResultConverter); this presenter loads what the server adds to them: the
 * running notices, the notices of each plan's lines, the promotion of the destination station and
 * the detail of a promotion.
 */
public class RecommendRoutePresenter extends RecommendRouteContract.Presenter {

    private final MetroRepository apiService;

    public RecommendRoutePresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void requestRunNotices() {
        apiService.loadNotices("", "", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                GetNoticesRes res = (GetNoticesRes) response;
                if (view != null && TextUtils.equals("9999", res.errCode)) {
                    view.showRunNotices(res.noticeList);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * The answer carries the plan's position, so the screen can store the notices on that plan and
     * ask for the next one.
     */
    @Override
    void requestTransitNotices(int position, Transit transit) {
        addDisposable(apiService.getLineNotices(new RouteGetlinenoticelistGetReq(transit.lineStr),
                new ContextSubscriber<GetNoticesRes>(view.context()) {
                    @Override
                    protected void onSuccess(GetNoticesRes res) {
                        if (view != null) {
                            res.position = position;
                            view.showTransitNotices(res);
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String message) {
                    }
                }));
    }

    /**
     * The station square info of the given station; none hides the promotion footer.
     */
    public void requestPromotion(String stationName) {
        addDisposable(apiService.loadStationDetail(stationName, new ContextSubscriber<StationDetailRes>(view.context()) {
            @Override
            protected void onSuccess(StationDetailRes res) {
                if (view != null) {
                    view.showPromotion(TextUtils.equals("9999", res.errCode) ? res.randomInfo : null);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.showPromotion(null);
                }
            }
        }));
    }

    public void requestInfoDetail(String infoId) {
        addDisposable(apiService.getStationInfoDetail(infoId, new ContextSubscriber<TInfoModel>(view.context()) {
            @Override
            protected void onSuccess(TInfoModel res) {
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", res.errCode)) {
                    view.showInfoDetail(res);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.onError(message);
                }
            }
        }));
    }

    /**
     * Fills a plan row's route view with its first leg: the line, where to board and towards which
     * terminal.
     */
    public void fillRouteView(LinearLayout routeView, Context context, String departureStop, String lastStName, String lineNo) {
        routeView.removeAllViews();
        TextView line = new TextView(context);
        line.setText(context.getString(R.string.route_board_at, departureStop, lastStName));
        if (!TextUtils.isEmpty(lineNo)) {
            line.setTextColor(context.getResources().getColor(ResourceUtils.getLineColor(lineNo)));
        }
        routeView.addView(line);
    }
}
