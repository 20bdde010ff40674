/*
 * Loads and refreshes the pay channels that a city can open, and drives the sign-up check for one
 * channel. loadChannels stores the city code that refreshChannels and checkPayState reuse. For the
 * CityCodeHz, CityCodeNb and CityCodeNj codes it lists merchants directly; for any other code it
 * first sends an open request and lists channels only after errCode "9999". checkPayState asks for
 * the sign state and either reports success or calls applyOpen, whose response goes to the view.
 * pollPayResult queries again on each TimeCountUtil tick until a signed state or tick 2 stops the
 * shared timer.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import android.os.Handler;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

public class PayOpenPresenterImpl extends PayOpenContract.PayOpenPresenter {
    /**
     * Repository used for every network call here. It is fixed at construction.
     */
    private MetroRepository payService;
    /**
     * City code saved by loadChannels. refreshChannels and checkPayState read it, so they depend
     * on loadChannels having run first.
     */
    private String cityCode;
    /**
     * Set by pollPayResult and cleared by a delayed Handler task. While it is true, further polls
     * return at once.
     */
    private boolean busy;

    public PayOpenPresenterImpl(MetroRepository payService) {
        this.payService = payService;

    }

    @Override
    void loadChannels(String cityCode) {
        view.showLoading();
        this.cityCode = cityCode;
        // The CityCodeHz, CityCodeNb and CityCodeNj codes skip the open request and go straight to
        // the merchant-list path in fetchChannels.
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            refreshChannels();
        } else {
            // Any other city first sends an open request. Only errCode "9999" continues to the
            // channel list; any other code shows errMsg.
            payService.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    handleResponse((commonRes) baseResponse);
                }

                protected void handleResponse(commonRes commonRes) {
                    if ("9999".equals(commonRes.errCode)) {
                        refreshChannels();

                    }else{
                        view.showMsg(commonRes.errMsg);
                    }
                }

                @Override
                protected void onFailure(String code, String message) {
                    view.hideLoading();
                    view.showMsg(message);
                }
            });

        }

    }

    @Override
    void refreshChannels() {
        // Uses the stored code rather than a parameter, so a poll refreshes the city that was
        // loaded last.
        fetchChannels(this.cityCode);
    }

    @Override
    void applyOpen(String cityCode, String channelPay, String merchant) {
        view.showLoading();
        payService.getXmSignApply(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((XmSignApplyRsp) baseResponse);
            }

            // Only errCode "9999" reaches openJdPay. Other codes and failures just hide the
            // loading indicator and show no message.
            protected void handleResponse(XmSignApplyRsp response) {
                view.hideLoading();
                if (StringUtils.equals(response.errCode, "9999")) {
                    view.openJdPay(response);
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
            }
        });
    }

    private void fetchChannels(final String cityCode) {
        // Returns when no view is attached, because every callback below dereferences view.
        if (view == null) return;
        view.showLoading();
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            // For the three listed cities the list is built locally from the merchant list. Each
            // merchant whose merchantId equals the city code becomes a one-item list holding an
            // Alipay entry with the merchant's state.
            payService.getOpenMerchantList(new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    handleResponse((MerchantListResp) baseResponse);
                }

                protected void handleResponse(MerchantListResp response) {
                    if ("9999".equals(response.errCode)) {
                        // A successful response stops any timer started by pollPayResult. For
                        // these cities each poll tick comes through here, so the first "9999" ends
                        // polling.
                        TimeCountUtil.cancel();
                        List<QrMarchant> list = response.data;
                        // When there are duplicate matches, showChannels runs once per match and
                        // the last match replaces the earlier ones.
                        if (list != null) {
                            view.hideLoading();
                            for (QrMarchant merchant : list) {
                                if (StringUtils.equals(merchant.merchantId, cityCode)) {
                                    List<ChannelPayDetail> detailList = new ArrayList<>();
                                    ChannelPayDetail detail = new ChannelPayDetail();
                                    detail.ChannelPay = CityPayCode.CityPayCodeAlipay.getCityPayCode();
                                    detail.Status = merchant.state;
                                    detailList.add(detail);
                                    view.showChannels(detailList);
                                }
                            }

                        }

                    } else {
                        view.showMsg(response.errMsg);
                    }
                }

                // Failures show the message.
                @Override
                protected void onFailure(String code, String message) {
                    view.showMsg(message);
                }
            });

        } else {

            // Other cities take the server's list as it is. Failures hide loading without a
            // message.
            payService.getPayChannelList(cityCode, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    handleResponse((ChannelPayRsp) baseResponse);
                }

                protected void handleResponse(ChannelPayRsp response) {
                    view.hideLoading();
                    if (StringUtils.equals(response.errCode, "9999")) {
                        view.showChannels(response.list);
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }

                @Override
                protected void onFailure(String code, String message) {
                    view.hideLoading();
                }
            });

        }

    }

    /**
     * Polls the sign state on TimeCountUtil ticks. The fragment calls it after a JD Pay success
     * result or a visibility change.
     */
    public void pollPayResult(final String cityCode, final String channelPay) {
        // Ignore repeated calls within 800 ms
        if (busy) return;
        if (this.view != null) {
            this.view.showLoading();
        }
        busy = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = false;
            }
        }, 800);
        // Cancelling before interval keeps a single timer running. TimeCountUtil is static state,
        // and fetchChannels and the fragment's onDestroy also cancel it.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // When the tick number reaches 2, polling ends and loading is hidden, but the
                // query below still runs on that tick.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                // For the three listed cities a tick just refreshes the merchant list, and a
                // successful refresh cancels the timer.
                if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                        || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                        || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                    refreshChannels();

                } else {

                    payService.getPaySignState(cityCode, channelPay, new BaseResponseObserver(view) {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            handleResponse((PayResultRsp) baseResponse);
                        }

                        protected void handleResponse(PayResultRsp response) {
                            // Only "9999" with state true stops the timer and reloads the
                            // channels. An unsigned answer waits for the next tick.
                            if (StringUtils.equals(response.errCode, "9999")) {
                                if (response.state) {
                                    TimeCountUtil.cancel();
                                    refreshChannels();
                                    view.hideLoading();
                                }
                            }
                        }

                        @Override
                        protected void onFailure(String code, String message) {

                        }
                    });
                }


            }
        });

    }

    public void checkPayState(final String channelPay, final String cityCode) {
        // Queries with the stored city code and the given channel. A signed state shows
        // success; otherwise a sign apply is requested.
        payService.getPaySignState(this.cityCode, channelPay, new BaseResponseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((PayResultRsp) baseResponse);
            }

            protected void handleResponse(PayResultRsp response) {
                if (StringUtils.equals(response.errCode, "9999")) {
                    // A signed state switches the view to success, an unsigned one goes on to the
                    // sign apply, and a code other than "9999" does nothing.
                    if (response.state) {
                        view.showSuccess();
                        view.hideLoading();
                    } else {
                        applyOpen(channelPay, cityCode, null);
                    }
                }

            }

            @Override
            protected void onFailure(String code, String message) {

            }
        });
    }
}
