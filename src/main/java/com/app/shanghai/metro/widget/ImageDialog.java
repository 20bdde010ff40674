/*
 * Shows a centered confirmation dialog with one message and an optional cancel button and divider.
 * The constructor only stores the message, the flag and the listener, and reads the default
 * display. The views exist only after onCreate binds them, and initView then sizes and fills them.
 * Taps on either button reach onViewClicked, which either just dismisses or reports the confirm
 * tap to the listener.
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

public class ImageDialog extends Dialog {

    @BindView(604963744)
    TextView mTvCaseReturnInfo;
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
    private final Display mDisplay;

    /**
     * The display is read here so that initView can size the panel later. The second super
     * argument is the theme resource handed to Dialog.
     */
    public ImageDialog(Context context, String msg, boolean showCancel, OnSelectListener onSelectListener) {
        super(context, 604766378);
        this.mOnSelectListener = onSelectListener;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(604242129);
        // Binding must come before initView, because initView dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        Window window = getWindow();
        // The panel is 85 percent of the display width, truncated by the int cast: a 1079-pixel
        // display gives 917.15, so the panel is 917 pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(params);
        window.setGravity(Gravity.CENTER);
        mTvCaseReturnInfo.setText(mMsg);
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

    @OnClick({604963488, 604962970})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 604963488:
                dismiss();
                break;
            case R.id.tv_sure:
                // dismiss sits inside the null check, so with no listener a confirm tap does
                // nothing and the dialog stays open.
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnSureClick();
                    dismiss();
                }
                break;
        }
    }
}
