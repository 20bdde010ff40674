/*
 * Drives the HeFei opening flow against MetroRepository and reports results through the view.
 * checkCityStatus runs first, and on errCode 9999 it loads and shows the channel list.
 * requestPaySign fetches a signature for one channel and passes it to the view on errCode 9999.
 * pollPayResult queries the opening state on a timer, and a response with errCode 9999 and state
 * true cancels the timer and reports success. The requesting flag and the shared TimeCountUtil
 * timer are the state kept between calls.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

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

public class HeFeiOpenPresenter extends HeFeiOpenContract.HeFeiOpenPresenterBase {

    private MetroRepository payApi;
    private String cityCode;
    /**
     * Set true when a poll starts and cleared 800 ms later by a posted runnable; while it is true,
     * pollPayResult returns at once.
     */
    private boolean requesting;

    public HeFeiOpenPresenter(MetroRepository payApi) {
        this.cityCode = CityCode.CityCodeHf.getCityCode() + "";
        this.payApi = payApi;
    }

    void requestPaySign(String channelPay , String cityCode , String appSign) {
        view.showLoading();
        // A failed request only hides loading, so no message is shown for it.
        payApi.signPayChannel(channelPay , cityCode , "metro://com.app.shanghai.metro.thirdopen", appSign,
                new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse o) {
                        onSignResponse((PaySignRsp)o, channelPay);
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.hideLoading();
                    }
                });
    }

    void onSignResponse(PaySignRsp signRsp, String channelPay){
        view.hideLoading();
        // Only errCode 9999 counts as success; any other code hides loading and stops there.
        if(StringUtils.equals("9999", signRsp.errCode)){
            view.onSignInfo(signRsp.signInfo , channelPay);
        }
    }

    public void pollPayResult(String merchantId , String channelPay) {
        // Ignore repeated calls within 800 ms
        if(!requesting) {
            if(view != null){
                view.showLoading();
            }
            requesting = true;
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requesting = false;
                }
            }, 800);
        }else {
            return;
        }
        // TimeCountUtil is called statically, so any earlier interval is cancelled before a new
        // one starts.
        TimeCountUtil.cancel();

        // Query the result three times, hiding the loading view after the last tick
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // On the tick numbered 2, the timer is cancelled and loading hidden, yet that
                // tick's query is still sent; failed queries are ignored and the next tick tries
                // again.
                if(number == 2){
                    TimeCountUtil.cancel();
                    if(view != null) {
                        view.hideLoading();
                    }
                }
                payApi.getPaySignState(merchantId, channelPay,
                        new BaseResponseObserver(view) {
                            @Override
                            protected void onSuccess(BaseResponse o) {
                                onPayResponse((PayResultRsp) o);
                            }

                            @Override
                            protected void onFailure(String code, String message) {
                            }

                        });
            }
        });
    }

    void onPayResponse(PayResultRsp paySucRsp) {
        // Success needs both errCode 9999 and state true; cancelling the timer keeps later ticks
        // from sending more queries.
        if(StringUtils.equals(paySucRsp.errCode ,"9999") && paySucRsp.state){
            TimeCountUtil.cancel();
            view.onPaySuccess();
            view.hideLoading();
        }
    }

    void checkCityStatus(){
        view.showLoading();
        payApi.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse o) {
                onCityStatusResponse((commonRes)o);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
                view.showMsg(message);
            }
        });
    }

    void onCityStatusResponse(commonRes commonRes){
        // Only a 9999 errCode goes on to load the channel list; otherwise errMsg is shown and the
        // chain stops.
        if("9999".equals(commonRes.errCode)){
            loadChannelPayList();
        }else {
            view.showMsg(commonRes.errMsg);
        }
    }

    private void loadChannelPayList(){
        // Returns without a request once the view has been detached.
        if(view == null) return;
        view.hideLoading();
        payApi.getPayChannelList(cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse o) {
                onChannelPayResponse((ChannelPayRsp)o);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
            }
        });
    }

    void onChannelPayResponse(ChannelPayRsp payRsp){
        view.hideLoading();
        // On errCode 9999 the view shows payRsp.list; any other code shows errMsg and leaves the
        // current list as it is.
        if(StringUtils.equals(payRsp.errCode, "9999")){
            view.showChannels(payRsp.list);
        }else {
            view.showMsg(payRsp.errMsg);
        }
    }
}
