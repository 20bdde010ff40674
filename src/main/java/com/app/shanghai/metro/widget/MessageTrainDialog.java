/*
 * A centered message dialog with a title, an HTML-formatted message, an optional cancel button and
 * a confirm button, plus an optional ten-second countdown that closes it on its own. The
 * constructors only store the texts, flags and optional layout. The views exist only after show()
 * runs onCreate, which inflates either the custom or the default layout, binds views through
 * ButterKnife and applies the stored values in initView. The chained setters write straight to the
 * bound views, so callers use them after show() or showDialog(). Either button dismisses first and
 * then notifies the listener, and the countdown subscription is disposed when the window detaches.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.util.DensityUtil2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MessageTrainDialog extends Dialog {

    /**
     * Receives confirm and cancel clicks; it may be null, in which case a click only dismisses the
     * dialog.
     */
    private OnSelectListener mOnSelectListener;
    @BindView(604963714)
    LinearLayout mDialogLayout;
    @BindView(604963165)
    TextView mTvTitle;
    @BindView(604963722)
    TextView mTvMsg;
    @BindView(604963033)
    TextView tvTips;
    @BindView(604963488)
    TextView mTvCancel;
    @BindView(604963723)
    View mSpaceLine;
    @BindView(604962970)
    TextView mTvSure;

    private String mTitle;
    private String mMsg;
    private String buttonText;
    /**
     * Default display, read once in each constructor and used to size the dialog as a fraction of
     * the screen width.
     */
    private final Display mDisplay;
    private boolean mShowCancel;//是否显示取消按钮
    /**
     * Zero means the default layout; any other value is inflated instead and also skips the
     * countdown label lookup.
     */
    private int layoutId;//自定义提示框布局
    /**
     * When true, initView starts the countdown; only the constructor that takes this flag sets it.
     */
    private boolean showSplash;
    /**
     * Countdown label, looked up by hand only for the default layout, so it stays null with a
     * custom one.
     */
    TextView tvSecond;
    /**
     * Countdown subscription, kept so onDetachedFromWindow can stop the timer once the dialog
     * leaves the screen.
     */
    private Disposable disposable;
    private Context mContext;

    /**
     * The constructors differ only in which optional setting they store: the splash flag, a custom
     * layout or the confirm button text. Settings that are not passed keep their defaults of
     * false, 0 and null.
     */
    public MessageTrainDialog(Context context, String title, String msg, boolean showCancel, OnSelectListener listener) {
        super(context, 604766378);
        this.mOnSelectListener = listener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        this.mContext= context;
        mDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
    public MessageTrainDialog(Context context, String title, String msg, boolean showCancel,boolean showSplash, OnSelectListener listener) {
        super(context, 604766378);
        this.showSplash = showSplash;
        this.mOnSelectListener = listener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        this.mContext= context;
        mDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
    public MessageTrainDialog(Context context, String title, String msg, boolean showCancel, OnSelectListener listener, int layout) {
        super(context, 604766378);
        this.mOnSelectListener = listener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        this.layoutId = layout;
        this.mContext= context;
        mDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public MessageTrainDialog(Context context, String title, String msg, String button, boolean showCancel, OnSelectListener listener) {
        super(context, 604766378);
        this.mOnSelectListener = listener;
        this.mTitle = title;
        this.mMsg = msg;
        this.buttonText = button;
        this.mShowCancel = showCancel;
        this.mContext= context;
        mDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks up the annotated IDs in
        // whichever layout is set here and fails if any one is absent.
        setContentView(layoutId!=0?layoutId:604242118);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Only the default layout is searched for the countdown label, and splashTime depends on
        // this lookup.
        if (layoutId == 0) {
            tvSecond = findViewById(604963239);
        }
        Window dialogWindow = getWindow();
        // Width is 85% of the display width and height wraps the content; on a 1080-pixel-wide
        // display that is (int) 918.0 = 918 pixels.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogWindow.setGravity(Gravity.CENTER);
        // A null or empty button text keeps whatever confirm label the layout defines.
        if (!TextUtils.isEmpty(buttonText)) {
            mTvSure.setText(buttonText);
        }
        mTvTitle.setText(mTitle);
        // The message is parsed as HTML, so markup such as bold tags renders instead of showing as
        // literal text.
        mTvMsg.setText(Html.fromHtml(mMsg));
        // The divider is shown or hidden together with the cancel button.
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }
        // The countdown starts only after all views are bound and filled, since it writes to the
        // countdown label.
        if(showSplash){
            splashTime();
        }
    }

    @OnClick({604963488, 604962970})
    public void onViewClicked(View view) {
        // Both buttons dismiss before calling back, so a listener that opens another dialog does
        // so after this one has closed.
        switch (view.getId()) {
            case 604963488:
                dismiss();
                if (null != mOnSelectListener) {
                    mOnSelectListener.OnCancelClick();
                }
                break;
            case 604962970:
                dismiss();
                if (null != mOnSelectListener) {
                    mOnSelectListener.OnSureClick();
                }
                break;
        }
    }

    public interface OnSelectListener {
        void OnSureClick();

        void OnCancelClick();
    }

    /**
     * This setter and the ones below, except setMsgValue, write to bound views without a null
     * check, so they work only after show() has run onCreate. Each returns this for chaining.
     */
    public MessageTrainDialog setCancelValue(String value) {
        mTvCancel.setText(value);
        return this;
    }

    public MessageTrainDialog setCancelColor(int colorId) {
        mTvCancel.setTextColor(getContext().getResources().getColor(colorId));
        return this;
    }

    public MessageTrainDialog setSureValue(String value) {
        mTvSure.setText(value);
        return this;
    }

    public MessageTrainDialog setSureColor(int colorId) {
        mTvSure.setTextColor(getContext().getResources().getColor(colorId));
        return this;
    }
    public MessageTrainDialog setSureColorThirdOpen() {
        mTvSure.setTextColor(getContext().getResources().getColor(604897612));
        return this;
    }
    /**
     * Unlike the other setters, this one does nothing before show() because the message view is
     * still null; it also re-centers the text.
     */
    public MessageTrainDialog setMsgValue(String value) {
        if (mTvMsg != null) {
            mTvMsg.setText(Html.fromHtml(value));
            mTvMsg.setGravity(Gravity.CENTER);
        }
        return this;
    }
    public MessageTrainDialog setMsgLeft(){
            mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * Left and right padding are fixed at 25 dp converted to pixels, while top and bottom are used
     * as pixel values exactly as passed.
     */
    public MessageTrainDialog setMsgPadding(int top,int bottom){
            mTvMsg.setPadding(DensityUtil2.dip2px(mContext, 25.0F), top, DensityUtil2.dip2px(mContext, 25.0F),bottom);
        return this;
    }
    public MessageTrainDialog setMsgValueNoHtml(String value) {
        mTvMsg.setText(value);                               
        return this;
    }
    public MessageTrainDialog setTvSureStyle(){
        mTvSure.getPaint().setFakeBoldText(true);
        return this;
    }
    public MessageTrainDialog setTitleVisible(int visibility){
        mTvTitle.setVisibility(visibility);
        return this;
    }
    /**
     * The tips text is HTML-parsed and centered, and the tips view is forced visible whatever the
     * layout sets.
     */
    public MessageTrainDialog setTipsValue(String value){
        tvTips.setText(Html.fromHtml(value));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * Shows the dialog and returns it, so setters can be chained once the views exist, e.g. new
     * MessageTrainDialog(...).showDialog().setSureValue(...).
     */
    public MessageTrainDialog showDialog() {
        show();
        return this;
    }
    /**
     * Disposing here stops the countdown from updating the label or calling dismiss after the
     * window is gone; disposable stays null when no countdown ran.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable!=null){
            disposable.dispose();
        }
    }

    public Context getLocalContext() {
        return mContext;
    }

    /**
     * Requires the countdown label, which exists only with the default layout.
     */
    public void splashTime() {
        tvSecond.setVisibility(View.VISIBLE);
        // interval(0, 1 s) emits 0, 1, 2, ... starting immediately; take(11) keeps 0 through 10,
        // and map turns them into 10, 9, ..., 0. The label therefore counts down from 10 to 0 over
        // ten seconds, and then the stream completes.
        Observable.interval(0,1, TimeUnit.SECONDS)
                .take(11)
                .map(aLong -> 10 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                    @Override
                    public void onNext(Long value) {
                        // Each remaining-seconds value fills the format string resource. The
                        // observeOn above keeps this on the main thread, since interval emits on a
                        // background scheduler.
                        tvSecond.setText(String.format(getContext().getString(604569882), value));
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        dismiss();
                    }

                });
    }

}
