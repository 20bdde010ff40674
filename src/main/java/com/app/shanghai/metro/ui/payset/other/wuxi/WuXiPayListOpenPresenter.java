/*
 * Drives the union pay opening flow by calling MetroRepository and turning each reply into a call
 * on the attached view. checkBindStatus is the hub: its status decides between an error dialog,
 * the confirm screen, loadAccountInfo or marking the row opened. openCard calls checkBindStatus
 * again after success, so the new status picks the next step. registerUnionPay separately fetches
 * the H5 registration URL for the view. Every reply is judged by errCode, where 9999 means
 * success.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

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

public class WuXiPayListOpenPresenter extends WuXiPayListOpenContract.ContractPresenter {

    /**
     * checkBindStatus, openCard and loadAccountInfo all send this code. registerUnionPay does not.
     */
    private String cityCode = "" + CityCode.CityCodeWx.getCityCode();
    private MetroRepository api;

    public WuXiPayListOpenPresenter(MetroRepository api) {
        this.api = api;
    }

    @Override
    void checkBindStatus() {
        api.getBindCardStatus(cityCode, new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((BindCardStatusRsp) data);
            }

            protected void handleResponse(BindCardStatusRsp response) {
                // 9999 means the request itself succeeded and status picks the branch: -1 error,
                // -2 open pay, -3 loadAccountInfo, -4 already opened; any other status does
                // nothing.
                if (StringUtils.equals(response.errCode, "9999")) {
                    if (StringUtils.equals("-1", response.status)) {
                        view.showErrorDialog(view.context().getString(R.string.pay_open_notify_alert));
                    } else if (StringUtils.equals("-2", response.status)) {
                        view.openPay();
                    } else if (StringUtils.equals("-3", response.status)) {
                        loadAccountInfo();
                    } else if (StringUtils.equals("-4", response.status)) {

                        view.refreshOpenedStatus();
                    }
                } else if (StringUtils.equals(response.errCode, "5016")) {
                    // Code 5016 goes to the retry dialog, which also makes the fragment block
                    // further row taps. Any other code just shows errMsg.
                    view.showRetryDialog(response.errMsg);
                } else {
                    view.showMsg(response.errMsg);
                }
            }

            @Override
            protected void onFailure(String apiName, String msg) {
            }

        });
    }

    /**
     * This method is not part of the contract; the fragment calls it on the concrete type when an
     * unopened row is tapped. Loading is shown first and hidden on both reply paths.
     */
    public void registerUnionPay() {
        GetUnionMetroPayAccessUrl accessUrl = new GetUnionMetroPayAccessUrl( "register", "unionmetropay");
        view.showLoading();
        addDisposable(api.getUnionPayAccessUrl(accessUrl, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse data) {
                handleResponse((UnionMetropayAccessUrlRes) data);
            }

            @Override
            protected void onFailure(String apiName, String msg) {
                // The reply is asynchronous, so the view may be gone by then. Both callbacks
                // return early when it is null.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.onError(msg);
            }

            public void handleResponse(UnionMetropayAccessUrlRes response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();

                if (TextUtils.equals("9999", response.errCode)) {
                    view.openUnionPage(response.unionPageUrl);
                } else {
                    view.showMsg(response.errMsg);
                }
            }
        }));
    }

    @Override
    void openCard() {
        view.showLoading();
        api.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((commonRes) data);
            }

            protected void handleResponse(commonRes response) {
                // A 9999 reply does not end the flow. The status from the repeated bind check, for
                // example -3, decides what happens next.
                if ("9999".equals(response.errCode)) {
                    // 开卡成功
                    checkBindStatus();

                } else {
                    view.showMsg(response.errMsg);
                }
            }

            @Override
            protected void onFailure(String apiName, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }
        });
    }

    @Override
    void loadAccountInfo() {
        view.showLoading();
        api.informSz(cityCode, new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((commonRes) data);
            }

            protected void handleResponse(commonRes response) {
                // On success the fragment switches to its success panel and marks its single row
                // opened.
                if ("9999".equals(response.errCode)) {
                    view.showSuccess();
                } else {
                    view.showMsg(response.errMsg);
                }
            }

            @Override
            protected void onFailure(String apiName, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }
        });
    }
}
