/*
 * Builds a confirmation dialog from a fixed layout, with an optional title, subtitle and message
 * and a positive and a negative button. Callers store text, colors, backgrounds and listeners
 * through setters before the dialog is first shown. onCreate inflates the layout, applies the
 * stored values and wires the buttons. show() installs the inflated view and sizes the window.
 * Each button closes the dialog first and then calls its matching listener, typed by the
 * interfaces in APNoticePopDialog.
 */
package com.alipay.mobile.commonui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.commonui.widget.APNoticePopDialog.OnClickNegativeListener;
import com.alipay.mobile.commonui.widget.APNoticePopDialog.OnClickPositiveListener;
import com.alipay.mobile.ui.R;

/**
 * 基于mpaas的弹窗
 * 提供基础弹窗功能、支持定制标题、内容，对按钮的文案和响应提供了setter
 * <p/>
 * Base dialog,Title、SubTitle、Msg、Positive Button and Negative Button
 */
public class APNormalPopDialog extends Dialog {

    /**
     * Kept so that show() can read display metrics and resources after construction.
     */
    private final Context context;

    private final LayoutInflater inflater;

    private ImageView imageInfo;

    private Button cancelBtn;

    private Button ensureBtn;

    private TextView titleView;

    private TextView subTitleView;

    private TextView msgView;

    /**
     * 整体布局
     */
    private View contentView;

    /**
     * 背景图片参数
     */
    private Drawable ensureBtnBackground;

    /**
     * Like the positive background, this is applied only in onCreate, and null keeps the layout's
     * own background.
     */
    private Drawable cancelBtnBackground;

    /**
     * Text colors for the positive button only, applied in onCreate when non-null.
     */
    private ColorStateList colorStateList;

    /**
     * Integer.MAX_VALUE marks that no title color was set, so onCreate leaves the layout color
     * alone; that exact int therefore cannot be used as a title color.
     */
    private int titleColor = Integer.MAX_VALUE;

    /**
     * Title, subtitle and message text are read only in onCreate, so setting them after creation
     * does not change the shown views; change those through the view getters instead.
     */
    private String titleText;

    private String subTitleText;

    private String msgText;

    /**
     * Positive点击回调
     */
    OnClickPositiveListener positiveListener;

    /**
     * Negative点击回调
     */
    OnClickNegativeListener negativeListener;

    /**
     * 默认构造函数
     */
    public APNormalPopDialog(Context context, String title, String subTitle, String msg) {
        // Uses the no-title transparent-background style; show() also makes the window background
        // transparent.
        super(context, R.style.dialog_with_no_title_style_trans_bg);
        this.context = context;
        this.titleText = title;
        this.subTitleText = subTitle;
        this.msgText = msg;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent and kept in a field, because show() installs it as the
        // content view.
        contentView = inflater.inflate(R.layout.dialog_normal_pop, null);
        ensureBtn = (Button) contentView.findViewById(R.id.ensure);
        cancelBtn = (Button) contentView.findViewById(R.id.cancel);
        titleView = (TextView) contentView.findViewById(R.id.titleTip);
        subTitleView = (TextView) contentView.findViewById(R.id.subTitleTip);
        msgView = (TextView) contentView.findViewById(R.id.message);
        imageInfo = (ImageView) contentView.findViewById(R.id.image_info);

        // A null or empty title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }

        // With no subtitle the info image is forced visible; with a subtitle the image keeps
        // whatever visibility the layout gives it.
        if (TextUtils.isEmpty(subTitleText)) {
            subTitleView.setVisibility(View.GONE);
            imageInfo.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setText(subTitleText);
            subTitleView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(msgText)) {
            msgView.setVisibility(View.GONE);
        } else {
            msgView.setText(msgText);
            msgView.setVisibility(View.VISIBLE);
        }

        //设置按钮背景图片
        if (ensureBtn != null && ensureBtnBackground != null) {
            setBackgroundCompat(ensureBtn, ensureBtnBackground);
        }

        if (cancelBtn != null && cancelBtnBackground != null) {
            setBackgroundCompat(cancelBtn, cancelBtnBackground);
        }

        if (ensureBtn != null && colorStateList != null) {
            ensureBtn.setTextColor(colorStateList);
        }

        // Skipped while titleColor still holds the MAX_VALUE sentinel.
        if (titleView != null && titleColor != Integer.MAX_VALUE) {
            titleView.setTextColor(titleColor);
        }

        // Touches outside the dialog do not close it, so closing goes through the buttons or the
        // default cancelable back key.
        setCanceledOnTouchOutside(false);

        // Must come after the findViewById calls above, because the listeners attach to those
        // button fields.
        bindListeners();
    }

    /**
     * 双按钮设置监听
     */
    private void bindListeners() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APPopClickTimeRecoder.recoder();

                // cancel() rather than dismiss(), so a Dialog OnCancelListener also fires; the
                // negative listener runs after closing has begun.
                cancel();

                if (negativeListener != null) {
                    negativeListener.onClick();
                }
            }
        });

        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APPopClickTimeRecoder.recoder();

                // dismiss() does not fire an OnCancelListener, which keeps confirming apart from
                // cancelling; the positive listener runs afterwards.
                dismiss();

                if (positiveListener != null) {
                    positiveListener.onClick();
                }
            }
        });
    }

    @Override
    public void show() {
        // Dialog.show() runs onCreate on the first show, so contentView is inflated before it is
        // installed on the next line.
        super.show();
        setContentView(contentView);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width becomes the shorter screen side, so the dialog keeps one width in both
        // orientations: 1080x2340 gives 1080, and 2340x1080 also gives 1080.
        p.width = (dm.widthPixels > dm.heightPixels) ? dm.heightPixels : dm.widthPixels;
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        getWindow().setAttributes(p);
    }

    /***单按钮化接口接入***/

    /**
     * Positive按钮设为不可展示状态
     * Positive button gone
     */
    public void setEnsureBtnGone() {
        // Both methods do nothing before onCreate, because the button fields are still null then;
        // the remaining button spans the full row with zero margins.
        if (ensureBtn != null && cancelBtn != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            cancelBtn.setLayoutParams(lp);
            ensureBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Negative按钮设为不可展示状态
     * Negative button gone
     */
    public void setCancelBtnGone() {
        // Mirrors setEnsureBtnGone: the positive button is stretched and the negative one removed.
        if (ensureBtn != null && cancelBtn != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            ensureBtn.setLayoutParams(lp);
            cancelBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Set text color
     *
     * @param colorStateList colorStateList
     */
    public void setColorStateList(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
    }


    /**
     * Set positive button background
     *
     * @param background background
     */
    public void setEnsureBtnBackground(Drawable background) {
        this.ensureBtnBackground = background;
    }

    /**
     * Set negative button background
     *
     * @param background background
     */
    public void setCancelBtnBackground(Drawable background) {
        this.cancelBtnBackground = background;
    }

    /**
     * Set title color
     */
    public void setTitleColor(int color) {
        titleColor = color;
    }

    /**
     * Set Dialog title
     *
     * @param title title
     */
    public void setTitle(String title) {
        titleText = title;
    }

    /**
     * Set sub Dialog title
     *
     * @param title title
     */
    public void setSubTitle(String title) {
        subTitleText = title;
    }

    /**
     * Set Message
     *
     * @param msg message content
     */
    public void setMsg(String msg) {
        msgText = msg;
    }

    /**
     * Get the negative button view
     *
     * @return corresponding view
     */
    public Button getCancelBtn() {
        return cancelBtn;
    }

    /**
     * Get the positive button view
     *
     * @return corresponding view
     */
    public Button getEnsureBtn() {
        return ensureBtn;
    }

    /**
     * Get Title view
     *
     * @return corresponding view
     */
    public TextView getTitle() {
        return titleView;
    }

    /**
     * Get sub title view
     *
     * @return corresponding view
     */
    public TextView getSubTitle() {
        return subTitleView;
    }

    /**
     * Get message view
     *
     * @return corresponding view
     */
    public TextView getMsg() {
        return msgView;
    }

    /**
     * Positive specific onClick for business logic processing
     *
     * @param listener listener
     */
    public void setPositiveListener(OnClickPositiveListener listener) {
        this.positiveListener = listener;
    }

    /**
     * Negative specific onClick for business logic processing
     *
     * @param listener listener
     */
    public void setNegativeListener(OnClickNegativeListener listener) {
        this.negativeListener = listener;
    }

    /**
     * Set the ImageInfo
     */
    public void setImageInfo(ImageView iv) {
        // onCreate reassigns this field from the inflated layout, so a view set before creation is
        // replaced.
        this.imageInfo = iv;
    }

    /**
     * Get the ImageInfo
     *
     * @return ImageInfo view
     */
    public ImageView getImageInfo() {
        return imageInfo;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists from API 16; older versions use setBackgroundDrawable for the same
        // result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

}
