/*
 * A centered dialog with a title, an HTML message, a cancel button and two confirm choices,
 * reported to one listener as type 1 or 2. The constructor stores the texts and listeners; show()
 * runs onCreate, which inflates the fixed layout, binds views via ButterKnife and fills them in
 * initView. Only cancel dismisses the dialog, after notifying its listener. The two confirm
 * buttons leave it open, so the listener decides when to close it. Setters other than setMsgValue
 * touch bound views directly and need show() to have run first.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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

import io.reactivex.disposables.Disposable;

public class MessageVerDialog extends Dialog {

    private MessageVerDialog.OnSelectListener mOnSelectListener;
    /**
     * Cancel callback, which setOnCancelListener can replace later; null means cancel only
     * dismisses.
     */
    private MessageVerDialog.OnCancelListener onCancelListener;
    @BindView(604963714)
    LinearLayout mDialogLayout;
    @BindView(604963165)
    TextView mTvTitle;
    @BindView(604963722)
    TextView mTvMsg;
    private String mTitle;
    private String mMsg;
    private final Display mDisplay;
    private Disposable disposable;
    private Context mContext;
    public MessageVerDialog(Context context, String title, String msg,MessageVerDialog.OnSelectListener listener,
                            MessageVerDialog.OnCancelListener cancelListener) {
        super(context, 604766378);
        this.mOnSelectListener = listener;
        this.onCancelListener=cancelListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mContext= context;
        mDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(604242151);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window dialogWindow = getWindow();
        // Uses the same sizing as the other dialogs: 85% of the display width, e.g. 918 pixels on
        // a 1080-pixel display, with the height wrapping the content.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogWindow.setGravity(Gravity.CENTER);
        mTvTitle.setText(mTitle);
        mTvMsg.setText(Html.fromHtml(mMsg));
    }

    @OnClick({604963488, 604963142,604963775})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 604963488:
                // The listener runs before dismiss here, the reverse of MessageTrainDialog's
                // order.
                if (null != onCancelListener) {
                    onCancelListener.OnCancelClick();
                }
                dismiss();
                break;
            // Neither confirm branch dismisses, so the dialog stays up until the listener or the
            // cancel button closes it.
            case 604963142:
                if (null != mOnSelectListener)
                    mOnSelectListener.OnSureClick(1);
                break;
            case 604963775:
                if (null != mOnSelectListener) {
                    mOnSelectListener.OnSureClick(2);
                }
                break;
        }
    }
    /**
     * The new listener replaces the one passed to the constructor, and the method returns this for
     * chaining.
     */
    public MessageVerDialog setOnCancelListener(MessageVerDialog.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }
    public interface OnSelectListener {
        void OnSureClick(int type);
    }

    public interface OnCancelListener {
        void OnCancelClick();
    }

    /**
     * Does nothing before show(), since the message view is bound only in onCreate; it also
     * re-centers the text.
     */
    public MessageVerDialog setMsgValue(String value) {
        if (mTvMsg != null) {
            mTvMsg.setText(Html.fromHtml(value));
            mTvMsg.setGravity(Gravity.CENTER);
        }
        return this;
    }
    public MessageVerDialog setMsgLeft(){
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * Horizontal padding is fixed at 25 dp converted to pixels; top and bottom are pixel values as
     * given.
     */
    public MessageVerDialog setMsgPadding(int top,int bottom){
        mTvMsg.setPadding(DensityUtil2.dip2px(mContext, 25.0F), top, DensityUtil2.dip2px(mContext, 25.0F),bottom);
        return this;
    }
    public MessageVerDialog setMsgValueNoHtml(String value) {
        mTvMsg.setText(value);
        return this;
    }

     public MessageVerDialog setTitleVisible(int visibility){
        mTvTitle.setVisibility(visibility);
        return this;
    }
    /**
     * Shows and returns the dialog, so setters can follow in the same chain.
     */
    public MessageVerDialog showDialog() {
        show();
        return this;
    }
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
}
