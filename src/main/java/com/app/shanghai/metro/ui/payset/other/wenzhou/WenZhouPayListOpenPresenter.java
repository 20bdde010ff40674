/*
 * Drives the channel-opening flow for the view against MetroRepository. loadCityChannels stores
 * the city code, and for cities outside the Hz, Nb and Nj codes it first calls
 * requestOpenCardWithoutPay. Every later reload goes through fetchChannels. Hz, Nb and Nj are
 * served from the merchant list as a single Alipay entry; other cities get the server's channel
 * list. checkPayResult either reports success or moves on to requestPaySign, whose sign goes back
 * to the view. pollPayResult rechecks through the shared TimeCountUtil timer, guarded by an 800 ms
 * cooldown flag.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import android.os.Handler;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 温州
 */
public class WenZhouPayListOpenPresenter extends PayListContract.Presenter {
    private MetroRepository payApi;

    public WenZhouPayListOpenPresenter(MetroRepository api) {
        payApi = api;
    }

    /**
     * Set only by loadCityChannels. reloadChannels and checkPayResult use it, so loadCityChannels
     * must be called first.
     */
    private String cityCode;

    @Override
    void loadCityChannels(String cityCode) {
        view.showLoading();
        this.cityCode = cityCode;
        // Hz, Nb and Nj go straight to the channel list. Any other city first calls
        // requestOpenCardWithoutPay, and lists channels only when its errCode is "9999"; any other
        // errCode just shows errMsg.
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            reloadChannels();
        } else {
            payApi.requestOpenCardWithoutPay(cityCode, new BaseObserver<commonRes>(view) {
                @Override
                protected void onSuccess(commonRes data) {
                    handleResult(data);
                }

                protected void handleResult(commonRes commonRes) {
                    if ("9999".equals(commonRes.errCode)) {
                        reloadChannels();
                    } else {
                        view.showMsg(commonRes.errMsg);
                    }
                }

                @Override
                protected void onFailure(String code, String msg) {
                    view.hideLoading();
                    view.showMsg(msg);
                }
            });
        }

    }

    @Override
    void reloadChannels() {
        // Reloads with the stored city code, not with any argument, so it repeats whatever
        // loadCityChannels last set.
        fetchChannels(cityCode);
    }

    @Override
    void requestPaySign(String code, String cityCode, String payRegular) {
        view.showLoading();
        payApi.signPayChannel(code, cityCode, "metro://com.app.shanghai.metro.thirdopenlist", payRegular, new BaseObserver<PaySignRsp>(view) {
            @Override
            protected void onSuccess(PaySignRsp data) {
                handleResult(data);
            }

            protected void handleResult(PaySignRsp rsp) {
                view.hideLoading();
                // The sign reaches the view only when errCode equals "9999". Any other code just
                // hides loading without a message.
                if (StringUtils.equals("9999", rsp.errCode)) {
                    view.onSignReceived(rsp.signInfo, code);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
            }
        });
    }

    private void fetchChannels(String cityCode) {
        // A detached view ends the fetch early, so late callbacks such as polling reloads do
        // nothing after detachment.
        if (null == view)
            return;
        view.showLoading();
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            payApi.getOpenMerchantList(new BaseObserver<MerchantListResp>(view) {
                @Override
                protected void onSuccess(MerchantListResp data) {
                    handleResult(data);
                }

                protected void handleResult(MerchantListResp merchantListResp) {
                    if ("9999".equals(merchantListResp.errCode)) {
                        // The poll timer is cancelled as soon as a "9999" merchant list arrives,
                        // so a reload triggered by polling also ends the polling.
                        TimeCountUtil.cancel();
                        List<QrMarchant> list = merchantListResp.data;
                        if (null != list) {
                            view.hideLoading();
                            for (QrMarchant qrMarchant : list) {
                                // Only merchants whose merchantId equals the city code become
                                // entries. Each match is shown as a one-item Alipay list, so with
                                // several matches the last one shown wins.
                                if (StringUtils.equals(qrMarchant.merchantId, cityCode)) {
                                    List<ChannelPayDetail> channels = new ArrayList<>();
                                    ChannelPayDetail channelPayDetail = new ChannelPayDetail();
                                    channelPayDetail.ChannelPay = CityPayCode.CityPayCodeAlipay.getCityPayCode();
                                    channelPayDetail.Status = qrMarchant.state;
                                    channels.add(channelPayDetail);
                                    (view).showPayList(channels);
                                }
                            }
                        }
                    } else {
                        view.showMsg(merchantListResp.errMsg);
                    }
                }

                @Override
                protected void onFailure(String code, String msg) {
                    view.showMsg(msg);
                }
            });
        } else {
            // For other cities the server's list is shown as is; a non-"9999" errCode shows errMsg
            // instead.
            payApi.getPayChannelList(cityCode, new BaseObserver<ChannelPayRsp>(view) {
                @Override
                protected void onSuccess(ChannelPayRsp data) {
                    handleResult(data);
                }

                protected void handleResult(ChannelPayRsp rsp) {
                    view.hideLoading();
                    if (StringUtils.equals(rsp.errCode, "9999")) {
                        (view).showPayList(rsp.list);
                    } else {
                        view.showMsg(rsp.errMsg);
                    }
                }

                @Override
                protected void onFailure(String code, String msg) {
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * True for 800 ms after a poll starts, so repeated visibility changes within that time do not
     * restart the timer.
     */
    private boolean inCooldown;

    public void pollPayResult(String cityCode, String code) {
        if (!inCooldown) {
            if (view != null)
                view.showLoading();
            inCooldown = true;
            // The Handler is created on the calling thread's looper, so pollPayResult must be
            // called from a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    inCooldown = false;
                }
            }, 800);
            // Any earlier interval is cancelled before a new one starts, so only one poll runs at
            // a time.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // The callback numbered 2 cancels the timer and hides loading, which ends the
                    // poll there. That callback still performs its own check below.
                    if (number == 2) {
                        TimeCountUtil.cancel();
                        if (null != view) {
                            view.hideLoading();
                        }
                    }
                    // Hz, Nb and Nj are rechecked by reloading the merchant list. Other cities
                    // query the sign state, and only a "9999" response with state true stops the
                    // timer and reloads.
                    if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                            || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                            || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                        reloadChannels();
                    } else {
                        payApi.getPaySignState(cityCode, code, new BaseResponseObserver<PayResultRsp>(view) {
                            @Override
                            protected void onSuccess(PayResultRsp data) {
                                handleResult(data);
                            }

                            protected void handleResult(PayResultRsp rsp) {
                                if (StringUtils.equals(rsp.errCode, "9999")) {
                                    if (rsp.state) {
                                        TimeCountUtil.cancel();
                                        reloadChannels();
                                        view.hideLoading();
                                    }
                                }
                            }

                            @Override
                            protected void onFailure(String code, String msg) {

                            }
                        });
                    }
                }
            });
        }
    }

    public void checkPayResult(String code, String cityCode) {
        // The query uses the stored this.cityCode. The cityCode argument is only passed on to
        // requestPaySign.
        payApi.getPaySignState(this.cityCode, code, new BaseResponseObserver<PayResultRsp>(view) {
            @Override
            protected void onSuccess(PayResultRsp data) {
                handleResult(data);
            }

            protected void handleResult(PayResultRsp rsp) {
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    // An open channel shows success. A channel that is not open yet asks for a
                    // sign with a null payRegular, which leads the view on to launch Alipay.
                    if (rsp.state) {
                        (view).showPaySuccess();
                        view.hideLoading();
                    } else {
                        requestPaySign(code, cityCode, null);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String msg) {

            }
        });
    }
}
