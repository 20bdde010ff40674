/*
 * Shows a centered confirm dialog with a title, an HTML-formatted message, a sure button and an
 * optional cancel button, and can count down from 10 and then close itself. Each constructor only
 * stores its arguments and reads the default display. The views exist only after Dialog runs
 * onCreate on the first show(), which inflates the layout, binds the views through ButterKnife and
 * then applies the stored values in initView. The fluent setters edit the bound views directly, so
 * they belong after show() or showDialog(). Button taps reach onViewClicked, which dismisses
 * before calling the matching listener, and the countdown subscription is disposed when the window
 * detaches.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 自定义提示框
 */
public class MessageDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    /**
     * Not bound by annotation. initView looks it up by id only when the default layout is used, so
     * it stays null with a custom layoutId.
     */
    TextView tvSecond;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.space_line)
    View mSpaceLine;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private String mTitle;//标题
    private String mMsg;//信息
    private String buttonText;//确定按钮文本

    /**
     * Returns the Context passed to the constructor. This can differ from getContext(), because
     * Dialog wraps its context with the dialog theme.
     */
    public Context getLocalContext() {
        return mContext;
    }

    private Context mContext;
    /**
     * Every constructor overwrites this default.
     */
    private boolean mShowCancel = true;
    /**
     * Called on a sure tap after the dialog dismisses. When it is null, the tap only dismisses.
     */
    private OnSelectListener mOnSelectListener;
    /**
     * Kept apart from Dialog's own cancel callback. It is set only through setOnCancelListener
     * below and runs after the cancel button dismisses.
     */
    private OnCancelListener onCancelListener;
    /**
     * Read once in each constructor. Its width sizes the dialog in initView.
     */
    private final Display mDisplay;
    /**
     * When true, initView starts the 10-second countdown. Only the second constructor sets it.
     */
    private boolean showSplash;// 开屏等待时间
    /**
     * Zero selects the default layout. Only the third constructor sets a nonzero id.
     */
    private int layoutId;
    @BindView(R.id.dialog_layout)
    LinearLayout mDialogLayout;
    /**
     * Holds the countdown subscription so onDetachedFromWindow can stop it. It stays null unless
     * splashTime ran.
     */
    private Disposable disposable;

    public MessageDialog(Context context, String title, String msg,
                         boolean isCancle, OnSelectListener onSelect) {
        super(context, R.style.default_dialog_style);
        mOnSelectListener = onSelect;
        mTitle = title;
        mMsg = msg;
        mShowCancel = isCancle;
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * 闪屏时间
     */
    public MessageDialog(Context context, String title, String msg,
                         boolean showCancel, boolean showSplash, OnSelectListener onSelect) {
        super(context, R.style.default_dialog_style);
        this.showSplash = showSplash;
        mOnSelectListener = onSelect;
        mTitle = title;
        mMsg = msg;
        mShowCancel = showCancel;
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();

    }

    /**
     * The given layout is inflated instead of the default one. ButterKnife still requires every
     * bound id in it, but not the countdown text.
     */
    public MessageDialog(Context context, String title, String msg,
                         boolean showCancel, OnSelectListener onSelect, int layoutId) {
        super(context, R.style.default_dialog_style);
        mOnSelectListener = onSelect;
        mTitle = title;
        mMsg = msg;
        mShowCancel = showCancel;
        this.layoutId = layoutId;
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }


    /**
     * initView puts buttonText on the sure button, unless it is null or empty.
     */
    public MessageDialog(Context context, String title, String msg,
                         String buttonText, boolean showCancel, OnSelectListener onSelect) {
        super(context, R.style.default_dialog_style);
        mOnSelectListener = onSelect;
        mTitle = title;
        mMsg = msg;
        this.buttonText = buttonText;
        mShowCancel = showCancel;
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * The order matters. setContentView must precede ButterKnife.bind, which searches the inflated
     * views, and binding must finish before initView touches any field. Dialog calls this once, on
     * the first show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = layoutId != 0 ? layoutId : R.layout.dialog_message;
        setContentView(layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (layoutId == 0) {
            tvSecond = (TextView) findViewById(R.id.tv_second_dialog);
        }
        Window win = getWindow();
        // Width is 85 percent of the display width in pixels: 1080 px gives (int) 918.0 = 918.
        // Height wraps the content.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        win.setGravity(Gravity.CENTER);

        // A null or empty buttonText keeps the sure text the layout supplies.
        if (!TextUtils.isEmpty(buttonText)) {
            mTvSure.setText(buttonText);
        }
        mTvTitle.setText(mTitle);
        // The message is parsed as HTML, so tags such as <br> or <b> format it and a literal < or
        // & must be escaped.
        mTvMsg.setText(Html.fromHtml(mMsg));

        // The divider is shown or hidden together with the cancel button.
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }

        // tvSecond must already have been looked up above, because splashTime writes to it at
        // once.
        if (showSplash) {
            splashTime();
        }
    }

    /**
     * The click reaches this method through the binding class's debounced listener. Both buttons
     * dismiss first and only then notify their listener.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (onCancelListener != null) {
                    onCancelListener.OnCancelClick();
                }
                break;
            case R.id.tv_sure:
                dismiss();
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnSureClick();
                }
                break;
        }
    }

    /**
     * 设置取消按钮文字
     */
    public MessageDialog setCancelValue(String cancelBtnString) {
        // Like every setter here that touches a view, this needs the views bound in onCreate on
        // the first show(). Before that, mTvCancel is still null.
        mTvCancel.setText(cancelBtnString);
        return this;
    }

    /**
     * 设置取消按钮颜色
     */
    public MessageDialog setCancelColor() {
        mTvCancel.setTextColor(getContext().getResources().getColor(R.color.font_grey));
        return this;
    }

    /**
     * 设置确定按钮文字
     */
    public MessageDialog setSureValue(String okBtnString) {
        // Takes effect over any buttonText from the constructor, because initView has already run
        // once the views exist.
        mTvSure.setText(okBtnString);
        return this;
    }

    public MessageDialog setOnCancelListener(OnCancelListener onCancelListener) {
        // Overloads rather than overrides Dialog.setOnCancelListener, because the parameter type
        // is this class's OnCancelListener. Dialog's own cancel callback is left as it was.
        this.onCancelListener = onCancelListener;
        return this;
    }


    /**
     * 确定按钮颜色
     */
    public MessageDialog setSureColor() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        return this;
    }

    /**
     * 设置第三方登录 确定按钮颜色
     */
    public MessageDialog setSureColorThirdOpen() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.font_main_color));
        return this;
    }

    /**
     * 设置主信息
     */
    public MessageDialog setMsgValue(String mMsg) {
        // The null check makes this a no-op before the views are bound. It also re-centers the
        // text, undoing an earlier setMsgLeft.
        if (mTvMsg != null) {
            mTvMsg.setText(Html.fromHtml(mMsg));
            mTvMsg.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * 设置显示布局左对齐
     *
     * @return the message dialog
     */
    public MessageDialog setMsgLeft() {
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * 设置显示布局间距
     *
     * @return the message dialog
     */
    public MessageDialog setMsgPadding(int paddingTop, int paddingBottom) {
        // Left and right padding are fixed at 25 dp, converted to pixels by DensityUtil. Top and
        // bottom are passed on as raw pixels.
        mTvMsg.setPadding(DensityUtil.dip2px(mContext, 25.0F), paddingTop, DensityUtil.dip2px(mContext, 25.0F), paddingBottom);
        return this;
    }

    /**
     * 设置主信息 非html
     *
     * @param mMsg the m msg
     * @return the message dialog
     */
    public MessageDialog setMsgValueNoHtml(String mMsg) {
        // Shows the string literally, without the HTML parsing that the constructor message and
        // setMsgValue get.
        mTvMsg.setText(mMsg);
        return this;
    }


    /**
     * 设置"确定"粗细
     */
    public MessageDialog setTvSureStyle() {
        // Fake bold makes the paint draw thicker strokes without changing the typeface.
        mTvSure.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * 设置标题是否显示
     */
    public MessageDialog setTitleVisible(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        mTvTitle.setVisibility(visible);
        return this;
    }

    /**
     * 设置尾部提示信息
     */
    public MessageDialog setTipsValue(String mMsg) {
        tvTips.setText(Html.fromHtml(mMsg));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog showDialog() {
        // Returns this so that a caller can show the dialog and then chain the view setters, which
        // work only after show() has bound the views.
        show();
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the countdown so that it cannot update tvSecond or call dismiss after the window
        // is gone. disposable is null when no countdown started.
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 确定按钮点击回调
     */
    public interface OnSelectListener {
        void OnSureClick();
    }

    /**
     * 取消按钮点击回调
     */
    public interface OnCancelListener {
        void OnCancelClick();
    }

    /**
     * 闪屏计时器
     */
    public void splashTime() {
        // interval emits 0, 1, 2, … starting at once and then every second. take(11) keeps 0
        // through 10 and then completes, and map turns these into 10 down to 0. So the label reads
        // 10 at 0 s and 0 at 10 s, and then onComplete dismisses the dialog.
        tvSecond.setVisibility(View.VISIBLE);
        // interval ticks on RxJava's computation scheduler. observeOn moves onNext and onComplete
        // to the main thread, where the TextView update and dismiss must run.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(11).map(mapOperator -> 10 - mapOperator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so that onDetachedFromWindow can cancel the timer.
                    disposable = d;
                }

                @Override
                public void onNext(Long value) {
                    // Fills the remaining count into the splash_second format string.
                    tvSecond.setText(String.format(getContext().getString(R.string.splash_second), value));
                }

                // An error ends the countdown without dismissing the dialog.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // 完成隐藏等待框
                    dismiss();
                }
            });
    }
}
