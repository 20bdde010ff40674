/*
 * A centered notice dialog whose layout the caller chooses, with a title, tips text and one
 * confirm button. Callers must call setLayout before show(), because onCreate inflates layoutId
 * and then binds the views. setTitle and setTips write to those bound views, so they come after
 * show(). Confirm notifies the listener, if there is one, and then dismisses the dialog.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class NoticeMessageDialog extends Dialog {
    @BindView(604963717)
    LinearLayout mDialogLayout;
    @BindView(604963719)
    TextView tvNoticeTitle;
    @BindView(604963720)
    TextView tvNoticeTips;

    private OnSelectListener mOnSelectListener;
    private final Display mDisplay;
    private int layoutId;
    private int status;

    public NoticeMessageDialog(Context context, OnSelectListener listener) {
        super(context, 604766378);
        this.mOnSelectListener = listener;
        mDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId is 0 unless setLayout ran before show(), and the chosen layout must hold every
        // bound ID or binding fails.
        setContentView(layoutId);
        ButterKnife.bind(this);
        initView();
    }

    public NoticeMessageDialog setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NoticeMessageDialog setTitle(String title) {
        tvNoticeTitle.setText(title);
        return this;
    }

    public NoticeMessageDialog setTips(String tips) {
        tvNoticeTips.setText(tips);
        return this;
    }

    private void initView() {
        Window dialogWindow = getWindow();
        // Both dimensions are fixed: 85% of the display width by 55% of its height, e.g. 918 by
        // 1056 pixels on a 1080 by 1920 display. These are LinearLayout params, unlike the
        // FrameLayout params used in the other dialogs.
        mDialogLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), (int) (mDisplay.getHeight() * 0.55)));
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @OnClick({604963721})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 604963721:
                // The listener runs before dismiss; with a null listener the button just closes
                // the dialog.
                if (null != mOnSelectListener)
                    mOnSelectListener.OnSureClick();
                dismiss();
                break;
        }
    }

    public interface OnSelectListener {
        void OnSureClick();
    }
}
