/*
 * A centered dialog that shows a plain-text title and message, with a single button that only
 * closes it. The constructor keeps the texts; onCreate inflates the layout, binds views with
 * ButterKnife and sets the width to 85% of the display. A layout-change listener then caps the
 * height at 60% of the display height, so a long message does not fill the screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class NoticeDialog extends Dialog {
    @BindView(604963717)
    LinearLayout mNoticeLayout;
    @BindView(604963165)
    TextView mTvTitle;
    @BindView(604963722)
    TextView mTvMsg;
    private String mTitle;
    private String mMsg;
    private final Display mDisplay;


    public NoticeDialog(Context context, String title, String msg) {
        super(context, 604766378);
        this.mTitle = title;
        this.mMsg = msg;
        mDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(604242134);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window dialogWindow = getWindow();
        mNoticeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogWindow.setGravity(Gravity.CENTER);
        mTvTitle.setText(mTitle);
        // The message is set as plain text, with no HTML parsing here.
        mTvMsg.setText(mMsg);
        mNoticeLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Fixing the height at the cap makes the next measured height equal the cap rather
            // than exceed it, so the listener does not reset the params again. For example, on a
            // 1920-pixel-tall display the cap is 1152 pixels.
            if (mNoticeLayout.getHeight() > mDisplay.getHeight() * 0.6) {
                mNoticeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), (int) (mDisplay.getHeight() * 0.6)));
            }
        });
    }

    /**
     * No listener is notified; the button only dismisses the dialog.
     */
    @OnClick({604962970})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 604962970:
                dismiss();
                break;
        }
    }
}
