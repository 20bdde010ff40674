/*
 * Fetches a QR code bitmap for the Ningbo ticket screen and shows it scaled to a square. verifyOrg
 * refreshes an access token for the given org source, and only when that succeeds does it call
 * requestQrCode. The QR listener stores the bitmap and text in fields. The repository observer's
 * success then calls showQrCode, which reads those fields, so showQrCode depends on the listener
 * having run first. Failures from either step are logged to the analytics tracker, tagged
 * "Ningbo".
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

import android.graphics.Bitmap;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketPresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.utils.BitmapUtil;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.obneto.iafc.intercon.QRCode;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class NingboQrCodePresenter extends ThirdCityTicketPresenter {

    /**
     * The same object as the inherited view, cast once in attachView to the Ningbo contract so its
     * extra calls are available.
     */
    private NingBoTicketContract.NingBoTicketContractView ningBoView;

    /**
     * Last text from the QR listener; cleared on listener error and read by showQrCode when it
     * delivers the bitmap.
     */
    private String qrCodeText;
    /**
     * Last bitmap from the QR listener; a null value makes showQrCode emit an error instead of
     * showing anything.
     */
    private Bitmap qrBitmap;
    private MetroRepository repository;

    public NingboQrCodePresenter(MetroRepository repository) {
        super(repository);
        this.repository = repository;
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        // The cast throws ClassCastException if the attached view does not implement
        // NingBoTicketContractView.
        this.ningBoView = (NingBoTicketContract.NingBoTicketContractView) view;
    }


    //地铁聚合二维码校验
    void verifyOrg(String orgSource) {
        // The token refresh must succeed before any QR request. On failure the base observer's
        // handling runs first, then the code and message are concatenated into the log entry.
        repository.refreshAccessToken(view.context(), orgSource, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean orgBean) {
                // The same orgSource string is used as the namespace of the QR request.
                requestQrCode(orgSource);
            }

            @Override
            protected void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Ningbo");
            }
        });
    }


    public void requestQrCode(String namespace) {
        view.showLoading();

        // Two callbacks run here: the listener receives the bitmap and text or an error, and the
        // observer's success triggers showQrCode.
        repository.loadQrCode(ningBoView.context(),namespace, "metro://qrcode", new QRCode.GetQrCodeListener() {
            @Override
            public void onBimap(Bitmap bitmap, String text) {
                qrBitmap = bitmap;
                qrCodeText = text;
            }

            @Override
            public void onError(String code, String msg) {
                ningBoView.onError(code + msg);
                // Clearing both fields keeps a later showQrCode from displaying a previous code.
                qrBitmap = null;

                qrCodeText = null;
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Ningbo");
            }
        }, new LoadingObserver2<QRCode>(ningBoView) {
            @Override
            protected void onSuccess(QRCode qrCode) {
                showQrCode();
            }
        });
    }

    /**
     * 显示二维码
     */
    public void showQrCode() {
        // Asks for equal width and height, each 300 dp converted to pixels for this context. A
        // missing bitmap ends the stream with a plain Exception, so view.showQrCode is not called.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            if (qrBitmap != null) {
                emitter.onNext(BitmapUtil.zoomImg(qrBitmap,
                        DensityUtil2.dip2px(view.context(), 300.0F),
                        DensityUtil2.dip2px(view.context(), 300.0F)));
            } else {
                emitter.onError(new Exception());
            }
        }).compose(applyThrottleSchedulers())
                .subscribe(new LoadingObserver2<Bitmap>(ningBoView) {
                    @Override
                    protected void onSuccess(Bitmap bitmap) {
                        // qrCodeText is read at delivery time, so it matches whatever the listener
                        // last stored.
                        ningBoView.showQrCode(bitmap, qrCodeText);
                        ningBoView.hideLoading();
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        ningBoView = null;
    }
}
