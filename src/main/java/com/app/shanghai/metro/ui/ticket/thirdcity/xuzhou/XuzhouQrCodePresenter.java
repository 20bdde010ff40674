/*
 * Drives the Xuzhou ticket QR screen. verifyOrg refreshes an access token for an org and, on
 * success, calls generateQrCode. generateQrCode asks the repository for a QR code and stores the
 * returned bitmap and text in fields. When the repository's observer reports success, showQrCode
 * scales the stored bitmap, passes it with the text to the view and hides loading. qrBitmap and
 * qrText are the state shared between these steps, so showQrCode needs the listener to have filled
 * them first. Failures from the token refresh and the QR listener are also reported through
 * BuriedPointUtil with a "fail" status and a XuZhou tag.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import android.graphics.Bitmap;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketPresenter;
import com.app.shanghai.metro.utils.BitmapUtil;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.obneto.iafc.intercon.QRCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class XuzhouQrCodePresenter extends ThirdCityTicketPresenter {

    private MetroRepository dataService;

    private XuZhouTicketContract.QrCodeView qrCodeView;

    private String qrText;
    private Bitmap qrBitmap;

    public XuzhouQrCodePresenter(MetroRepository dataService) {
        super(dataService);
        this.dataService = dataService;
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        // Keeps a typed copy of the base view so the QR-specific callbacks can be called; the cast
        // throws ClassCastException if the given view does not implement QrCodeView.
        this.qrCodeView = (XuZhouTicketContract.QrCodeView) view;
    }

    void verifyOrg(String orgId) {
        repository.refreshAccessToken(view.context(), orgId, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean data) {
                generateQrCode(orgId);
            }

            @Override
            protected void onFailure(String errCode, String message) {
                super.onFailure(errCode, message);
                // Base onFailure runs first; then the code and message are joined with no
                // separator, so code E1 with message timeout is reported as E1timeout.
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errCode + message,"XuZhou");
            }
        });
    }

    public void generateQrCode(String orgId) {
        view.showLoading();

        dataService.loadQrCode(qrCodeView.context(), orgId, "metro://qrcode", new QRCode.GetQrCodeListener() {
                    @Override
                    public void onBimap(Bitmap bitmap, String text) {
                        // Only stores the result; the display waits for the observer's onSuccess
                        // below.
                        qrBitmap = bitmap;
                        qrText = text;
                    }

                    @Override
                    public void onError(String statusCode, String errorMessage) {
                        // Clearing both fields makes a later showQrCode emit an error instead of
                        // showing an old code.
                        qrBitmap = null;
                        qrText = null;
                        qrCodeView.onError(statusCode + errorMessage);
                        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", statusCode + errorMessage,"XuZhou");
                    }
                },
                new LoadingObserver2<QRCode>(qrCodeView) {
                    @Override
                    protected void onSuccess(QRCode data) {
                        showQrCode();
                    }
                });
    }

    public void showQrCode() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                if (qrBitmap != null) {
                    // Scales to a square 300dp on each side, in pixels; on a screen where dip2px
                    // maps 1dp to 3px, that is 900 by 900.
                    Bitmap bitmap = BitmapUtil.zoomImg(qrBitmap, DensityUtil2.dip2px(view.context(), 300.0F), DensityUtil2.dip2px(view.context(), 300.0F));
                    e.onNext(bitmap);
                } else {
                    // With no stored bitmap the stream errors, so onSuccess does not run and
                    // hideLoading is not called from this method.
                    e.onError(new Exception());
                }
            }
        }).compose(this.applyThrottleSchedulers()).subscribe(new LoadingObserver2<Bitmap>(qrCodeView) {
            @Override
            protected void onSuccess(Bitmap data) {
                qrCodeView.showQrCode(data, qrText);
                qrCodeView.hideLoading();
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing qrCodeView together with the base view means callbacks arriving after detach will
        // hit a null reference.
        this.qrCodeView = null;
    }
}
