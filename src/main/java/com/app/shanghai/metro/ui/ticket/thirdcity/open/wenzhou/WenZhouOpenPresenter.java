/*
 * Runs the server calls behind the card-opening screen and reports the results to the attached
 * view. checkOpenStatus leads to fetchPayChannels, which fills the channel list. startPay checks
 * whether the channel is already open and, if not, requests sign info through signAlipay, which
 * hands it to the view. pollPayResult later queries the sign state on a timer until it reports
 * open. An errCode of 9999 is the success code throughout, and isSigning and isPaying each
 * suppress repeat calls for 800 ms.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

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

public class WenZhouOpenPresenter extends WenZhouOpenContract.WenZhouOpenPresenterBase {
    private MetroRepository api;
    /**
     * String form of the city code, used for the status, channel and startPay sign-state requests
     * whatever merchantId a caller passes.
     */
    private String cityCode = CityCode.CityCodeWz.getCityCode() + "";
    /**
     * Guards pollPayResult, not signAlipay; it is cleared 800 ms after being set.
     */
    private boolean isSigning;
    /**
     * Guards startPay; it is cleared 800 ms after being set.
     */
    private boolean isPaying;

    public WenZhouOpenPresenter(MetroRepository api) {
        this.api = api;
    }

    /**
     * Sends an app redirect URI along with the request. Only a 9999 reply forwards the sign info
     * and the original payCode to the view; any other reply or a failure just hides loading.
     */
    void signAlipay(final String payCode, String merchantId, String signInfo) {
        view.showLoading();
        api.signPayChannel(payCode, merchantId, "metro://com.app.shanghai.metro.thirdopen", signInfo, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((PaySignRsp) response);
            }

            protected void handleResponse(PaySignRsp response) {
                view.hideLoading();
                if (StringUtils.equals("9999", response.errCode)) {
                    view.onSignInfo(response.signInfo, payCode);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
            }
        });
    }

    public void pollPayResult(final String merchantId, final String payCode) {
        // Re-entry guard: a call at 0 ms sets the flag, a call at 500 ms returns here, and a call
        // at 900 ms runs, because the posted reset clears the flag at 800 ms.
        if (isSigning) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        isSigning = true;
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSigning = false;
            }
        }, 800);

        // Stops any timer already running through TimeCountUtil before starting this one.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // At tick 2 the timer stops and loading is hidden, but the query below still goes
                // out for that tick.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                api.getPaySignState(merchantId, payCode, new BaseResponseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((PayResultRsp) response);
                    }

                    protected void handleResponse(PayResultRsp response) {
                        // Only a 9999 reply with state true ends polling early; other replies and
                        // failures leave the timer running.
                        if (StringUtils.equals(response.errCode, "9999")) {
                            if (response.state) {
                                TimeCountUtil.cancel();
                                view.showOpenSuccess();
                                view.hideLoading();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String code, String msg) {

                    }
                });
            }
        });

    }

    void checkOpenStatus() {
        // The loading shown here is hidden by fetchPayChannels on 9999, or by onFailure.
        view.showLoading();
        api.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((commonRes) baseResponse);
            }

            protected void handleResponse(commonRes response) {
                // Only 9999 leads on to listing channels. On other codes the message is shown.
                if ("9999".equals(response.errCode)) {
                    // 状态确认->获取支付列表三方->getPayChannelList
                    fetchPayChannels();
                } else {
                    view.showMsg(response.errMsg);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }
        });
    }

    private void fetchPayChannels() {
        // Skips the request if the view has already detached.
        if (view != null) {
            // Loading is hidden before the request is sent and again when the reply arrives.
            view.hideLoading();
            api.getPayChannelList(cityCode, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    handleResponse((ChannelPayRsp) baseResponse);
                }

                protected void handleResponse(ChannelPayRsp response) {
                    view.hideLoading();
                    if (StringUtils.equals(response.errCode, "9999")) {
                        // A 9999 reply replaces the view's channel list; any other code shows the
                        // server message.
                        view.showPayChannels(response.list);
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }

                @Override
                protected void onFailure(String code, String msg) {
                    view.hideLoading();
                }
            });
        }
    }

    // 点击支付按钮后，调用該接口
    public void startPay(final String payCode, final String merchantId) {
        // The same 800 ms re-entry guard as pollPayResult, with its own flag.
        if (isPaying) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        isPaying = true;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isPaying = false;
            }
        }, 800);
        // An already-open state shows success directly; otherwise signing starts with no sign
        // info. A code other than 9999 hides loading and shows the message.
        api.getPaySignState(cityCode, payCode, new BaseResponseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((PayResultRsp) response);
            }

            protected void handleResponse(PayResultRsp response) {
                if (StringUtils.equals(response.errCode, "9999")) {
                    if (response.state) {
                        // 表示已经开通
                        view.showOpenSuccess();
                        view.hideLoading();
                    } else {
                        // Not yet open, so sign info is requested with null sign info. signAlipay
                        // shows loading again and hides it when its reply arrives.
                        signAlipay(payCode, merchantId, null);
                    }
                } else {
                    view.hideLoading();
                    view.showMsg(response.errMsg);
                }
            }

            // Failures hide the loading indicator and show the message.
            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }
        });
    }

}
