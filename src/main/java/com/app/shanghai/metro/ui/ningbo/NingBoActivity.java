/*
 * Shows a QR code that is regenerated whenever the QR code library reports new content. initView
 * builds a QRCode from a fixed user info and registers a listener, and each refresh hands the
 * content to showQrCode. showQrCode renders the image on an IO thread and loads it into the bound
 * ImageView on the main thread. Errors are only logged, and station-crossing callbacks are
 * ignored. onDestroy cancels the QRCode created in initView.
 */
package com.app.shanghai.metro.ui.ningbo;

import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.bumptech.glide.Glide;
import com.pelvovo.qrcodesdk.QRCode;
import com.pelvovo.qrcodesdk.data.AcrossInfo;
import com.pelvovo.qrcodesdk.data.QRCodeContent;
import com.pelvovo.qrcodesdk.data.QRCodeError;
import com.pelvovo.qrcodesdk.data.UserInfo;
import com.pelvovo.qrcodesdk.listener.OnQRCodeListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class NingBoActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * Created in initView and cancelled in onDestroy, so onDestroy relies on initView having run
     * first.
     */
    private QRCode qrCode;


    @Override
    public int getContentLayout() {
        return R.layout.activity_ning_bo;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public BasePresenter setPresenter() {
        // The screen has no presenter, and all of its work happens in the QRCode listener set up
        // in initView.
        return null;
    }

    @Override
    public void initView() {
        UserInfo userInfo = new UserInfo("ztu+i7xMTP/iR6gaZdP7+HCIuJcFoUACgy8fE9J3VZk=", "15");

        // 注册监听
        qrCode = new QRCode(userInfo, this);
        qrCode.setOnQRCodeListener(new OnQRCodeListener() {
            @Override
            public void onQRCodeRefresh(QRCodeContent codeContent) {
                Log.e("UTAG_onQRCodeRefresh", "QR code refreshed");
                // Every refresh triggers a separate render, so the ImageView always shows the
                // latest content that has finished rendering.
                showQrCode(codeContent);
            }

            @Override
            public void onAcrossStation(AcrossInfo info) {
            }

            @Override
            public void onError(QRCodeError error) {
                Log.e("UTAG_onError", "错误:" + error.getCode() + error.getMessage());
            }
        });
    }

    @Override
    public void initData() {

    }

    public void showQrCode(QRCodeContent codeContent) {
        // Because subscribeOn applies to just and map, the content is encoded on an IO thread, and
        // observeOn moves the result to the main thread, where the ImageView may be changed. Each
        // call makes an independent subscription.
        Observable
                .just(codeContent.getContent())
                .map(new Function<String, byte[]>() {
                    @Override
                    public byte[] apply(String content) throws Exception {
                        return createQrImage(content);
                    }

                    public byte[] createQrImage(String content) {
                        // Asks for a 300 by 300 image of the content string and returns the
                        // encoded bytes, which Glide decodes.
                        return EncodingUtils.createQRImageNingBo(content, 300, 300, null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        showQrImage(bytes);
                    }

                    public void showQrImage(byte[] bytes) {
                        // Glide.with(activity) ties the load to this activity's lifecycle, and
                        // Glide decodes the byte array into a bitmap for ivQrcode.
                        Glide.with(NingBoActivity.this)
                                .load(bytes)
                                .into(ivQrcode);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the QR code refresh callbacks once the screen is gone.
        qrCode.cancel();
    }
}
