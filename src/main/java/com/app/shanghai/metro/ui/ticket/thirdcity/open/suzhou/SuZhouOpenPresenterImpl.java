/*
 * Drives Suzhou card opening by calling MetroRepository and turning each response into view
 * callbacks. queryCardStatus reads the bound-card status; when errCode is "9999" it chooses a step
 * by status: an error dialog, the activation page, completeOpening, or marking the entry opened.
 * confirmOpenResult and completeOpening each show loading first. On "9999", confirmOpenResult
 * re-queries the status and completeOpening shows success. requestPayAccessUrl fetches the pay
 * page URL for the view to open.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

public class SuZhouOpenPresenterImpl extends SuZhouOpenContract.SuZhouOpenPresenter {
    private MetroRepository ticketService;
    /**
     * Appending an empty string turns the city code into the String the repository calls take.
     */
    private String cityCode = CityCode.CityCodeSz.getCityCode() + "";

    public SuZhouOpenPresenterImpl(MetroRepository ticketService) {
        this.ticketService = ticketService;
    }

    @Override
    void queryCardStatus() {
        // A failed query shows the failure message.
        ticketService.getBindCardStatus(cityCode, new BaseObserver<BindCardStatusRsp>( view) {
            @Override
            protected void onSuccess(BindCardStatusRsp q) {
                handleResult(q);
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.showMsg(msg);
            }

            protected void handleResult(final BindCardStatusRsp rsp) {
                // A status other than the four strings below changes nothing on the view, and so
                // does any errCode other than "9999".
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    if (StringUtils.equals("-1", rsp.status)) {
                        view.showErrorDialog(view.context().getString(R.string.string_tip_not_suzhou_user));
                    } else if (StringUtils.equals("-2", rsp.status)) {
                        view.openActivation();
                    } else if (StringUtils.equals("-3", rsp.status)) {
                        // This branch chains into a second request, so completeOpening's own
                        // loading and result handling take over from here.
                        completeOpening();
                    } else if (StringUtils.equals("-4", rsp.status)) {
                        view.markFirstItemOpened();
                    }
                }
            }
        });
    }


    @Override
    void confirmOpenResult() {
        view.showLoading();
        ticketService.requestOpenCardWithoutPay(cityCode, new BaseObserver<commonRes>(view) {
            @Override
            protected void onSuccess(commonRes q) {
                handleResult(q);
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }

            protected void handleResult(final commonRes response) {
                // On "9999" the status is queried again, so the screen's next state comes from the
                // card status rather than from this response.
                if ("9999".equals(response.errCode)) {
                    queryCardStatus();
                } else {
                    view.showMsg(response.errMsg);
                }
            }
        });
    }


    @Override
    void completeOpening() {
        view.showLoading();
        ticketService.informSz(cityCode, new BaseObserver<commonRes>( view) {
            @Override
            protected void onSuccess(commonRes q) {
                handleResult(q);
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }
            protected void handleResult(final commonRes response) {
                if ("9999".equals(response.errCode)) {
                    view.showSuccess();
                } else {
                    view.showMsg(response.errMsg);
                }
            }
        });
    }


    public void requestPayAccessUrl() {
        GetUnionMetroPayAccessUrl req = new GetUnionMetroPayAccessUrl("register", "unionmetropay");
        view.showLoading();
        // Unlike the other calls, this subscription is passed to addDisposable, and both callbacks
        // check view for null, so a null view makes them do nothing.
        addDisposable(ticketService.getUnionPayAccessUrl(req,
                new ContextSubscriber<UnionMetropayAccessUrlRes>(view.context()) {
                    @Override
                    public void onSuccess(UnionMetropayAccessUrlRes q) {
                        handleResult(q);
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        if (view != null) {
                            view.hideLoading();
                            view.onError(msg);
                        }
                    }

                    public void handleResult(final UnionMetropayAccessUrlRes response) {
                        if (view != null) {
                            view.hideLoading();
                            // Only "9999" hands the URL to the view, and openPayPage then skips an
                            // empty URL.
                            if (TextUtils.equals("9999", response.errCode)) {
                                view.openPayPage(response.unionPageUrl);
                            } else {
                                view.showMsg(response.errMsg);
                            }
                        }
                    }
                })
        );
    }
}
