/*
 * Runs the network side of opening a city's pay channels for a View2 screen. loadChannels stores
 * the city and, for CityCodeHz, CityCodeNb and CityCodeNj, goes straight to the list. For any
 * other city it first calls requestOpenCardWithoutPay and lists channels only if that returns
 * 9999. Those three cities build their list from the merchant list as one Alipay entry; others
 * take the server's channel list. requestSign hands a signature to the view, and pollPayResult and
 * checkPayResult query the sign state afterwards, reloading the list or showing success once the
 * state is set.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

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

public class HeFeiPayListPresenter extends PayListContract.Presenter {

    private MetroRepository apiService;
    /**
     * City stored by loadChannels and read by reloadChannels and checkPayResult, so loadChannels
     * must run before either.
     */
    private String cityCode;

    public HeFeiPayListPresenter(MetroRepository iRepositoryManager) {
        this.apiService = iRepositoryManager;
    }

    @Override
    void loadChannels(String city) {
        view.showLoading();
        cityCode = city;
        // The three codes below skip the open-card call; every other city must pass it before the
        // list is requested.
        if (StringUtils.equals(city, CityCode.CityCodeHz.getCityCode() + "") ||
                StringUtils.equals(city, CityCode.CityCodeNb.getCityCode() + "") ||
                StringUtils.equals(city, CityCode.CityCodeNj.getCityCode() + "")) {
            reloadChannels();
        } else {
            apiService.requestOpenCardWithoutPay(cityCode, new BaseObserver(this.view) {
                @Override
                protected void onSuccess(BaseResponse baseRspEntity) {
                    handleResponse((commonRes) baseRspEntity);
                }

                protected void handleResponse(commonRes baseRsp) {
                    // Any code other than "9999" shows the message.
                    if ("9999".equals(baseRsp.errCode)) {
                        reloadChannels();
                    } else {
                        view.showMsg(baseRsp.errMsg);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMsg) {
                    view.hideLoading();
                    view.showMsg(errorMsg);
                }
            });
        }

    }

    @Override
    void reloadChannels() {

        // Uses the stored cityCode rather than an argument, so it repeats the city from the last
        // loadChannels.
        requestChannelList(cityCode);
    }

    @Override
    void requestSign(String channelPay, String cityCode, String type) {
        view.showLoading();
        // type is forwarded as given; the fragment passes null.
        apiService.signPayChannel(channelPay, cityCode, "metro://com.app.shanghai.metro.thirdopenlist", type, new BaseObserver(this.view) {
            @Override
            protected void onSuccess(BaseResponse baseRspEntity) {
                handleResponse((PaySignRsp) baseRspEntity);
            }

            protected void handleResponse(PaySignRsp baseRsp) {
                view.hideLoading();
                // Only 9999 reaches the view; other codes and failures just hide loading and show
                // no message.
                if (StringUtils.equals("9999", baseRsp.errCode)) {
                    view.onSignReceived(baseRsp.signInfo, channelPay);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                view.hideLoading();
            }
        });
    }


    private void requestChannelList(String cityCode) {
        // Does nothing when view is null.
        if (this.view != null) {
            view.showLoading();
            if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "") ||
                    StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "") ||
                    StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                apiService.getOpenMerchantList(new BaseObserver(this.view) {
                    @Override
                    protected void onSuccess(BaseResponse baseRspEntity) {
                        handleResponse((MerchantListResp) baseRspEntity);
                    }

                    protected void handleResponse(MerchantListResp rsp) {
                        if ("9999".equals(rsp.errCode)) {
                            // A successful merchant reply also cancels the poll timer, since for
                            // these cities each poll tick ends up here through reloadChannels.
                            TimeCountUtil.cancel();
                            List<QrMarchant> list = rsp.data;
                            if (list != null) {
                                view.hideLoading();
                                for (QrMarchant qrMarchant : list) {
                                    // Each merchant whose merchantId equals the city code yields a
                                    // one-item Alipay list whose Status is the merchant state;
                                    // with several matches each one replaces the last, and with
                                    // none the view is left unchanged.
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
                    protected void onFailure(String errorCode, String errorMsg) {
                        view.showMsg(errorMsg);
                    }
                });

            } else {
                apiService.getPayChannelList(cityCode, new BaseObserver(this.view) {
                    @Override
                    protected void onSuccess(BaseResponse baseRspEntity) {
                        handleResponse((ChannelPayRsp) baseRspEntity);
                    }

                    protected void handleResponse(ChannelPayRsp baseRsp) {
                        view.hideLoading();
                        if (StringUtils.equals(baseRsp.errCode, "9999")) {
                            // The server's list is passed to the view as is.
                            view.showChannels(baseRsp.list);
                        } else {
                            view.showMsg(baseRsp.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String errorMsg) {
                        view.hideLoading();
                    }
                });
            }
        }

    }

    /**
     * True for 800 ms after a poll starts, so a second call in that window is ignored; e.g. calls
     * at 0, 500 and 900 ms start polls only at 0 and 900.
     */
    private boolean inProgress;

    public void pollPayResult(String cityCode, String channel) {
        if (!inProgress) {
            if (this.view != null) {
                this.view.showLoading();
            }
            inProgress = true;
            // new Handler() binds to the calling thread's Looper, so pollPayResult must be called
            // on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    inProgress = false;
                }
            }, 800L);
            // A new poll cancels the previous interval before starting its own.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // The callback numbered 2 cancels the interval and hides loading, then still
                    // runs its query below, so it is the last query of this poll.
                    if (number == 2) {
                        TimeCountUtil.cancel();
                        if (HeFeiPayListPresenter.this.view != null) {
                            HeFeiPayListPresenter.this.view.hideLoading();
                        }
                    }

                    // For these three cities each tick reloads the merchant list, whose success
                    // cancels the interval; other cities query the sign state of channel.
                    if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "") ||
                            StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "") ||
                            StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                        reloadChannels();
                    } else {
                        apiService.getPaySignState(cityCode, channel, new BaseResponseObserver(HeFeiPayListPresenter.this.view) {

                            @Override
                            protected void onSuccess(BaseResponse baseRspEntity) {
                                handleResponse((PayResultRsp) baseRspEntity);
                            }


                            protected void handleResponse(PayResultRsp baseRsp) {
                                if (StringUtils.equals(baseRsp.errCode, "9999")) {
                                    // Only a set state ends the poll early; an unset state,
                                    // another code or a failure leaves the next tick to try again.
                                    if (baseRsp.state) {
                                        TimeCountUtil.cancel();
                                        reloadChannels();
                                        view.hideLoading();
                                    }
                                }
                            }

                            @Override
                            protected void onFailure(String errorCode, String errorMsg) {

                            }
                        });
                    }
                }
            });
        }
    }


    public void checkPayResult(String channelPay, String cityCode) {
        // Queries with the city stored by loadChannels; the cityCode argument is used only if
        // signing is retried below.
        apiService.getPaySignState(this.cityCode, channelPay, new BaseResponseObserver(HeFeiPayListPresenter.this.view) {

            @Override
            protected void onSuccess(BaseResponse baseRspEntity) {
                handleResponse((PayResultRsp) baseRspEntity);
            }


            protected void handleResponse(PayResultRsp baseRsp) {
                // Any code other than 9999, like a failure, leaves the view unchanged.
                if (StringUtils.equals(baseRsp.errCode, "9999")) {
                    if (baseRsp.state) {
                        view.showSuccess();
                        view.hideLoading();
                    } else {
                        //未开通，重新签约
                        requestSign(channelPay, cityCode, null);
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {

            }
        });
    }


}
