/*
 * Drives the Lanzhou opening flow against MetroRepository and reports to the attached view.
 * Registration calls startUserReg, then polls queryRegInfo on a timer until org info comes back.
 * Binding calls setPayContact and, on code 706, polls queryPayContactStatus; each 1000 reply runs
 * checkBindStatus, which reloads the pay list and shows success once the chosen channel is bound.
 * Both polls use the static TimeCountUtil timer and cancel it before starting their own.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.PresenterObserver;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;

import java.util.List;

public class LanZhouOpenPresenterImpl extends LanZhouOpenContract.LanZhouOpenPresenter {
    private MetroRepository service;

    public LanZhouOpenPresenterImpl(MetroRepository service) {
        this.service = service;
    }

    @Override
    void loadH5Content(String orgID) {
        service.getOrgAnnouncement(view.context(), orgID, new LoadingObserver2<String>(view) {
            @Override
            protected void onSuccess(String s) {
                view.loadWebContent(s);
            }
        });
    }



    @Override
    void prepareBind(String orgID) {
        // Loading stays visible across registration and polling; only a failure here hides it,
        // while success hands off to pollOrgInfo.
        view.showLoading();
        service.startUserReg(view.context(), orgID, new PresenterObserver<UserRegBean>(view) {
            @Override
            protected void onSuccess(UserRegBean userRegBean) {
                if (userRegBean != null) {
                    pollOrgInfo(orgID, userRegBean.getTxHash());
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.hideLoading();
            }
        });
    }


    @Override
    void pollOrgInfo(String orgID, String traceID) {
        if (view != null) {
            view.showLoading();
        }
        // Cancelling first ensures a timer still running from an earlier poll does not keep firing
        // alongside this one.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long l) {
                // Tick 2 is the last attempt: the timer is stopped and loading hidden, but that
                // tick's query still runs. Failures on earlier ticks are ignored, so only the last
                // one is shown and logged.
                if (l == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                service.queryRegInfo(view.context(), traceID, orgID, new PresenterObserver<OrgBean>(view) {
                    @Override
                    protected void onSuccess(OrgBean orgBean) {
                        // The first successful reply stops the timer, so later ticks send no
                        // further queries.
                        TimeCountUtil.cancel();
                        view.showOrgInfo(orgBean);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        if (l == 2) {
                            view.hideLoading();
                            view.showMsg(msg);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Lanzhou");
                        }
                    }
                });
            }

        });
    }

    @Override
    void loadPayList(String orgID, String userID) {
        service.loadPayList(view.context(), orgID, userID, new LoadingObserver2<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }



    @Override
    void checkBindStatus(String orgID, String userID, PayBean item) {
        // Reuses the pay-list request; if the chosen channel comes back with isBind 1, the timer
        // stops and success is shown. The list is refreshed in either case.
        service.loadPayList(view.context(), orgID, userID, new LoadingObserver2<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                if (payBeans != null) {
                    for (PayBean payBean : payBeans) {
                        if (StringUtils.equals(payBean.getPayChannel(), item.getPayChannel()) && payBean.getIsBind() == 1) {
                            TimeCountUtil.cancel();
                            view.showBindSuccess();
                        }
                    }
                }
                view.showPayList(payBeans);
            }

            @Override
            protected void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Lanzhou");
            }
        });
    }

    @Override
    void bindAccount(String orgID, String userID, PayBean item) {
        service.setPayContact(view.context(), orgID, userID, item.getPayChannel(), item.getPayInfoID(), item.getPayType(), "metro://com.app.shanghai.metro.thirdopen", item.getCardType(), new LoadingObserver2<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel resultInterconModel) {
                // Only code 706 starts polling; any other code ends the call with no further
                // action here.
                if (StringUtils.equals(resultInterconModel.code, "706")) {
                    pollBindResult(orgID, userID, item);
                }

            }
        });
    }

    @Override
    void pollBindResult(String orgID, String userID, PayBean item) {
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long l) {
                // Tick 2 is the last attempt; the timer stops, but that tick's status query still
                // completes.
                if (l == 2) {
                    TimeCountUtil.cancel();
                }
                service.queryPayContactStatus(view.context(), item.getPayChannel(), item.getPayType(), item.getPayInfoID(), orgID, userID, new LoadingObserver2<RequestResultModel>(view) {
                    @Override
                    protected void onSuccess(RequestResultModel result) {
                        // Code 1000 leads to a pay-list check for this channel; any other code
                        // shows the server message, so it can repeat on each tick.
                        if (result.code == 1000) {
                           checkBindStatus(orgID, userID, item);
                        } else {
                            view.showMsg(result.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Lanzhou");
                    }
                });

            }
        });
    }

    @Override
    void loadOrgInfo(String orgID) {
        // Used when the merchant status is not 0: a single getRegInfo call with no registration or
        // polling.
        service.getRegInfo(view.context(), orgID, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean orgBean) {
                view.showOrgInfo(orgBean);
            }
        });
    }
}
