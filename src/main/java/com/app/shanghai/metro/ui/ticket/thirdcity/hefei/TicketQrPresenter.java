/*
 * Drives the Hefei QR ticket screen by polling the repository for new codes. attachView must run
 * first so that the view and qrView are set. refreshQrCode then starts a periodic timer whose
 * ticks each request a code and pass it to the view, or pass the error message. stopQrCodeRefresh
 * ends the polling through the same static TimeCountUtil call.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.output.HFQrCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketPresenter;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class TicketQrPresenter extends ThirdCityTicketPresenter {

    private MetroRepository model;

    private TicketQrContract.QrCodeView qrView;

    private String ticketType = "metro_shortcut";

    TicketQrPresenter(MetroRepository model) {
        super(model);
        this.model = model;
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        // The cast means the attached view must implement QrCodeView. Any other View2 throws
        // ClassCastException here.
        qrView = (TicketQrContract.QrCodeView) view;
    }

    // Requests a fresh QR code on every timer tick.
    public void refreshQrCode() {
        if (view != null) {
            view.showLoading();
            // Cancelling first keeps repeated refresh calls from stacking timers; only the timer
            // started here remains.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(10, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    model.getHfQrCode(new TokenAwareObserver() {
                        @Override
                        protected void onSuccess(BaseResponse q) {
                            handleResponse((HFQrCode)q);
                        }

                        protected void handleResponse(HFQrCode result){
                            // The view is checked on each response because a reply can arrive
                            // after the view is gone. Loading is shown once at the start but
                            // hidden on every reply.
                            if (view != null) {
                                view.hideLoading();
                                // In the shown code, only errCode "9999" counts as success; any
                                // other code shows errMsg instead of a QR code.
                                if(StringUtils.equals(result.errCode,"9999")){
                                    qrView.showQrCode(result.qrCode);
                                }else {
                                    view.showMsg(result.errMsg);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(String code, String message) {
                            if (view != null) {
                                view.hideLoading();
                                view.showMsg(message);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Call this when the screen stops showing the code, or the timer keeps issuing requests.
     */
    public void stopQrCodeRefresh() {
        TimeCountUtil.cancel();
    }
}
