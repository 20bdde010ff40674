/*
 * Fetches the payment channels for a city and tells the view which channel's background to show.
 * The view field comes from the base presenter and must be attached before loadChannelPay, or the
 * request is skipped. The response is acted on only for errCode "9999". handleChannelDetails then
 * picks the channel by list size, or by the IsMaster flag when several come back.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletOtherCityPresenter extends MyWalletOtherCityContract.Presenter {
    /**
     * Set once in the constructor; loadChannelPay uses it for every request.
     */
    private MetroRepository apiService;

    public MyWalletOtherCityPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override void loadChannelPay(String cityCode) {
        // With no view attached, nothing is requested, because every callback reports back to the
        // view.
        if (view != null) {
            view.hideLoading();
            // The observer is built with the current view, and its callbacks use the presenter's
            // view field when they run.
            apiService.getPayChannelList(cityCode, new BaseObserver(view) {
                @Override protected void onSuccess(BaseResponse response) {
                    onChannelPayResult((ChannelPayRsp) response);
                }

                protected void onChannelPayResult(ChannelPayRsp rsp) {
                    // Any errCode other than "9999" is ignored, so no background is chosen and
                    // hideLoading is not called from this path.
                    if (StringUtils.equals(rsp.errCode, "9999")) {
                        view.hideLoading();
                        handleChannelDetails(rsp.list);
                    }
                }

                // On failure, only the loading state is cleared; the background image stays as the
                // layout set it.
                @Override protected void onFailure(String code, String msg) {
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * A null list does nothing. One entry shows its channel, and an empty list passes "". With
     * several entries, each entry flagged IsMaster triggers a call, so in [A, B(master)] B is
     * shown, with two masters the later one wins, and with none nothing is shown.
     */
    private void handleChannelDetails(List<ChannelPayDetail> channelPayDetailList) {
        if (channelPayDetailList != null) {
            if (channelPayDetailList.size() == 1) {
                view.showPayChannelBackground(channelPayDetailList.get(0).ChannelPay);
            } else if (channelPayDetailList.size() == 0) {
                view.showPayChannelBackground("");
            } else {
                for (ChannelPayDetail channelDetail : channelPayDetailList) {
                    if (channelDetail.IsMaster) { //默认选择优化
                        // The null check covers only this loop; the one-entry and empty branches
                        // call view directly.
                        if (view != null) {
                            view.showPayChannelBackground(channelDetail.ChannelPay);
                        }
                    }
                }
            }
        }
    }
}
