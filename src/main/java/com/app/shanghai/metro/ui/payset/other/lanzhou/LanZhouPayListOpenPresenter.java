/*
 * Drives the Lanzhou channel flow against MetroRepository and reports each result to the attached
 * View2. Registration and channel binding each end in a poll run on the shared TimeCountUtil
 * timer. Both pollers cancel that timer before starting, so a new poll replaces any running one. A
 * successful registration poll hands the org record to the view, which then asks for the pay list;
 * a successful bind status reloads that list.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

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

public class LanZhouPayListOpenPresenter extends LanZhouPayContract.Presenter {
    private MetroRepository api;

    public LanZhouPayListOpenPresenter(MetroRepository api) {
        this.api = api;
    }

    @Override
    void loadPage(String orgId) {
        api.getOrgAnnouncement(view.context(), orgId, new LoadingObserver2<String>(view) {
            @Override
            protected void onSuccess(String s) {
                view.showPayContent(s);
            }
        });
    }

    @Override
    void registerUser(final String orgId) {
        // Loading stays up after a successful start because pollOrgInfo takes over and hides it;
        // only a failure hides it here.
        view.showLoading();
        api.startUserReg(view.context(), orgId, new PresenterObserver<UserRegBean>(view) {

            @Override
            protected void onSuccess(UserRegBean bookNothingNoLimit) {
                if (bookNothingNoLimit != null)
                    pollOrgInfo(orgId, bookNothingNoLimit.getTxHash());
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                view.hideLoading();
            }
        });
    }


    @Override
    void pollOrgInfo(final String orgId, final String txHash) {
        if (view != null)
            view.showLoading();
        // Any running timer is stopped first so only one poll loop is active, which also ends a
        // pollPayChannelStatus loop.
        TimeCountUtil.cancel();
        // 每次计时查询一次注册结果，第 2 次后停止
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(final long count) {
                // The tick with count 2 cancels the timer and hides loading, but it still sends
                // its query, so it is the last attempt.
                if (count == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                api.queryRegInfo(view.context(), txHash, orgId, new PresenterObserver<OrgBean>(view) {
                    @Override
                    protected void onSuccess(OrgBean rtnPos) {
                        // The first success stops further ticks before the org record reaches the
                        // view.
                        TimeCountUtil.cancel();
                        view.showOrgInfo(rtnPos);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(String errorCode, String errorMsg) {
                        // Failures on earlier ticks are ignored; only the last attempt shows the
                        // error and records a failure event.
                        if (count == 2) {
                            view.hideLoading();
                            view.showMsg(errorMsg);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMsg, "Lanzhou");
                        }
                    }
                });
            }
        });
    }

    @Override
    void loadPayList(String orgID, String userID) {
        api.loadPayList(view.context(), orgID, userID, new LoadingObserver2<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }

    @Override
    void bindPayChannel(final String orgId, final String userId, final PayBean payBean) {

        // Sends the channel fields along with a fixed app-scheme URI; the result is handled only
        // through the code check below.
        api.setPayContact(view.context(), orgId, userId, payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(), "metro://com.app.shanghai.metro.thirdopenlist", payBean.getCardType(), new LoadingObserver2<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel resultInterconModel) {
                // Only code "706" starts the status poll; any other code produces no message and
                // no reload here.
                if (StringUtils.equals(resultInterconModel.code, "706")) {
                    pollPayChannelStatus(orgId, userId, payBean);
                }
            }
        });


    }

    @Override
    void pollPayChannelStatus(final String orgID, final String userID, final PayBean payBean) {
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(final long count) {
                // As in pollOrgInfo, the tick with count 2 is the final query.
                if (count == 2) {
                    TimeCountUtil.cancel();
                }
                api.queryPayContactStatus(view.context(), payBean.getPayChannel(), payBean.getPayType(), payBean.getPayInfoID(), orgID, userID, new LoadingObserver2<RequestResultModel>(view) {
                    @Override
                    protected void onSuccess(RequestResultModel requestResultModel) {
                        // Code 1000 reloads the list so the row is redrawn from fresh isBind
                        // values; any other code shows the server's message on each tick.
                        if (requestResultModel.code == 1000) {
                            loadPayList(orgID, userID);
                            return;
                        }
                        view.showMsg(requestResultModel.getMessage());
                    }

                    @Override
                    protected void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        // Unlike the registration poll, every failed tick is recorded here, not
                        // just the last one.
                        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMsg, "Lanzhou");
                    }
                });
            }
        });
    }


    @Override
    void loadOrgInfo(String orgId) {
        // Fetches the org record without registering; the fragment uses this path when the
        // merchant's status is non-zero.
        api.getRegInfo(view.context(), orgId, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean rtnPos) {
                view.showOrgInfo(rtnPos);
            }
        });
    }
}
