/*
 * Runs the Xiamen opening flow against MetroRepository and reports to the attached view.
 * queryOpenStatus calls requestOpenCardWithoutPay, and on a 9999 code loadChannelList fetches the
 * channels. For a tapped channel, queryPayResult checks its sign state and either reports success
 * or calls requestSignApply, whose response the view hands to the JD SDK. pay then polls the sign
 * state on a TimeCountUtil interval until it reports signed or the tick reaches 2. The paying flag
 * and the statically reached timer are the state carried between calls.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import android.os.Handler;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class XiaMenOpenPresenter extends XiaMenOpenContract.PresenterBase {

    private MetroRepository apiService;
    /**
     * Same CityCodeXm string the fragment holds, used by queryOpenStatus, loadChannelList and
     * queryPayResult.
     */
    private String cityCode = CityCode.CityCodeXm.getCityCode() + "";

    public XiaMenOpenPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    /**
     * Called only by queryPayResult, after the server reports the channel as not signed.
     */
    private void requestSignApply() {
        this.view.showLoading();
        apiService.getXmSignApply(new BaseObserver<XmSignApplyRsp>(this.view) {
            @Override
            protected void onSuccess(XmSignApplyRsp XmSignApplyRsp) {
                handleResult(XmSignApplyRsp);
            }

            protected void handleResult(XmSignApplyRsp t) {
                view.hideLoading();
                // Only a 9999 code reaches the view; any other code just hides loading and shows
                // no message.
                if (StringUtils.equals(t.errCode, "9999")) {
                    view.showSignApply(t);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
            }
        });
    }

    /**
     * Guards pay against re-entry: it is set on entry and cleared by a Handler 800 ms later, so
     * calls inside that window are dropped, not queued.
     */
    private boolean paying;

    public void pay(String merchantId, final String channelPay) {
        if (!paying) {
            if (this.view != null) {
                this.view.showLoading();
            }
            paying = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    paying = false;
                }
            }, 800);
            // TimeCountUtil is used through static calls, so cancelling first stops any poll that
            // an earlier pay call left running.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long tick) {
                    //停止计时
                    if (tick == 2) {
                        // Reaching tick 2 ends the interval and hides loading, but the status
                        // request for that tick still goes out below.
                        TimeCountUtil.cancel();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                    // Each tick sends its own request with the caller's merchantId and channelPay;
                    // failures are ignored, so polling goes on until success or tick 2.
                    apiService.getPaySignState(merchantId, channelPay, new BaseResponseObserver<PayResultRsp>(view) {
                        @Override
                        protected void onSuccess(PayResultRsp payStateRsp) {
                            handleResult(payStateRsp);
                        }

                        protected void handleResult(PayResultRsp t) {
                            // Success needs both a 9999 code and state true, and it stops the
                            // timer so later ticks send no more requests.
                            if (StringUtils.equals(t.errCode, "9999") && t.state) {
                                TimeCountUtil.cancel();
                                view.showSuccess();
                                view.hideLoading();
                            }
                        }

                        @Override
                        protected void onFailure(String errCode, String errMsg) {

                        }
                    });
                }
            });


        }


    }

    /**
     * 查询厦门开通状态
     */
    void queryOpenStatus() {
        // Called without a view check, so the view must be attached; loading stays on along the
        // success path until loadChannelList hides it.
        view.showLoading();
        apiService.requestOpenCardWithoutPay(cityCode, new BaseObserver<commonRes>(this.view) {
            @Override
            protected void onSuccess(commonRes commonRes) {
                handleResult(commonRes);
            }

            protected void handleResult(commonRes t) {
                // A 9999 code chains into the channel request; any other code shows the server's
                // errMsg.
                if ("9999".equals(t.errCode)) {
                    loadChannelList();
                } else {
                    view.hideLoading();
                    view.showMsg(t.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
                view.showMsg(errMsg);
            }
        });


    }

    /**
     * 请求查询厦门开卡渠道
     */
    private void loadChannelList() {
        // Skips the request when no view is attached, since every callback writes to the view.
        if (view != null) {
            view.hideLoading();
            apiService.getPayChannelList(cityCode, new BaseObserver<ChannelPayRsp>(view) {
                @Override
                protected void onSuccess(ChannelPayRsp channelPayRsp) {
                    handleResult(channelPayRsp);
                }

                protected void handleResult(ChannelPayRsp t) {
                    view.hideLoading();
                    if (StringUtils.equals(t.errCode, "9999")) {
                        view.showChannelList(t.list);
                    } else {
                        view.showMsg(t.errMsg);
                    }

                }

                @Override
                protected void onFailure(String errCode, String errMsg) {
                    view.hideLoading();

                }
            });
        }

    }

    /**
     * 查询开卡支付成功信息
     */
    public void queryPayResult(String channelPay, String merchantId) {
        // Sends the presenter's cityCode with channelPay. Only a 9999 code acts: state true shows
        // success and state false starts the sign apply, while other codes and failures do
        // nothing.
        apiService.getPaySignState(cityCode, channelPay, new BaseResponseObserver<PayResultRsp>(view) {
            @Override
            protected void onSuccess(PayResultRsp payStateRsp) {
                handleResult(payStateRsp);
            }

            protected void handleResult(PayResultRsp t) {
                if (StringUtils.equals(t.errCode, "9999")) {
                    if (t.state) {
                        view.showSuccess();
                        view.hideLoading();
                    } else {
                        requestSignApply();
                    }
                }

            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }
}
