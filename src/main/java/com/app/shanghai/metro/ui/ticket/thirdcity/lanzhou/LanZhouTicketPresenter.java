/*
 * Gets and shows a LanZhou ticket QR code. queryOrg refreshes the access token for an org and, on
 * success, calls requestQrCode. requestQrCode asks the repository for the code: a listener stores
 * the bitmap and text in qrBitmap and qrCodeText, and the observer's onSuccess then calls
 * showQrCode. showQrCode scales the stored bitmap to 300dp square on the throttle schedulers and
 * hands it to the QR view. attachView must get a view that is also a QrCodeView, and failures are
 * reported to BuriedPointUtil with the tag "LanZhou".
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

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

public class LanZhouTicketPresenter extends ThirdCityTicketPresenter {
    /**
     * Same repository object handed to the superclass, kept here for the loadQrCode call.
     */
    private MetroRepository model;
    private LanZhouTicketView.QrCodeView qrCodeView;

    /**
     * Written by the QR listener's callbacks, cleared on error, and read by showQrCode; a null
     * bitmap makes showQrCode emit an error.
     */
    private Bitmap qrBitmap;
    private String qrCodeText;

    public LanZhouTicketPresenter(MetroRepository repository) {
        super(repository);
        this.model = repository;
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);

        // The cast throws ClassCastException unless the attached view also implements
        // LanZhouTicketView.QrCodeView.
        qrCodeView = (LanZhouTicketView.QrCodeView) view;
    }

    void queryOrg(String orgId) {
        // The QR request runs only after a successful token refresh; on failure the superclass
        // handler runs first, then the code and message are logged joined with no separator.
        repository.refreshAccessToken(view.context(), orgId, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean orgBean) {
                requestQrCode(orgId);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);

                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + errorMsg, "LanZhou");
            }
        });
    }

    public void requestQrCode(String orgId) {
        view.showLoading();

        // The listener only caches the result; rendering waits for the observer's onSuccess, so
        // the code appears only when both report success.
        model.loadQrCode(qrCodeView.context(), orgId, "metro://qrcode", new QRCode.GetQrCodeListener() {
            @Override
            public void onBimap(Bitmap bitmap, String text) {
                qrBitmap = bitmap;
                qrCodeText = text;
            }

            @Override
            public void onError(String code, String message) {
                // Clearing the cache makes a later showQrCode end in its error path instead of
                // redrawing an old code.
                qrBitmap = null;
                qrCodeText = null;
                qrCodeView.onError(code + message);

                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + message, "LanZhou");
            }
        }, new LoadingObserver2<QRCode>(qrCodeView) {

            @Override
            protected void onSuccess(QRCode qrCode) {
                showQrCode();
            }
        });
    }

    public void showQrCode() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                if (qrBitmap != null) {

                    // Both sides are 300dp converted to pixels, so at a density of 3 the image is
                    // scaled to 900x900.
                    e.onNext(BitmapUtil.zoomImg(qrBitmap,
                            DensityUtil2.dp2px(view.context(), 300),
                            DensityUtil2.dp2px(view.context(), 300)));
                } else {
                    // The error goes to LoadingObserver2's failure handling, so onSuccess and
                    // hideLoading below are skipped.
                    e.onError(new Exception());
                }
            }
        }).compose(applyThrottleSchedulers())
                .subscribe(new LoadingObserver2<Bitmap>(qrCodeView) {
                    @Override
                    protected void onSuccess(Bitmap bitmap) {

                        qrCodeView.showQrCode(bitmap, qrCodeText);

                        // Closes the loading state opened by showLoading in requestQrCode.
                        qrCodeView.hideLoading();
                    }
                });
    }


    @Override
    public void detachView() {
        super.detachView();
        // Detaching drops the QR view reference; the superclass detach runs first.
        qrCodeView = null;
    }
}
