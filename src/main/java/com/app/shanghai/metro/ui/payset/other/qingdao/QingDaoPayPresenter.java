/*
 * Drives the pay-channel screen: it loads a city's channels, checks whether a channel is signed,
 * requests signing and polls until the sign shows up. loadChannels stores the code in merchantId,
 * which reloadChannels and checkPayResult reuse, so it must run first. The Hz, Nb and Nj codes
 * build an Alipay-only list from the open merchant list; other codes open the card first and then
 * fetch the server's channel list. Polling runs on the static TimeCountUtil interval, which
 * several callbacks cancel once a result arrives.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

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

public class QingDaoPayPresenter extends PayContract.AbstractPayPresenter {
    private MetroRepository repository;
    /**
     * True for 800 ms after each accepted pollPayResult call; calls in that window are ignored.
     */
    private boolean polling;
    /**
     * Set by loadChannels and read by reloadChannels and checkPayResult; null until loadChannels
     * runs.
     */
    private String merchantId;

    public QingDaoPayPresenter(MetroRepository repository) {
        this.repository = repository;
    }

    @Override
    void loadChannels(String cityCode) {
        view.showLoading();
        merchantId = cityCode;
        // The Hz, Nb and Nj codes skip the open-card request and go straight to the list.
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            reloadChannels();
        } else {
            // Other codes call requestOpenCardWithoutPay first; only a 9999 reply leads on to the
            // list, and onFailure hides loading and shows the message.
            repository.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse data) {
                    handleResponse(((commonRes) data));
                }

                protected void handleResponse(commonRes rsp) {
                    // "9999" is the success code throughout this presenter. "5016" gets a dialog
                    // and other codes get a short message.
                    if ("9999".equals(rsp.errCode)) {
                        reloadChannels();
                    } else if (StringUtils.equals(rsp.errCode, "5016")) {
                        view.showMessage(rsp.errMsg);
                    } else {
                        view.showMsg(rsp.errMsg);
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
    void reloadChannels() {
        // Reuses merchantId, so the list follows whatever code the last loadChannels call stored.
        fetchChannelList(merchantId);
    }

    @Override
    void requestSign(String channelPay, String cityCode,String from) {
        view.showLoading();
        repository.signPayChannel(channelPay,
                cityCode,
                "metro://com.app.shanghai.metro.thirdopenlist",from,
                new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        handleResponse(((PaySignRsp) data));
                    }

                    protected void handleResponse(PaySignRsp rsp) {
                        // Loading is hidden before the code check, so success and error both end
                        // it; the channelPay passed on is this method's argument, not a value from
                        // the reply.
                        view.hideLoading();
                        if (StringUtils.equals("9999", rsp.errCode)) {
                            view.onSignReceived(rsp.signInfo, channelPay);
                        } else {
                            view.showMsg(rsp.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.hideLoading();
                    }
                });
    }

    private void fetchChannelList(String marchantId) {
        // Does nothing while view is null.
        if (null != view) {
            view.showLoading();
            if (StringUtils.equals(marchantId, CityCode.CityCodeHz.getCityCode() + "")
                    || StringUtils.equals(marchantId, CityCode.CityCodeNb.getCityCode() + "")
                    || StringUtils.equals(marchantId, CityCode.CityCodeNj.getCityCode() + "")) {
                // For these codes the list comes from the open merchant list, not from a
                // per-merchant channel list.
                repository.getOpenMerchantList(new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        handleResponse(((MerchantListResp) data));
                    }

                    protected void handleResponse(MerchantListResp rsp) {
                        if ("9999".equals(rsp.errCode)) {
                            // A 9999 reply cancels the poll interval: while polling, these codes
                            // reload the list on every tick, so a successful reload ends the loop.
                            TimeCountUtil.cancel();
                            List<QrMarchant> list = rsp.data;
                            // With non-null data loading is hidden even when no entry matches, and
                            // in that case the shown list stays as it was.
                            if (list != null) {
                                view.hideLoading();
                                for (QrMarchant marchant : list) {
                                    // Each matching merchant yields a one-item list with an Alipay
                                    // entry whose Status is the merchant's state; with duplicate
                                    // matches the last list shown wins. Example: state true gives
                                    // a single signed Alipay card.
                                    if (StringUtils.equals(marchant.merchantId, marchantId)) {
                                        List<ChannelPayDetail> channelPayDetails = new ArrayList<>();
                                        ChannelPayDetail payDetail = new ChannelPayDetail();
                                        payDetail.ChannelPay = CityPayCode.CityPayCodeAlipay.getCityPayCode();
                                        payDetail.Status = marchant.state;
                                        channelPayDetails.add(payDetail);
                                        view.showChannelList(channelPayDetails);
                                    }
                                }
                            }
                        } else {
                            view.showMsg(rsp.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.showMsg(message);
                    }
                });
            } else {
                // Other codes get the server's channel list for this merchant id directly.
                repository.getPayChannelList(marchantId, new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        handleResponse(((ChannelPayRsp) data));
                    }

                    protected void handleResponse(ChannelPayRsp rsp) {
                        // Hiding loading before the check covers both outcomes; rsp.list is passed
                        // to the view unchanged.
                        view.hideLoading();
                        if (StringUtils.equals(rsp.errCode, "9999")) {
                            view.showChannelList(rsp.list);
                        } else {
                            view.showMsg(rsp.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.hideLoading();
                    }
                });
            }
        }
    }

    /**
     * Starts or restarts the sign-state poll for one merchant and channel; the fragment calls it
     * from refreshPayState.
     */
    public void pollPayResult(String marchantId, String channelPay) {
        if (!polling) {
            if (view != null) {
                view.showLoading();
            }
            // ignore repeated calls for 800 ms
            polling = true;
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // thread that has one. Example: calls at 0 ms and 500 ms start one poll, and a call at
            // 900 ms starts another.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    polling = false;
                }
            }, 800);

            // Cancelling first keeps a single interval alive, so each accepted call replaces any
            // running poll.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // The tick numbered 2 cancels the interval and hides loading, but it still
                    // runs the check below, which makes it the last attempt.
                    if (number == 2) {
                        TimeCountUtil.cancel();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                    // Hz, Nb and Nj codes poll by reloading the list, whose success cancels the
                    // interval; other codes ask getPaySignState about this channel.
                    if (StringUtils.equals(marchantId, CityCode.CityCodeHz.getCityCode() + "")
                            || StringUtils.equals(marchantId, CityCode.CityCodeNb.getCityCode() + "")
                            || StringUtils.equals(marchantId, CityCode.CityCodeNj.getCityCode() + "")) {
                        reloadChannels();
                    } else {
                        repository.getPaySignState(marchantId, channelPay, new BaseResponseObserver(view) {
                            @Override
                            protected void onSuccess(BaseResponse data) {
                                handleResponse(((PayResultRsp) data));
                            }

                            protected void handleResponse(PayResultRsp rsp) {
                                if (StringUtils.equals(rsp.errCode, "9999")) {
                                    // Only a signed state ends the poll early; an unsigned reply
                                    // or another code waits for the next tick.
                                    if (rsp.state) {
                                        TimeCountUtil.cancel();
                                        reloadChannels();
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
    }

    public void checkPayResult(String channelPay, String cityCode) {
        // Queries with the stored merchantId rather than the cityCode argument, which is only
        // handed on to requestSign.
        repository.getPaySignState(merchantId, channelPay, new BaseResponseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse(((PayResultRsp) data));
            }

            protected void handleResponse(PayResultRsp rsp) {
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    if (rsp.state) {
                        view.showSuccess();
                        view.hideLoading();
                    } else {
                        // An unsigned channel goes straight to signing, which ends in
                        // onSignReceived for Alipay.
                        requestSign(channelPay, cityCode,null);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String message) {

            }
        });
    }
}
