/*
 * Runs the network steps of the opening flow and reports each outcome to its attached View2.
 * queryCityStatus comes first and, on errCode "9999", chains into loadPayChannels to fill the
 * channel list. checkPayState queries the sign state of a tapped channel; an unpaid result leads
 * into requestAlipaySign, whose sign info goes back to the view. startPayPolling re-queries the
 * same state on a TimeCountUtil interval until success or its last tick. The submitting and
 * querying flags each drop repeat calls for 800 ms.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import android.os.Handler;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class QingDaoOpenPresenter extends QingDaoOpenContract.Presenter {
    private MetroRepository api;
    /**
     * Used by queryCityStatus, loadPayChannels and checkPayState instead of any city code passed
     * in by the caller.
     */
    private String cityCode = CityCode.CityCodeQd.getCityCode() + "";

    public QingDaoOpenPresenter(MetroRepository api) {
        this.api = api;
    }


    //请求支付签名
    void requestAlipaySign(final String payCode, final String merchantId, final String signParams) {
        view.showLoading();

        final String returnUrl = "metro://com.app.shanghai.metro.thirdopen";
        // The observer is given the view, and every callback here dereferences view without a null
        // check, so the view must stay attached until the response arrives.
        api.signPayChannel(payCode, merchantId, returnUrl, signParams, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse o) {
                handleResponse((PaySignRsp) o);
            }

            protected void handleResponse(PaySignRsp res) {
                view.hideLoading();
                // Only errCode "9999" hands the sign info to the view. Any other code hides
                // loading and shows errMsg instead.
                if (StringUtils.equals("9999", res.errCode)) {
                    // The second argument is payCode, so the view's pay-code check only matches
                    // when payCode holds the Alipay pay code.
                    view.onSignInfoReady(res.signInfo, payCode);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                view.hideLoading();
            }
        });
    }

    //轮询支付结果，共三次
    private boolean submitting;
    public void startPayPolling(final String merchantId, final String payCode) {
        // A call within 800 ms of the previous one returns at once, without starting another poll.
        if (submitting) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        submitting = true;
        // new Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                submitting = false;
            }
        }, 800);
        TimeCountUtil.cancel();
        // Every tick sends one state query. On the tick numbered 2 the timer is cancelled and
        // loading is hidden, yet that tick's query is still sent.
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (number == 2) {
                    TimeCountUtil.cancel();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                api.getPaySignState(merchantId, payCode, new BaseResponseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse o) {
                        handleResponse((PayResultRsp) o);
                    }

                    protected void handleResponse(PayResultRsp res) {
                        // With errCode "9999" and state false, nothing happens and the next tick
                        // asks again. Any other code shows errMsg on that tick.
                        if (StringUtils.equals(res.errCode, "9999")) {
                            if (res.state) { //支付成功
                                TimeCountUtil.cancel();
                                view.showPaySuccess();
                                view.hideLoading();
                            }
                        } else {
                            view.showMsg(res.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String errorMessage) {
                    }
                });
            }
        });
    }

    //检查开通状态，成功后加载支付渠道
    void queryCityStatus() {
        view.showLoading();
        api.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse o) {
                handleResponse((commonRes) o);
            }

            protected void handleResponse(commonRes res) {
                // "9999" moves on to loading the channels. "5016" gets a blocking error dialog.
                // Any other code only shows errMsg.
                if ("9999".equals(res.errCode)) {
                    loadPayChannels();
                } else if (StringUtils.equals(res.errCode, "5016")) {
                    view.showErrorDialog(res.errMsg);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                // A transport failure hides loading and shows the error message, which ends the
                // flow before the channel list is requested.
                view.hideLoading();
                view.showMsg(errorMessage);
            }
        });
    }

    private void loadPayChannels() {
        // Skipped when no view is attached, so a detached screen never requests the channel list.
        if (view != null) {
            view.hideLoading();
            api.getPayChannelList(cityCode, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse o) {
                    handleResponse((ChannelPayRsp) o);
                }

                protected void handleResponse(ChannelPayRsp res) {
                    view.hideLoading();
                    if (StringUtils.equals(res.errCode, "9999")) {
                        // res.list is passed through as it is; the view hands it straight to the
                        // adapter.
                        view.showPayChannels(res.list);
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {
                    view.hideLoading();
                }
            });
        }
    }

    private boolean querying;

    //检查订单支付状态
    public void checkPayState(final String payCode, final String merchantId) {
        // Same 800 ms guard as startPayPolling, but with its own flag, so a check and a poll can
        // overlap.
        if (querying) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        querying = true;
        //800毫秒内不重复请求
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                querying = false;
            }
        }, 800);
        // Arguments go in as (cityCode, payCode), in the same order as startPayPolling's
        // (merchantId, payCode).
        api.getPaySignState(cityCode, payCode, new BaseResponseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse o) {
                handleResponse((PayResultRsp) o);
            }

            protected void handleResponse(PayResultRsp res) {
                if (StringUtils.equals(res.errCode, "9999")) {
                    if (res.state) { //用户支付成功
                        // A paid result shows success at once and ends the flow without another
                        // request.
                        view.showPaySuccess();
                        view.hideLoading();
                    } else { //未支付，请求签名
                        // Not paid yet, so a new signing is requested; a code other than 9999
                        // hides loading and shows the message.
                        requestAlipaySign(payCode, merchantId, null);
                    }
                } else {
                    view.hideLoading();
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                // A transport failure only hides loading; the user has to tap again to retry.
                view.hideLoading();
            }
        });

    }


}
