/*
 * Shows a privacy consent dialog: a fixed introduction whose agreement titles are tappable links
 * to web pages, with agree and decline buttons reported to one listener. A stored preference flag
 * decides whether the text links both the service terms and the privacy policy, or only the
 * policy. initView builds this styled text with spans over fixed character ranges. The views exist
 * only after onCreate on the first show(), and showDialog then runs initView again. Decline leaves
 * the dialog open and outside touches do not close it, so the listener decides what happens next.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 自定义隐私政策提示框
 */
public class MessagePrivacyDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    /**
     * Found by id in initView when the default layout is used. ButterKnife does not bind it.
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
    /**
     * No constructor sets it, so initView keeps the layout's sure text unless setSureValue changes
     * it later.
     */
    private String buttonText;//确定按钮文本

    private Context mContext;
    private boolean mShowCancel = true;
    private OnSelectListener mOnSelectListener;
    private final Display mDisplay;
    /**
     * The single constructor sets neither showSplash nor layoutId, so they keep false and 0. The
     * default layout is used and no countdown starts from initView.
     */
    private boolean showSplash;// 开屏等待时间
    private int layoutId;
    @BindView(R.id.dialog_layout)
    LinearLayout mDialogLayout;
    private Disposable disposable;
    /**
     * Reread from the "loginType" preference each time initView runs. When true, the terms link is
     * added before the policy link.
     */
    private boolean isNewUser;//是否是新的用户

    /**
     * Stores its arguments and the default display. Nothing is inflated until the first show().
     */
    public MessagePrivacyDialog(Context context, String title,
                                boolean isCancle, OnSelectListener onSelect) {
        super(context, R.style.default_dialog_style);
        mOnSelectListener = onSelect;
        mTitle = title;
        mShowCancel = isCancle;
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * setContentView must precede ButterKnife.bind, and binding must finish before initView uses
     * the fields. Dialog runs this once, on the first show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = layoutId != 0 ? layoutId : R.layout.dialog_message_privacy;
        setContentView(layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Defaults to false when the key is missing, and in that case only the policy link is
        // shown.
        isNewUser = SharePreferenceUtils.getBoolean("loginType", false);
        // Keeps a tap outside the dialog from dismissing it. The back key is not affected by this
        // call.
        setCanceledOnTouchOutside(false);
        if (layoutId == 0) {
            tvSecond = (TextView) findViewById(R.id.tv_second_dialog);
        }
        Window win = getWindow();
        // Width is 85 percent of the display width: 720 px gives (int) 612.0 = 612.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        win.setGravity(Gravity.CENTER);

        if (!TextUtils.isEmpty(buttonText)) {
            mTvSure.setText(buttonText);
        }
        mTvTitle.setText(mTitle);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("感谢您下载Metro大都会！\n" +
                "为保障您的隐私信息安全，Metro大都会所采集的信息仅用于为您提供优质的服务体验。在使用我们的产品前，请务必仔细阅读");
        // 下面的 span 下标对应各协议标题在全文中的位置
        if (isNewUser) {
            builder.append("《大都会用户服务条款》和");
            builder.append("《大都会隐私政策协议》。\n");
            builder.append("如您同意，请点击“同意”开始接受我们的服务。");
            // The span ranges are fixed offsets. The opening text above is 73 chars long, so the
            // first 11-char bracketed title covers 73 to 84; "和" sits at 84 and the second title
            // covers 85 to 96. Any edit to the opening text or titles shifts these ranges. Each
            // span opens its page through IntentNavigator using the dialog's context.
            builder.setSpan(new NoUnderLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentNavigator.openH5Page(mContext, "",
                            "http://www.terms.example/p/q/j7e6usca/pages/home/indexn4cjq7hx5u.html");
                }
            }, 73, 84, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new NoUnderLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentNavigator.openH5Page(mContext, "", "http://policy.example/p/q/jnk3xvq9");
                }
            }, 85, 96, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.append("《大都会隐私政策协议》。\n");
            builder.append("如您同意，请点击“同意”开始接受我们的服务。");
            // Here the policy title follows the opening text directly, so it takes the range 73 to
            // 84 that the terms title has in the other branch.
            builder.setSpan(new NoUnderLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentNavigator.openH5Page(mContext, "", "http://policy.example/p/q/jnk3xvq9");
                }
            }, 73, 84, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The builder is Spanned, so the links survive setText. LinkMovementMethod, set below,
        // lets the TextView pass taps to the ClickableSpans.
        mTvMsg.setText(builder);
        // Sets the color painted behind a link while it is being pressed.
        mTvMsg.setHighlightColor(mContext.getResources().getColor(604897620));
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }

        if (showSplash) {
            splashTime();
        }
    }

    /**
     * Unlike the plain dialog, decline does not dismiss; only agree dismisses before notifying.
     * Both buttons report to the same listener, which may be null.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnCancelClick();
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
    public MessagePrivacyDialog setCancelValue(String cancelBtnString) {
        // Needs the views bound by onCreate on the first show(). Before that, mTvCancel is null.
        mTvCancel.setText(cancelBtnString);
        return this;
    }

    /**
     * 设置取消按钮颜色
     */
    public MessagePrivacyDialog setCancelColor() {
        mTvCancel.setTextColor(getContext().getResources().getColor(R.color.font_grey));
        return this;
    }

    /**
     * 设置确定按钮文字
     */
    public MessagePrivacyDialog setSureValue(String okBtnString) {
        mTvSure.setText(okBtnString);
        return this;
    }

    /**
     * 确定按钮颜色
     */
    public MessagePrivacyDialog setSureColor() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        return this;
    }

    /**
     * 设置第三方登录 确定按钮颜色
     */
    public MessagePrivacyDialog setSureColorThirdOpen() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.font_main_color));
        return this;
    }

    /**
     * 设置主信息
     */
    public MessagePrivacyDialog setMsgValue(String mMsg) {
        if (mTvMsg != null) {
            // A no-op before binding. It replaces the consent text and its links with HTML text.
            // Because showDialog reruns initView, which rebuilds the consent text, call this after
            // showDialog for the change to stay.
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
    public MessagePrivacyDialog setMsgLeft() {
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * 设置显示布局间距
     *
     * @return the message dialog
     */
    public MessagePrivacyDialog setMsgPadding(int paddingTop, int paddingBottom) {
        // 25 dp of padding on the left and right, converted by DensityUtil. Top and bottom are raw
        // pixels.
        mTvMsg.setPadding(DensityUtil.dip2px(mContext, 25.0F), paddingTop, DensityUtil.dip2px(mContext, 25.0F), paddingBottom);
        return this;
    }

    /**
     * 设置主信息 非html
     *
     * @param mMsg the m msg
     * @return the message dialog
     */
    public MessagePrivacyDialog setMsgValueNoHtml(String mMsg) {
        // Plain text, not parsed as HTML. The next initView run replaces it.
        mTvMsg.setText(mMsg);
        return this;
    }


    /**
     * 设置"确定"粗细
     */
    public MessagePrivacyDialog setTvSureStyle() {
        mTvSure.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * 设置标题是否显示
     */
    public MessagePrivacyDialog setTitleVisible(int visible) {
        mTvTitle.setVisibility(visible);
        return this;
    }

    /**
     * 设置尾部提示信息
     */
    public MessagePrivacyDialog setTipsValue(String mMsg) {
        tvTips.setText(Html.fromHtml(mMsg));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setVisibility(View.VISIBLE);
        return this;
    }

    public MessagePrivacyDialog showDialog() {
        // On the first display, show() triggers onCreate, which has already run initView; this
        // second call rebuilds the text from a fresh preference read. On later shows onCreate does
        // not run again, so this call is the only refresh.
        show();
        initView();
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the countdown when the window goes away. disposable stays null if no countdown
        // ran.
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public Context getLocalContext() {
        return mContext;
    }

    /**
     * 按钮点击回调
     */
    public interface OnSelectListener {
        /**
         * OnSureClick runs after the dialog dismisses. OnCancelClick runs while it is still
         * showing.
         */
        void OnSureClick();

        void OnCancelClick();
    }

    /**
     * 闪屏计时器
     */
    public void splashTime() {
        // Counts 10 down to 0, one value per second starting at once, on the main thread, and then
        // dismisses, the same way as the plain dialog's timer.
        tvSecond.setVisibility(View.VISIBLE);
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
                        tvSecond.setText(String.format(getContext().getString(R.string.splash_second), value));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Reached after the 11th value, 0, is shown.
                    @Override
                    public void onComplete() {
                        // 完成隐藏等待框
                        dismiss();
                    }
                });
    }

    /**
     * 固定颜色、无下划线的可点击文字
     */
    public class NoUnderLineClickableSpan extends ClickableSpan {

        /**
         * Empty here; each span created in initView overrides it with its own link action.
         */
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.font_agreement_color));
            ds.setUnderlineText(false);
        }
    }
}
