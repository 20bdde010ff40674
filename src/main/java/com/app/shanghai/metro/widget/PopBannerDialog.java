/*
 * Banner popup. The constructor stores the image URL and listener and reads the default display.
 * onCreate inflates and binds the layout, then initView sizes the container from the display and
 * loads the image with Glide. Clicking the image reports to the listener and closes the dialog;
 * clicking the close icon only closes it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.bumptech.glide.Glide;

public class PopBannerDialog extends Dialog {

    @BindView(R.id.dialog_layout)
    LinearLayout mDialogLayout;
    @BindView(R.id.img_banner)
    ImageView mImgBanner;
    @BindView(R.id.img_close)
    ImageView mImgClose;

    private Context mContext;
    private String mImgUrl;
    private Display mDisplay;

    private OnSelectListener mOnSelectListener;
    private String mClickUrl;

    public PopBannerDialog(Context context, String url, String clickUrl, OnSelectListener onSelectListener) {
        super(context, R.style.imageloader_DialogTheme);
        this.mContext = context;
        this.mImgUrl = url;
        this.mClickUrl = clickUrl;
        this.mOnSelectListener = onSelectListener;
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();
        // The back key leaves the dialog open, so the two clicks handled in onViewClicked are the
        // way out for the user.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_banner);
        // Must follow setContentView, because binding looks the views up in the window's content.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        Window window = getWindow(); // 得到对话框
        // The container is 85% of the display width and 80% of its height, truncated to int. For
        // example, a 1080×1920 display gives 918×1536 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), (int) (mDisplay.getHeight() * 0.8));
        mDialogLayout.setLayoutParams(params);
        window.setGravity(Gravity.CENTER);// 设置对话框位置

        // The same placeholder image shows while loading and if the load fails.
        Glide.with(mContext).load(mImgUrl).placeholder(R.mipmap.pic_project_oad).error(R.mipmap.pic_project_oad).into(mImgBanner);
    }


    @OnClick({R.id.img_banner, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_banner:
                // The listener is called without a null check, so callers must pass one.
                mOnSelectListener.OnImageClick();
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    // ----------------------------回调--------------------------------------

    public interface OnSelectListener {
        void OnImageClick();
    }
}
