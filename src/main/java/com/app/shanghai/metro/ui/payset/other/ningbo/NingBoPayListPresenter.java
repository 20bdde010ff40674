/*
 * Loads the payment channels a city can open, checks whether a channel has been signed, and asks
 * for a new sign when it has not. For three city codes, channels come from the open-merchant list
 * and become one Alipay row; other cities first call requestOpenCardWithoutPay and then fetch
 * their channel list. pollPayResult repeats reloads or sign-state checks on a TimeCountUtil timer,
 * while confirmPay does one check ending in showPaySuccess or requestSign. Every network answer
 * counts as success only when errCode equals "9999".
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import android.os.Handler;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.api.MetroRepository;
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

public class NingBoPayListPresenter extends NingBoPayListContract.Presenter {

    /**
     * Repository behind all network requests; each call takes an observer bound to the current
     * view.
     */
    private MetroRepository payModel;

    /**
     * City code from the last loadCityChannels call; loadPayChannels and confirmPay read this
     * field rather than a passed value.
     */
    private String cityCode;

    /**
     * True for 800 ms after a pollPayResult call starts; calls arriving in that window are
     * dropped.
     */
    private boolean isRequesting;

    public NingBoPayListPresenter(MetroRepository payModel) {
        this.payModel = payModel;
    }



    @Override
    void loadCityChannels(String cityCode) {
        view.showLoading();
        this.cityCode = cityCode;
        // The three listed codes skip the open-card request and load channels directly.
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "") ||
                StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "") ||
                StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            loadPayChannels();
        } else {
            payModel.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((commonRes) response);
                }

                protected void handleResponse(commonRes resp) {
                    // Channels load only after the open-card request answers "9999"; any other
                    // code shows the server message.
                    if ("9999".equals(resp.errCode)) {
                        loadPayChannels();
                    } else {
                        view.showMsg(resp.errMsg);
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
    void loadPayChannels() {
            // Uses the cityCode stored by loadCityChannels, so loadCityChannels has to run first or
            // this uses null.
            loadChannels(cityCode);
    }

    @Override
    void requestSign(String channelPay, String cityCode, String payRandNo) {
        view.showLoading();
        payModel.signPayChannel(channelPay, cityCode,
                "metro://com.app.shanghai.metro.thirdopenlist", payRandNo, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((PaySignRsp) response);
            }

            protected void handleResponse(PaySignRsp resp) {
                view.hideLoading();
                // Only a "9999" answer hands signInfo to the view; any other answer just ends
                // loading.
                if (StringUtils.equals("9999", resp.errCode)) {
                    view.onPayChannelSign(resp.signInfo,channelPay);
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
            }
        });
    }

    private void loadChannels(String cityCode) {
        // With no attached view there is nothing to show results on, so no request is made.
        if(view == null){
            return;
        }
        view.showLoading();
        if(StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "") ||
                StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "") ||
                StringUtils.equals(cityCode,CityCode.CityCodeNj.getCityCode()+"")){
            payModel.getOpenMerchantList(new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((MerchantListResp) response);
                }

                protected void handleResponse(MerchantListResp resp) {
                    if ("9999".equals(resp.errCode)) {

                        // A successful merchant list cancels the poll timer, so pollPayResult's
                        // repeated reloads stop once a list arrives.
                        TimeCountUtil.cancel();
                        List<QrMarchant> list = resp.data;
                        if (list != null) {
                            view.hideLoading();
                            for (QrMarchant merchant : list) {
                                // Merchants are matched by merchantId against the city code; each
                                // match builds a one-row list with the Alipay code and that
                                // merchant's state. Each showChannels call replaces the previous
                                // rows, so the last match is what stays shown. Example: a matching
                                // merchant with state false yields one closed Alipay row.
                                if (StringUtils.equals(merchant.merchantId, cityCode)) {
                                    List<ChannelPayDetail> channelPayDetailList = new ArrayList<>();
                                    ChannelPayDetail channelPayDetail = new ChannelPayDetail();
                                    channelPayDetail.ChannelPay = CityPayCode.CityPayCodeAlipay.getCityPayCode();
                                    channelPayDetail.Status = merchant.state;
                                    channelPayDetailList.add(channelPayDetail);
                                    view.showChannels(channelPayDetailList);

                                }
                            }

                        }

                    } else {
                        view.showMsg(resp.errMsg);
                    }
                }

                @Override
                protected void onFailure(String code, String message) {
                    view.showMsg(message);
                }
            });

        }else {

            // Other cities get their channel list from the server and pass it to the view
            // unchanged.
            payModel.getPayChannelList(cityCode, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((ChannelPayRsp) response);
                }

                protected void handleResponse(ChannelPayRsp resp) {
                    view.hideLoading();
                    if (StringUtils.equals(resp.errCode, "9999")) {
                        view.showChannels(resp.list);
                    } else {
                        view.showMsg(resp.errMsg);
                    }
                }

                @Override
                protected void onFailure(String code, String message) {
                    view.hideLoading();
                }
            });
        }
    }

    public void pollPayResult(String cityCode,String channelPay){
        if(isRequesting){
            return;
        }
        if (view != null)
            view.showLoading();

        isRequesting = true;
        // new Handler() uses the calling thread's Looper, so the flag is cleared on that thread
        // after 800 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRequesting = false;
            }
        },800);
        // Any earlier timer is cancelled before the new interval starts, so only one poll runs at
        // a time.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // On the tick numbered 2 the timer is cancelled and loading is hidden, but the
                // check below still runs once more on that tick.
                if(number == 2){
                    TimeCountUtil.cancel();
                    if(view != null) {
                        view.hideLoading();
                    }
                }

                // The three listed codes reload the merchant list, whose success also cancels the
                // timer; other cities query the sign state instead.
                if((StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "") ||
                        StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")||
                        StringUtils.equals(cityCode,CityCode.CityCodeNj.getCityCode()+""))){
                    loadPayChannels();
                }else{
                    payModel.getPaySignState(cityCode, channelPay , new BaseResponseObserver(view) {
                        @Override
                        protected void onSuccess(BaseResponse response) {
                            handleResponse((PayResultRsp) response);
                        }

                        protected void handleResponse(PayResultRsp  resp) {
                            // Only a successful answer with state true stops polling and reloads
                            // channels; false or a failure leaves the timer running for the next
                            // tick.
                            if(StringUtils.equals(resp.errCode,"9999") && resp.state) {
                                TimeCountUtil.cancel();
                                loadPayChannels();
                                view.hideLoading();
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

    public void confirmPay(String channelPay,String cityCode){
        // The query uses the stored cityCode field, while requestSign below gets the cityCode
        // argument; the fragment passes the same code for both.
        payModel.getPaySignState(this.cityCode, channelPay , new BaseResponseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((PayResultRsp) response);
            }

            protected void handleResponse(PayResultRsp  resp) {
                if(StringUtils.equals(resp.errCode,"9999") ) {
                    // state true shows success; false requests a sign with a null payRandNo, whose
                    // answer reaches the view through onPayChannelSign.
                    if(resp.state){
                        view.showPaySuccess();
                        view.hideLoading();
                    }else {
                        requestSign(channelPay,cityCode,null);
                    }

                }
            }

            // Failures are ignored, so the view gets no message and its loading state is left as
            // it was.
            @Override
            protected void onFailure(String code, String message) {

            }
        });
    }


}
