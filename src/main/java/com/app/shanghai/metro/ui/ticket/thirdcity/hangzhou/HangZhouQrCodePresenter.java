/*
 * Gets a Hangzhou QR code as a bitmap and hands it to the view. prepareQrCode refreshes the access
 * token through the inherited repository, and on success calls generateQrCode with the original
 * token. generateQrCode asks the repository to load the code: its listener stores the bitmap and
 * QR token in fields, and its observer then calls displayQrBitmap. displayQrBitmap scales the
 * stored bitmap to 300 dp square and passes it on with the stored token. attachView must run
 * first, because qrCodeView is set only there; detachView clears it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import android.graphics.Bitmap;

import com.app.shanghai.library.util.DensityUtil;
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

public class HangZhouQrCodePresenter extends ThirdCityTicketPresenter {

    /**
     * The attached view cast to BitmapCallback; attachView throws ClassCastException if the view
     * does not implement that interface.
     */
    private QrBitmapView.BitmapCallback qrCodeView;
    /**
     * The constructor argument, which is also given to the superclass; only generateQrCode uses
     * this field, while prepareQrCode uses the inherited repository.
     */
    private MetroRepository qrCodeRepository;
    /**
     * Written by the loader's listener and read by displayQrBitmap, so they share state only
     * through these two fields.
     */
    private Bitmap qrBitmap;
    private String qrCodeToken;

    public HangZhouQrCodePresenter(MetroRepository repository) {
        super(repository);
        this.qrCodeRepository = repository;
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        qrCodeView = (QrBitmapView.BitmapCallback) view;
    }

    /**
     * Whatever OrgBean holds is ignored; the token passed in is the one used to generate the code.
     */
    void prepareQrCode(final String token) {
        // On failure, LoadingObserver2 handles the error before the event is recorded.
        repository.refreshAccessToken(view.context(), token, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean data) {
                generateQrCode(token);
            }

            @Override
            protected void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+msg,"Hangzhou");
            }
        });
    }

    public void generateQrCode(final String token) {
        view.showLoading();
        qrCodeRepository.loadQrCode(qrCodeView.context(), token, "metro://qrcode", new QRCode
                .GetQrCodeListener() {
            // the bitmap is kept here and shown once the request completes
            @Override
            public void onBimap(Bitmap bitmap, String qrToken) {
                qrBitmap = bitmap;
                qrCodeToken = qrToken;
            }

            @Override
            public void onError(String code, String message) {
                // Clearing both fields makes a later displayQrBitmap emit an error instead of
                // showing an old code with an old token.
                qrCodeView.onError(code + message);
                qrBitmap = null;
                qrCodeToken = null;
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+message,"Hangzhou");
            }

        }, new LoadingObserver2<QRCode>(qrCodeView) {
            @Override
            protected void onSuccess(QRCode data) {
                // The bitmap is scaled and shown only once this observer succeeds, not as soon as
                // onBimap delivers it.
                displayQrBitmap();
            }
        });
    }

    public void displayQrBitmap() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                // With no stored bitmap, a plain Exception goes to LoadingObserver2's failure
                // handling; hideLoading below runs only on success.
                if (qrBitmap != null) {
                    emitter.onNext(BitmapUtil.zoomImg(qrBitmap, DensityUtil.dip2px(view
                            .context(), 300.0F), DensityUtil.dip2px(view.context(), 300.0F)));
                } else {
                    emitter.onError(new Exception());
                }
            }
        }).compose(applyThrottleSchedulers()).subscribe(new LoadingObserver2<Bitmap>
                (qrCodeView) {
            @Override
            protected void onSuccess(Bitmap data) {
                // The token comes from the last onBimap call, so it is the token of the bitmap
                // being shown.
                qrCodeView.showQrBitmap(data, qrCodeToken);
                qrCodeView.hideLoading();
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Once detached, attachView must be called again before generateQrCode, which reads
        // qrCodeView at once.
        qrCodeView = null;
    }
}
