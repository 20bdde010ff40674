/*
 * Runs the card-opening requests for city code CityCodeWx through MetroRepository and reports the
 * outcome to the attached view. checkBindStatus dispatches on the returned errCode and status,
 * either to view callbacks or to finishCardSetup. openUnionPayPage fetches a page URL for the view
 * to open. activateCard sends an open-without-pay request and, on errCode "9999", runs
 * checkBindStatus again. The status dispatch then decides the next step. Each method uses the
 * inherited view field, so a view must be attached before any call.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

public class WuXiOpenPresenter extends WuXiOpenContract.Presenter {

    private MetroRepository api;

    /**
     * The numeric city code is turned into a string once, and every request sends that same value.
     */
    private String cityCode = CityCode.CityCodeWx.getCityCode() + "";

    public WuXiOpenPresenter(MetroRepository api) {
        this.api = api;
    }

    @Override
    void checkBindStatus() {
        BaseObserver observer = new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleBindCardStatus((BindCardStatusRsp) baseResponse);
            }

            // Dispatches on the status code returned with a successful bind-status query
            protected void handleBindCardStatus(BindCardStatusRsp bindCardStatusRsp) {
                // With errCode "9999", statuses "-1" to "-4" each pick one action, and any other
                // status does nothing. errCode "5016" routes to showOpenErrorDialog, which locks
                // further taps in the fragment.
                if (StringUtils.equals(bindCardStatusRsp.errCode, "9999")) {
                    if (StringUtils.equals("-1", bindCardStatusRsp.status)) {
                        view.showErrorDialog(view.context().getString(R.string.unopen_unionpay_error_tips));
                    } else if (StringUtils.equals("-2", bindCardStatusRsp.status)) {
                        view.openCityPage();
                    } else if (StringUtils.equals("-3", bindCardStatusRsp.status)) {
                        finishCardSetup();
                    } else if (StringUtils.equals("-4", bindCardStatusRsp.status)) {
                        view.markChannelOpened();
                    }
                } else if (StringUtils.equals(bindCardStatusRsp.errCode, "5016")) {
                    view.showOpenErrorDialog(bindCardStatusRsp.errMsg);
                } else {
                    view.showMsg(bindCardStatusRsp.errMsg);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {

            }
        };
        api.getBindCardStatus(cityCode, observer);
    }

    public void openUnionPayPage() {
        // Both request arguments are fixed strings, so every call sends the same request.
        GetUnionMetroPayAccessUrl getUnionMetroPayAccessUrl = new GetUnionMetroPayAccessUrl("register", "unionmetropay");
        // Loading is hidden in the success and the failure handler, each only when the view is
        // still attached.
        view.showLoading();
        addDisposable(api.getUnionPayAccessUrl(getUnionMetroPayAccessUrl, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleUnionAccessUrl((UnionMetropayAccessUrlRes) baseResponse);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            public void handleUnionAccessUrl(UnionMetropayAccessUrlRes unionMetropayAccessUrlRes) {
                if (view != null) {
                    view.hideLoading();
                    if ((TextUtils.equals("9999", unionMetropayAccessUrlRes.errCode))) {
                        view.openUnionPage(unionMetropayAccessUrlRes.unionPageUrl);
                    } else {
                        view.showMsg(unionMetropayAccessUrlRes.errMsg);
                    }
                }
            }
        }));

    }

    @Override
    void activateCard() {
        view.showLoading();
        BaseObserver observer = new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleCommonRes((commonRes) baseResponse);
            }

            protected void handleCommonRes(commonRes commonRes) {
                if ("9999".equals(commonRes.errCode)) {
                    // Instead of reporting success directly, the status is queried again; for
                    // example, a returned status "-3" then leads to finishCardSetup, and "-4"
                    // marks the channel opened.
                    checkBindStatus();
                } else if (StringUtils.equals(commonRes.errCode, "5016")) {
                    view.showOpenErrorDialog(commonRes.errMsg);
                } else {
                    view.showMsg(commonRes.errMsg);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }
        };
        api.requestOpenCardWithoutPay(cityCode, observer);
    }

    @Override
    void finishCardSetup() {
        view.showLoading();
        BaseObserver observer = new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleCommonRes((commonRes) baseResponse);
            }

            protected void handleCommonRes(commonRes commonRes) {
                if ("9999".equals(commonRes.errCode)) {
                    // showSuccess swaps the list for the success layout and resets the host
                    // activity title.
                    view.showSuccess();
                } else {
                    view.showMsg(commonRes.errMsg);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }
        };
        api.informSz(cityCode, observer);
    }
}
