/*
 * Fetches payment channel state from MetroRepository and drives the PayView through loading,
 * listing, signing and success. loadChannels stores the city code that refresh and checkPayResult
 * read later. For the CityCodeHz, CityCodeNb and CityCodeNj codes, channels come from the
 * open-merchant list; for other codes, an open-card request comes before a per-city channel list.
 * pollPayResult starts a shared TimeCountUtil interval that refreshes or queries the signing state
 * on each tick. checkPayResult either reports success or falls back to requestPaySign, whose
 * result goes to view.startAlipayPay. Every response handler here branches on errCode "9999".
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import android.os.Handler;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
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

public class NanJingPayPresenter extends NanJingPayContract.PayPresenter {
    /**
     * Carries every network call made by this presenter.
     */
    private MetroRepository payService;
    /**
     * Set by loadChannels and read by refresh and checkPayResult. It stays null until loadChannels
     * runs.
     */
    private String cityCode;
    /**
     * Debounce flag. It is true for 800 ms after a poll starts, and further pollPayResult calls
     * return at once during that time.
     */
    private boolean isPolling;

    public NanJingPayPresenter(MetroRepository service) {
        this.payService = service;
    }


    @Override
    void loadChannels(String cityCode) {
        // For other cities, a travel-type response with a non-success code shows its message.
        view.showLoading();
        // Stored before either branch because refresh reads this field and does not take the code
        // as an argument.
        this.cityCode = cityCode;

        // The three merchant-list codes need no open-card step and go straight to refresh.
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            refresh();
        } else {
            // Other codes first ask the server to open a card. Only an errCode of "9999" goes on
            // to load the channel list.
            payService.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse t) {
                    handleResponse((commonRes) t);
                }

                protected void handleResponse(commonRes rsp) {
                    if ("9999".equals(rsp.errCode)) {
                        refresh();
                    } else {
                        view.showMsg(rsp.errMsg);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String message) {
                    // A transport failure hides the loading indicator and shows the message.
                    view.hideLoading();
                    view.showMsg(message);
                }
            });
        }

    }

    @Override
    void refresh() {
        // Delegates to fetchChannels with the stored field, so it depends on loadChannels having
        // run.
        fetchChannels(cityCode);
    }

    //获取签约信息
    @Override
    void requestPaySign(String payChannel, String merchantId, String payPlatForm) {
        view.showLoading();
        // A fixed return address in the app's own metro scheme, sent to the server with the
        // signing request.
        String returnUrl = "metro://com.app.shanghai.metro.thirdopenlist";
        payService.signPayChannel(payChannel, merchantId, returnUrl, payPlatForm, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse t) {
                handleResponse((PaySignRsp) t);
            }

            protected void handleResponse(PaySignRsp rsp) {
                view.hideLoading();
                // Only errCode "9999" passes signInfo on, together with the channel, so the view
                // can ignore non-Alipay channels. Any other code just hides the loading indicator.
                if (StringUtils.equals("9999", rsp.errCode)) {
                    view.startAlipayPay(rsp.signInfo, payChannel);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                view.hideLoading();
            }
        });
    }


    private void fetchChannels(String cityCode) {
        // Returns early when the view is detached, because every branch below calls view methods.
        if (null == view) {
            return;
        }
        view.showLoading();
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {

            // The three merchant-list codes read channel state from the open-merchant list instead
            // of a per-city channel list.
            payService.getOpenMerchantList(new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse t) {
                    handleResponse((MerchantListResp) t);
                }

                protected void handleResponse(MerchantListResp rsp) {
                    if ("9999".equals(rsp.errCode)) {
                        // Cancelling the shared interval here ends polling for these three codes.
                        // Each poll tick calls refresh, so the first "9999" merchant list response
                        // stops further ticks.
                        TimeCountUtil.cancel();
                        List<QrMarchant> datas = rsp.data;
                        // Loading is hidden, and channels shown, only when the data list is
                        // non-null.
                        if (null != datas) {
                            view.hideLoading();


                            for (QrMarchant qrMarchant : datas) {
                                // A merchant matches when its merchantId equals the city code.
                                // Each match becomes a one-item list with the Alipay pay code and
                                // the merchant's state. Because showChannels replaces the list,
                                // the last match wins when there are several.
                                if (StringUtils.equals(qrMarchant.merchantId, cityCode)) {
                                    List<ChannelPayDetail> channelPayDetails = new ArrayList<>();
                                    ChannelPayDetail channelPayDetail = new ChannelPayDetail();
                                    channelPayDetail.ChannelPay = CityPayCode.CityPayCodeAlipay.getCityPayCode();
                                    channelPayDetail.Status = qrMarchant.state;
                                    channelPayDetails.add(channelPayDetail);
                                    view.showChannels(channelPayDetails);
                                }
                            }
                        }

                    } else {
                        view.showMsg(rsp.errMsg);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String message) {
                    // A transport failure shows the message.
                    view.showMsg(message);
                }
            });
            return;
        }

        // Other codes fetch the city's channel list and pass rsp.list to the view as it is.
        payService.getPayChannelList(cityCode,
                new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        handleResponse((ChannelPayRsp) t);
                    }

                    protected void handleResponse(ChannelPayRsp rsp) {
                        view.hideLoading();
                        if (StringUtils.equals(rsp.errCode, "9999")) {
                            view.showChannels(rsp.list);
                        } else {
                            view.showMsg(rsp.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String message) {
                        view.hideLoading();
                    }
                });
    }


    //轮询查询
    public void pollPayResult(final String cityCode, final String payChannel) {
        // A second call within the 800 ms window returns without touching the timer or the view.
        if (isPolling) {
            return;
        }

        if (null != view) {
            view.showLoading();
        }

        isPolling = true;
        // new Handler() binds to the calling thread's looper, so this method must be called from a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isPolling = false;
            }
        }, 800);


        // Cancels whatever interval TimeCountUtil is running before starting this one.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // When the tick counter reaches 2, the timer is cancelled and loading is hidden.
                // That tick still runs the query below.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    if (null != view) {
                        view.hideLoading();
                    }
                }

                // For the three merchant-list codes, each tick only reloads the list, and a "9999"
                // reload cancels the timer in fetchChannels.
                if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                        || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                        || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                    refresh();
                    return;
                }
                // Other codes query the signing state for the given city and channel on each tick.
                payService.getPaySignState(cityCode, payChannel,
                        new BaseResponseObserver(view) {
                            @Override
                            protected void onSuccess(BaseResponse t) {
                                handleResponse((PayResultRsp) t);
                            }

                            protected void handleResponse(PayResultRsp rsp) {
                                if (StringUtils.equals(rsp.errCode, "9999")) {
                                    // A true state stops the timer, reloads the channels and hides
                                    // loading. A false state leaves the timer running for the next
                                    // tick.
                                    if (rsp.state) {
                                        TimeCountUtil.cancel();
                                        refresh();
                                        view.hideLoading();
                                    }
                                }
                            }

                            @Override
                            protected void onFailure(String errorCode, String message) {

                            }
                        });


            }
        });
    }


    //查询结果是否成功
    public void checkPayResult(final String paychannel, final String merchantId) {
        // Uses the cityCode field set by loadChannels, not a parameter, so loadChannels must have
        // run first.
        payService.getPaySignState(cityCode, paychannel,
                new BaseResponseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        handleResponse((PayResultRsp) t);
                    }

                    protected void handleResponse(PayResultRsp rsp) {
                        if (StringUtils.equals(rsp.errCode, "9999")) {
                            // A true state shows success. A false state requests a new signature
                            // with a null platform. A response whose errCode is not "9999" does
                            // nothing.
                            if (rsp.state) {
                                view.showOpenSuccess();
                                view.hideLoading();
                            } else {
                                requestPaySign(paychannel, merchantId, null);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String message) {

                    }
                });
    }

}
