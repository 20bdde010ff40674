/*
 * Pop-up menu anchored at the top-right; each tapped item is handed to the listener and the menu
 * closes. Two items change visibility on every showDialog. vBom and its divider depend on isHide,
 * the pay type and the family flag. tvHometick and its divider depend on isShowQrCode and the pay
 * type. The setters only store flags, so showDialog must run after them for the flags to apply.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

public class RideMenuDialog extends Dialog {

    @BindView(R.id.dialog_layout)
    FrameLayout mDialogLayout;
    @BindView(R.id.tv_pause_use)
    TextView mTvPauseUse;
    @BindView(R.id.tv_refresh_code)
    TextView mTvRefreshCode;
    @BindView(R.id.tv_use_help)
    TextView mTvUseHelp;
    @BindView(R.id.v_bom)
    TextView vBom;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_hometick)
    TextView tvHometick;
    private OnSelectListener mOnSelectListener;
    private Display mDisplay;
    private boolean isHide = false;//是否隐藏掉ui
    private boolean isShowQrCode = false;//是否显示家属

    public RideMenuDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.style.imageloader_DialogTheme);
        this.mOnSelectListener = onSelectListener;
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ride_menu);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        Window window = getWindow(); // 得到对话框
        // Wraps the container to its content, so the menu takes only the room its items need.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(params);
        window.setGravity(Gravity.RIGHT | Gravity.TOP);// 设置对话框位置
    }


    @OnClick({R.id.tv_pause_use, R.id.tv_refresh_code, R.id.tv_use_help, R.id.v_bom, R.id.tv_hometick, R.id.v_bg})
    public void onViewClicked(View view) {
        // All six ids share this handler, so the listener tells the items apart by the clicked
        // view's id. A tap on v_bg also reaches the listener before the menu closes.
        mOnSelectListener.OnSureClick(view);
        dismiss();
    }

    // ----------------------------回调--------------------------------------

    public interface OnSelectListener {
        void OnSureClick(View view);
    }

    public void updateBomVisibility() {
        // vBom and line are hidden when isHide is set, or when the pay type is "metropay" and
        // getActiveFamily() returns 1; in every other case both are shown. For example, "metropay"
        // with a family value of 0 and isHide false shows them.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            if (isHide) {
                vBom.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                if (1 == AppUserInfoUitl.getInstance().getActiveFamily()) {
                    vBom.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    vBom.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (isHide) {
                vBom.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                vBom.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Only stores the flag; it takes effect at the next updateBomVisibility() call, as showDialog
     * does.
     */
    public void setBomGone(boolean ishide) {
        isHide = ishide;
    }

    public void checkFamilyVisible() {

        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {

            // tvHometick and viewLine show only for pay type "metropay" with isShowQrCode true.
            // Any other pay type hides them, whatever the flag.
            if (isShowQrCode) {
                viewLine.setVisibility(View.VISIBLE);
                tvHometick.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.GONE);
                tvHometick.setVisibility(View.GONE);
            }
        } else {
            viewLine.setVisibility(View.GONE);
            tvHometick.setVisibility(View.GONE);
        }
    }


    public void showDialog() {
        // show() comes first because Dialog.show() runs onCreate on first display, and onCreate
        // binds the views the two calls below change. Calling them before any show would find
        // those fields null. Both calls read the current user info, so each showDialog reflects
        // its latest values.
        this.show();
        this.updateBomVisibility();
        this.checkFamilyVisible();
    }


    /**
     * 是否显示家属
     *
     * @param show
     */
    public void setShowQrCode(boolean show) {
        this.isShowQrCode = show;
    }

}
