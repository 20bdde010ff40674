/*
 * Runs the network steps behind HangZhouOpenFragment through MetroRepository and reports each
 * result to the attached view. Registration returns a transaction hash that pollOrgInfo queries on
 * timer ticks until registration info arrives, and the view turns that info into a channel list
 * request. Binding a channel and the later QR code check both end in showBindSuccess. pollOrgInfo
 * and loadQrCode both drive the static TimeCountUtil, and each calls cancel() before starting its
 * own interval. Failures are recorded through BuriedPointUtil under the "Hangzhou" tag.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.PresenterObserver;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.QRCode;

import java.util.List;

public class HangZhouOpenPresenter extends HangZhouOpenContract.Presenter {

    /**
     * Repository used by every call here, set once by the constructor.
     */
    private MetroRepository service;

    public HangZhouOpenPresenter(MetroRepository service) {
        this.service = service;
    }


    @Override
    void loadContent(String orgID) {
        // Only success is overridden, and the returned text goes straight to showContent.
        service.getOrgAnnouncement(view.context(), orgID, new LoadingObserver2<String>(view) {
            @Override
            protected void onSuccess(String s) {
                view.showContent(s);
            }
        });
    }

    @Override
    void registerOrg(String orgID) {
        // Loading is shown here and left up on success, because pollOrgInfo takes over and hides
        // it when polling ends.
        view.showLoading();
        service.startUserReg(view.context(), orgID, new PresenterObserver<UserRegBean>(view) {
            @Override
            protected void onSuccess(UserRegBean userRegBean) {
                // A null result stops the flow without polling.
                if (userRegBean != null) {
                    pollOrgInfo(orgID, userRegBean.getTxHash());
                }
            }

            @Override
            protected void onFailure(String msg, String stateCode) {
                super.onFailure(msg, stateCode);
                view.hideLoading();
                // The logged detail is msg and stateCode joined with no separator. For example,
                // msg "failed" with stateCode "E1" logs "failedE1".
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", msg + stateCode, "Hangzhou");

            }
        });
    }

    @Override
    void pollOrgInfo(String orgID, final String txHash) {
        if (view != null) {
            view.showLoading();
        }
        // Cancels any interval already running, including one started by loadQrCode, before
        // starting a new one.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // On tick number 2 the timer is cancelled and loading is hidden, but this tick's
                // query below still runs, so it is the last one sent.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                service.queryRegInfo(view.context(), txHash, orgID, new PresenterObserver<OrgBean>(view) {
                    @Override
                    protected void onSuccess(OrgBean orgBean) {
                        // A successful query stops the timer at once, so no further queries are
                        // sent.
                        TimeCountUtil.cancel();
                        view.showOrgInfo(orgBean);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(String msg, String stateCode) {
                        // Failures on earlier ticks are ignored so that polling continues, and
                        // only a failure on tick 2 is shown and logged. The text shown is
                        // stateCode, not msg.
                        if (number == 2) {
                            view.hideLoading();
                            view.showMsg(stateCode);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", msg + stateCode, "Hangzhou");
                        }
                    }
                });
            }
        });
    }

    @Override
    void loadPayList(String orgID, String userID) {
        // Takes the target org and user IDs from OrgBean, and the resulting list goes straight to
        // showPayList.
        service.loadPayList(view.context(), orgID, userID, new LoadingObserver2<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }

    @Override
    void bindPayChannel(String orgID, String userID, final PayBean payBean) {
        // Sends the channel's code, info ID, type and card type, plus the same fixed custom-scheme
        // URI that loadQrCode passes.
        service.setPayContact(view.context(), orgID, userID
                , payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(), "metro://com.app.shanghai.metro.thirdopen", payBean.getCardType()
                , new LoadingObserver2<ResultInterconModel>(view) {
                    @Override
                    protected void onSuccess(ResultInterconModel result) {
                        // Only result code "1000" counts as bound. Any other code shows and logs
                        // the server message.
                        if (StringUtils.equals(result.code, "1000")) {
                            view.showBindSuccess();
                        } else {
                            view.showMsg(result.getMessage());
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", result.getMessage(), "Hangzhou");

                        }
                    }

                    @Override
                    protected void onFailure(String msg, String stateCode) {
                        // Runs the base failure handling first, then logs the same event with msg
                        // and stateCode joined.
                        super.onFailure(msg, stateCode);
                        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", msg + stateCode, "Hangzhou");
                    }
                });
    }

    @Override
    void loadOrgInfo(String orgID) {
        // Used when qrMarchant.status is not 0. Success leads into the same showOrgInfo path that
        // polling reaches.
        service.getRegInfo(view.context(), orgID, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean orgBean) {
                view.showOrgInfo(orgBean);
            }

            @Override
            protected void onFailure(String msg, String stateCode) {
                super.onFailure(msg, stateCode);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", msg + stateCode, "Hangzhou");

            }
        });
    }

    /**
     * Called by the fragment after a bind hand-off. It requests the QR code on the same tick
     * pattern as pollOrgInfo, and a bitmap arriving through the listener counts as bind success
     * and stops the timer.
     */
    public void loadQrCode(final String orgID) {
        view.showLoading();

        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (number == 2) {
                    TimeCountUtil.cancel();
                }
                // The outcome arrives through the GetQrCodeListener. The observer's success body
                // is empty, so it adds nothing to the view.
                service.loadQrCode(view.context(), orgID, "metro://com.app.shanghai.metro.thirdopen", new QRCode.GetQrCodeListener() {
                    @Override
                    public void onBimap(Bitmap bitmap, String text) {
                        TimeCountUtil.cancel();
                        view.showBindSuccess();
                    }

                    @Override
                    public void onError(String statusCode, String errorMessage) {
                        view.showMsg("");
                    }
                }, new LoadingObserver2<QRCode>(view) {
                    @Override
                    protected void onSuccess(QRCode qrCode) {
                    }
                });
            }
        });

    }

}
