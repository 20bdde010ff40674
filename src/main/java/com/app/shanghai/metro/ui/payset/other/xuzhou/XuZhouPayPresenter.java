/*
 * Drives the XuZhou pay-channel view by calling MetroRepository and forwarding results to the
 * attached view. Registration takes two steps: startUserReg returns a transaction hash, then
 * pollOrgInfo queries the result on the static TimeCountUtil timer. A found OrgBean goes to
 * showOrgInfo, which calls loadPayList. Binding a channel and then checking its status ends in a
 * pay-list reload on code 1000. Every method reads the inherited view, so a view must be attached
 * first.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.PresenterObserver;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;

import java.util.List;

public class XuZhouPayPresenter extends XuZhouPayContract.XuZhouPayBasePresenter {
    private MetroRepository model;

    public XuZhouPayPresenter(MetroRepository model) {
        this.model = model;
    }

    @Override
    void loadHtml(String orgId) {
        model.getOrgAnnouncement(view.context(), orgId, new LoadingObserver2<String>(view) {
            @Override
            protected void onSuccess(String html) {
                view.showWebContent(html);
            }
        });
    }

    @Override
    void registerUser(String spChannelID) {
        // Loading stays up through registration and polling; it is hidden on registration failure,
        // on a successful query, or at tick 2.
        view.showLoading();
        model.startUserReg(view.context(), spChannelID, new PresenterObserver<UserRegBean>(view) {
            @Override
            protected void onSuccess(UserRegBean regBean) {
                if (regBean != null) {
                    pollOrgInfo(spChannelID, regBean.getTxHash());
                }
            }

            @Override
            protected void onFailure(String status, String info) {
                super.onFailure(status, info);
                view.hideLoading();
            }
        });
    }

    @Override
    void pollOrgInfo(String spChannelID, String txHash) {
        if (view != null)
            view.showLoading();
        TimeCountUtil.cancel();
        // Query the registration result on each tick; stop at tick 2
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // At tick 2, the timer is cancelled before this tick's query is sent, so that
                // query is the last one.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }

                // Each tick sends its own query with the registration hash; the first success
                // stops the timer and hands the OrgBean to showOrgInfo.
                model.queryRegInfo(view.context(), txHash, spChannelID, new PresenterObserver<OrgBean>(view) {
                    @Override
                    protected void onSuccess(OrgBean orgBean) {
                        TimeCountUtil.cancel();
                        view.showOrgInfo(orgBean);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(String status, String info) {
                        // Earlier failures stay silent so the next tick can retry; only the last
                        // query's failure reaches the user.
                        if (number == 2) {
                            view.hideLoading();
                            view.showMsg(info);
                        }
                    }
                });
            }
        });
    }

    @Override
    void loadOrgInfo(String spChannelID) {
        // Fetches the OrgBean in one request with no polling; the fragment uses this when
        // QrMarchant status is not 0.
        model.getRegInfo(view.context(), spChannelID, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean orgBean) {
                view.showOrgInfo(orgBean);
            }
        });
    }

    @Override
    void loadPayList(String orgId, String userId) {
        model.loadPayList(view.context(), orgId, userId, new LoadingObserver2<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }

    @Override
    void bindPayChannel(String orgId, String userId, PayBean payBean) {
        model.setPayContact(view.context(), orgId, userId, payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(), "metro://com.app.shanghai.metro.thirdopenlist", payBean.getCardType(), new LoadingObserver2<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel resultInterconModel) {

            }
        });

    }

    @Override
    void checkPayChannelStatus(String orgId, String userId, PayBean payBean) {
        model.queryPayContactStatus(view.context(), payBean.getPayChannel(), payBean.getPayType(), payBean.getPayInfoID(), orgId, userId, new LoadingObserver2<RequestResultModel>(view) {
            @Override
            protected void onSuccess(RequestResultModel requestResultModel) {
                // Code 1000 reloads the list so the bound channel's card updates; any other code
                // only shows the server message.
                if (requestResultModel.code == 1000) {
                    loadPayList(orgId,userId);
                } else {
                    view.showMsg(requestResultModel.getMessage());
                }
            }
        });

    }
}
