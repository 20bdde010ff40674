/*
 * Shows a centered dialog with a title, a message, a confirm button and an optional cancel button
 * with divider. Each constructor stores exactly one listener, so an instance reports either
 * confirm taps or cancel taps, never both. Views are bound in onCreate, which Dialog runs on the
 * first show, and initView then sizes the panel and fills the texts. The label setters therefore
 * work only once the dialog has been shown.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MessageChargeBackDialog extends Dialog {

    @BindView(604963165)
    TextView mTvTitle;
    @BindView(604963722)
    TextView mTvMsg;
    @BindView(604963488)
    TextView mTvCancel;
    @BindView(604962970)
    TextView mTvSure;
    @BindView(604963714)
    LinearLayout mDialogLayout;
    @BindView(604963723)
    View mSpaceLine;
    private String mTitle;
    private String mMsg;
    private boolean mShowCancel;
    private OnSelectListener mOnSelectListener;
    private OnCancelListener mOnCancelListener;
    private final Display mDisplay;

    public MessageChargeBackDialog(Context context, String title, String msg,
                                   boolean showCancel, OnSelectListener onSelectListener) {
        super(context, 604766378);
        this.mOnSelectListener = onSelectListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();

    }

    /**
     * Same as the other constructor, except that it stores a cancel listener, so a confirm tap
     * only dismisses.
     */
    public MessageChargeBackDialog(Context context, String title, String msg,
                                   boolean showCancel, OnCancelListener onCancelListener) {
        super(context, 604766378);
        this.mOnCancelListener = onCancelListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(604242117);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        Window window = getWindow();
        // The panel takes 85 percent of the display width, truncated, so a 1000-pixel display
        // gives 850 pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(params);
        window.setGravity(Gravity.CENTER);
        mTvTitle.setText(mTitle);
        mTvMsg.setText(mMsg);
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }

    }

    public interface OnSelectListener {
        void OnSureClick();
    }

    /**
     * Because it is declared inside this class, this type hides the OnCancelListener that Dialog
     * inherits from DialogInterface, so the constructor parameter refers to this one.
     */
    public interface OnCancelListener {
        void OnCancellick();
    }

    @OnClick({604963488, 604962970})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cancel branch dismisses before calling back. The confirm branch calls back first
            // and then dismisses whether or not a listener is set.
            case 604963488:
                dismiss();
                if (mOnCancelListener != null) {
                    mOnCancelListener.OnCancellick();
                }
                break;
            case R.id.tv_sure:
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnSureClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * mTvCancel is bound only after onCreate, so calling this before the dialog has been shown
     * dereferences a null field. Returning this allows chaining.
     */
    public MessageChargeBackDialog setCancelValue(String message) {
        mTvCancel.setText(message);
        return this;
    }

    public MessageChargeBackDialog setSureValue(String message) {
        mTvSure.setText(message);
        return this;
    }

    /**
     * show() runs onCreate on first use, so a chain such as showDialog().setSureValue(text) calls
     * the setters after the views are bound.
     */
    public MessageChargeBackDialog showDialog() {
        show();
        return this;
    }
}
