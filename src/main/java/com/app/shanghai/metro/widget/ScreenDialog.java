/*
 * Shows the image at `path` in an undimmed dialog that is pinned to the top of the screen at 90%
 * of its width. The dialog closes itself when a TimeCountUtil countdown of 6 completes while it is
 * still showing. The service button opens an H5 page. The share button closes the dialog, loads
 * the same image through Glide at full size and then as bytes at 40% size on an io thread, and
 * hands the resulting ShareContent to a ShareDialog on the main thread. The share result is
 * recorded and passed to H5ActivitiesActivity.instance when that exists. `path` is the shared
 * state: setImage replaces it, so a later share uses the new image.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.mobile.common.share.ShareContent;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.activities.share.ShareDialog;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScreenDialog extends Dialog {

    private Context context;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;

    private String path;

    public ScreenDialog(@NonNull Context context, String path) {
        super(context, R.style.dim_dialog);
        this.path = path;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, because binding looks up iv_screen,
        // tv_service and iv_screen_share inside it and fails on a missing required view.
        setContentView(getLayoutInflater().inflate(R.layout.dialog_screen, null));
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams attributesParams = window.getAttributes();
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undarkened, even though the
        // dialog uses a dim style.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The width is 90% of the screen width, truncated by the cast; for example, 1080 px gives
        // 972 px.
        attributesParams.width = (int)(ScreenUtils.getScreenWidth(context) * 0.9);
        window.setGravity(Gravity.TOP);
        // The attributes object was changed in place, so setAttributes is needed to apply the new
        // width to the window.
        window.setAttributes(attributesParams);
        initViews();
    }

    private void initViews() {
        ImageLoader2.load(context, ivScreen, path);
        // Each creation starts a countdown. onComplete dismisses only if the dialog is still
        // showing, so a dialog already closed by a button is left alone.
        TimeCountUtil.timeCount(6, new TimeCountUtil.CompleteListener() {

            @Override
            public void onComplete() {
                if (ScreenDialog.this != null && ScreenDialog.this.isShowing()) {

                    ScreenDialog.this.dismiss();

                }
            }
        });
    }

    @OnClick({R.id.tv_service, R.id.iv_screen_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                IntentNavigator.openH5Page(context, "", "https://cschat-ccs.aliyun.com/h5portal.htm?tntInstId=YOUR_TNT_INST_ID&scene=SCE00000518");
                this.dismiss();
                break;
            case R.id.iv_screen_share:
                // The dialog is dismissed before sharing starts. shareImage uses only `context`
                // and `path`, not this dialog's views, so the load carries on after dismissal.
                this.dismiss();
                shareImage();
                // The event is recorded as soon as the button is tapped, before the share content
                // has been built.
                MobUtil.screenShot(context,"截屏分享");
                break;
        }


    }

    private void shareImage() {


        // This first load exists only to learn the image's pixel size, which sets the size of the
        // byte copy below.
        Glide.with(context).load(path)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        final int mImageWidth = resource.getWidth();
                        final int mImageHeight = resource.getHeight();
                        // Glide's future `get()` blocks, so the work runs on Schedulers.io and the
                        // result is delivered on the main thread, where the ShareDialog can be
                        // created.
                        Observable.create((ObservableOnSubscribe<ShareContent>) e -> {
                            ShareContent shareContent = new ShareContent();
                            shareContent.setContentType("image");
                            // The image is re-decoded at 40% of each side and then compressed to
                            // bytes; for example, 1000x600 becomes 400x240, and 333 px becomes 133
                            // because the cast truncates 133.2.
                            byte[] contion = Glide.with(context).load(path).asBitmap().toBytes().into((int) (mImageWidth * 0.4), (int) (mImageHeight * 0.4)).get();
                            // The share content carries both the original image address and the
                            // reduced bytes.
                            shareContent.setImgUrl(path);
                            shareContent.setImage(contion);
                            e.onNext(shareContent);
                            e.onComplete();
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ShareContent>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ShareContent shareContent) {
                                        ShareDialog dialog = new ShareDialog(context, shareContent);
                                        dialog.setShareResultListener(new ShareDialog.ShareResultListener() {
                                            @Override
                                            public void shareListener(boolean share, String result) {
                                                // The result listener records the event for both
                                                // outcomes and forwards only the boolean.
                                                MobUtil.screenShotShare(context,"截屏分享");
                                                // `instance` is a static reference that is null
                                                // whenever that activity is not alive, so the result
                                                // is dropped then.
                                                if (H5ActivitiesActivity.instance != null) {
                                                    H5ActivitiesActivity.instance.sendScreenshotResult(share);
                                                }
                                            }
                                        });
                                        dialog.show();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });
    }

    /**
     * `ivScreen` is set only once onCreate has bound the views, so this must run after the dialog
     * is created. Each call starts a further countdown, and nothing here cancels one already
     * running.
     */
    public void setImage(String path) {
        this.path = path;
        ImageLoader2.load(context, ivScreen, this.path);
        TimeCountUtil.timeCount(6, new TimeCountUtil.CompleteListener() {

            @Override
            public void onComplete() {
                if (ScreenDialog.this != null && ScreenDialog.this.isShowing()) {

                    ScreenDialog.this.dismiss();

                }
            }
        });
    }

    public interface ScreenDialogListener {

        void onClick();
    }


}
