/*
 * Screen that receives one string extra and uses it as an image location. initView subscribes
 * twice to the email field's text changes: once to show the clear icon while there is any text,
 * and once to enable send only while StringUtils.isEmail accepts the text. A tap on send loads
 * that location with Glide as a bitmap, encodes it to Base64 on an io thread and writes the result
 * to the error log on the main thread. The typed address is not read on that path.
 */
package com.app.shanghai.metro.ui.apologyletter.detail;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.Base64BitmapUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SendToEmailActivity extends BaseActivity {

    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.img_clear)
    ImageView imgClear;

    /**
     * Set by initData from the intent's string extra and read only when send is tapped.
     */
    private String imageUrl;

    @Override
    public int getContentLayout() {
        return R.layout.activity_send_to_email;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {

        // Text change events also fire once with the current text on subscription, so the icon
        // starts in the right state.
        RxTextView.textChangeEvents(editEmail)
                .map( (t) -> !TextUtils.isEmpty(t.text().toString()))
                .subscribe( (b) ->{
                    if(b){
                        imgClear.setVisibility(View.VISIBLE);
                    }else{
                        imgClear.setVisibility(View.GONE);
                    }

                });
        // Send stays disabled until the field holds an address that isEmail accepts, and is
        // disabled again as soon as an edit breaks it.
        RxTextView.textChangeEvents(editEmail).map( (t) -> StringUtils.isEmail(t.text().toString())).subscribe( (b) ->{
            if(b){
                tvSend.setEnabled(true);
            }else{
                tvSend.setEnabled(false);
            }
        });
    }



    @Override
    public void initData() {
        imageUrl = IntentNavigator.getStringExtra(this);
    }

    @OnClick({R.id.tv_send, R.id.img_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                logBase64Image((imageUrl));
                break;
            case R.id.img_clear:
                // Clearing the text also fires both subscriptions, which hides the clear icon and
                // disables send.
                editEmail.setText("");
                break;
        }
    }
    public  void logBase64Bitmap(Bitmap bitmap) {
        // The Base64 encoding runs on the io scheduler, and only the log call comes back to the
        // main thread.
        Observable.just(bitmap)
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(@NonNull Bitmap bitmap) {

                        return Base64BitmapUtil.bitmapToBase64(bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String base64) {
                        Log.e("base64", base64);
                    }
                });
    }


    // Loads the image as a bitmap and logs its Base64 form.
    public   void logBase64Image(String text) {
        // Glide calls onResourceReady on the main thread once the bitmap is decoded; if the load
        // fails, nothing is logged.
        Glide.with(this)
                .load(text)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        logBase64Bitmap(bitmap);
                    }
                });
    }
}
