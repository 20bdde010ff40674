/*
 * Drives the pay-channel list for a city through MetroRepository and reports results to the
 * attached view. For the CityCodeHz, Nb and Nj codes, opening state is read from the merchant list
 * and a single Alipay row is shown. Any other city is first opened without payment, then its
 * channels are listed from the channel endpoint. loadChannels stores the city code that refresh
 * and checkPayResult reuse, so it must run before them. startPolling repeatedly re-checks signing
 * state on the shared TimeCountUtil timer. checkPayResult either reports success or requests a new
 * sign payload.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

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

/**
 * 杭州开卡记录presenter
 */

public class HangZhouPayListPresenter extends HangZhouPayListContract.Presenter {

    private MetroRepository repository;
    /**
     * Set by loadChannels. refresh and checkPayResult read it instead of taking a city code.
     */
    private String cityCode;
    /**
     * True for 800 ms after startPolling begins a sequence. Further calls during that window are
     * ignored.
     */
    private boolean clickLocked;

    public HangZhouPayListPresenter(MetroRepository repository) {
        this.repository = repository;
    }

    @Override
    void loadChannels(String cityCode) {
        view.showLoading();
        this.cityCode = cityCode;
        //杭州、宁波和南京直接刷新列表
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "") || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "") || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            refresh();
        } else {
            // Other cities must first be opened without payment, and only errCode "9999" goes on
            // to the list; any other code shows the message.
            repository.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    handleResponse((commonRes) baseResponse);
                }

                protected void handleResponse(commonRes response) {
                    if ("9999".equals(response.errCode)) {
                        refresh();
                    } else {
                        view.showMsg(response.errMsg);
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
    void refresh() {
        loadChannelList(cityCode);
    }

    @Override
    void requestPaySign(final String payCode, String cityCode, String orderNo) {
        view.showLoading();
        // A fixed app-scheme string is sent to signPayChannel along with the order number. The
        // order number is null when the call comes from checkPayResult.
        repository.signPayChannel(payCode, cityCode, "metro://com.app.shanghai.metro.thirdopenlist", orderNo, new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((PaySignRsp) baseResponse);
            }

            protected void handleResponse(PaySignRsp response) {
                view.hideLoading();
                // A reply other than "9999" only hides the spinner and shows no message.
                if (StringUtils.equals("9999", response.errCode)) {
                    view.showPaySign(response.signInfo, payCode);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                view.hideLoading();
            }
        });
    }

    private void loadChannelList(String cityCode) {
        // Returns early if no view is attached, since every branch below calls the view.
        if (view == null) return;
        view.showLoading();
        //杭州、宁波和南京从商户列表读取开通状态
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "") || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "") || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            // getOpenMerchantList takes no city argument, so the city's entry is picked out of the
            // response instead.
            repository.getOpenMerchantList(new BaseObserver(this.view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    handleResponse((MerchantListResp) baseResponse);
                }

                protected void handleResponse(MerchantListResp response) {
                    if ("9999".equals(response.errCode)) {
                        // A successful reply cancels the shared timer, which ends any polling
                        // started by startPolling.
                        TimeCountUtil.cancel();
                        List<QrMarchant> data = response.data;
                        if (data != null) {
                            view.hideLoading();
                            for (QrMarchant item : data) {
                                // Each merchant whose merchantId equals the city code produces a
                                // one-row Alipay list carrying that merchant's state. With several
                                // matches, showChannels runs once per match and the last one stays
                                // shown. With no match, the adapter keeps its previous data.
                                if (StringUtils.equals(item.merchantId, cityCode)) {
                                    List<ChannelPayDetail> list = new ArrayList<>();
                                    ChannelPayDetail myCardDetail = new ChannelPayDetail();
                                    myCardDetail.ChannelPay = CityPayCode.CityPayCodeAlipay.getCityPayCode();
                                    myCardDetail.Status = item.state;//将状态设置给默认支付渠道项
                                    list.add(myCardDetail);
                                    view.showChannels(list);
                                }
                            }
                        }
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMsg) {
                    view.showMsg(errorMsg);
                }
            });
        } else {
            // Other cities show whatever channel list the server returns for that code.
            repository.getPayChannelList(cityCode, new BaseObserver(view) {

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
                protected void onFailure(String errorCode, String errorMsg) {
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * 轮询检测签约状态
     */
    public void startPolling(String cityCode, String payType) {
        // A second call within 800 ms of the first is dropped. new Handler() binds to the calling
        // thread's Looper, so this must be called from a thread that has one, such as the main
        // thread.
        if (!clickLocked) {
            if (view != null) {
                view.showLoading();
            }
            clickLocked = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    clickLocked = false;
                }
            }, 800);
            // Cancels any earlier ticker so only one polling sequence runs at a time.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long count) {
                    // On the tick counted as 2, the ticker is cancelled and the spinner hidden.
                    // The status check below still runs for that tick, so polling ends after it.
                    if (count == 2) {
                        TimeCountUtil.cancel();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    // The cityCode parameter, not the field, chooses the branch here. refresh
                    // still lists using the field.
                    if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "") || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "") || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                        //杭州、南京和宁波直接刷新列表
                        refresh();
                    } else {
                        repository.getPaySignState(cityCode, payType, new BaseResponseObserver(view) {

                            @Override
                            protected void onSuccess(BaseResponse baseResponse) {
                                handleResponse((PayResultRsp) baseResponse);
                            }

                            // A signed state stops polling at once and reloads the list. An
                            // unsigned or failed reply waits for the next tick.
                            protected void handleResponse(PayResultRsp response) {
                                if (StringUtils.equals(response.errCode, "9999")) {
                                    if (response.state) {
                                        TimeCountUtil.cancel();
                                        refresh();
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

    public void checkPayResult(String payType, String cityCode) {
        // The query uses the stored field city code. The cityCode parameter is only passed on to
        // requestPaySign.
        repository.getPaySignState(this.cityCode, payType, new BaseResponseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((PayResultRsp) baseResponse);
            }

            protected void handleResponse(PayResultRsp response) {
                if (StringUtils.equals(response.errCode, "9999")) {
                    // If already signed, success is shown. Otherwise a fresh sign payload is
                    // fetched, which for Alipay opens the app again through showPaySign.
                    if (response.state) {
                        view.showPaySuccess();
                        view.hideLoading();
                    } else {
                        requestPaySign(payType, cityCode, null);
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
            }
        });
    }
}
