/*
 * Calls MetroRepository for the fragment and turns each reply into a view call. checkBindStatus is
 * the hub: its status code chooses between a fail dialog, the pay set page, loadAccountInfo or
 * marking the item opened. openCard calls checkBindStatus again on success, so the refreshed
 * status picks the next step. startUnionRegister fetches a registration page URL for the view to
 * open. Every handler acts on a reply only when errCode equals "9999".
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

public class SuZhouPayListOpenPresenter extends SuZhouPayListOpenContract.OpenContractPresenter {
    private MetroRepository service;
    private String cityCode;

    public SuZhouPayListOpenPresenter(MetroRepository service) {
        // String concatenation stores whatever getCityCode returns in its String form.
        cityCode = "" + CityCode.CityCodeSz.getCityCode();
        this.service = service;
    }

    @Override
    void checkBindStatus() {
        service.getBindCardStatus(cityCode,
                new BaseObserver<BindCardStatusRsp>(this.view) {
                    @Override
                    protected void onSuccess(BindCardStatusRsp data) {

                        handleResult(data);
                    }

                    protected void handleResult(BindCardStatusRsp response) {
                        // Only a "9999" reply whose status is one of "-1" to "-4" leads to a view
                        // call; any other reply is dropped without feedback.
                        if (StringUtils.equals(response.errCode, "9999")) {
                            if (StringUtils.equals("-1", response.status)) {
                                view.showFailDialog(view.context().getString(R.string.tips_unable_bus_card_bind_skip));
                            }
                            else if (StringUtils.equals("-2", response.status)) {
                                view.openPaySetPage();
                            }
                            else if (StringUtils.equals("-3", response.status)) {
                                loadAccountInfo();
                            }
                            //已开通
                            else if (StringUtils.equals("-4", response.status)) {
                                view.markOpened();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errCode, String msg) {
                    }
                });
    }


    /**
     * Public and not part of the contract, so the fragment reaches it through its concrete
     * presenter type; the request is built from two fixed strings.
     */
    public void startUnionRegister() {
        GetUnionMetroPayAccessUrl getUnionMetroPayAccessUrl = new GetUnionMetroPayAccessUrl("register", "unionmetropay");
        view.showLoading();
        // Unlike the other requests here, this one hands a ContextSubscriber to the repository and
        // passes the result to addDisposable.
        addDisposable(service.getUnionPayAccessUrl(getUnionMetroPayAccessUrl, new ContextSubscriber<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            public void onSuccess(UnionMetropayAccessUrlRes data) {
                handleResult(data);
            }

            @Override
            protected void onFailure(String errCode, String msg) {
                // Both callbacks check view for null because it may be gone when the reply
                // arrives.
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            public void handleResult(UnionMetropayAccessUrlRes response) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.openUnionPage(response.unionPageUrl);
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }
            }
        }));
    }

    @Override
    void openCard() {
        view.showLoading();
        service.requestOpenCardWithoutPay(CityCode.CityCodeSz.getCityCode() + "",
                new BaseObserver<commonRes>(view) {
                    @Override
                    protected void onSuccess(commonRes data) {
                        handleResult(data);
                    }

                    protected void handleResult(commonRes response) {
                        if ("9999".equals(response.errCode)) {
                            checkBindStatus();
                        } else {
                            view.showMsg(response.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String errCode, String msg) {
                        view.hideLoading();
                        view.showMsg(msg);
                    }
                });
    }

    @Override
    void loadAccountInfo() {
        view.showLoading();
        service.informSz(cityCode,
                new BaseObserver<commonRes>(view) {
                    @Override
                    protected void onSuccess(commonRes data) {
                        handleResult(data);
                    }

                    protected void handleResult(commonRes response) {
                        if ("9999".equals(response.errCode)) {
                            view.showOpenSuccess();
                        } else {
                            view.showMsg(response.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String errCode, String msg) {
                        view.hideLoading();
                        view.showMsg(msg);
                    }
                });
    }


}
