/*
 * Confirmation dialog for opening the ride service of one city, given as a string city code.
 * onCreate binds the views and then sizes and fills them. The layout is 85% of the display width.
 * The second tip names the city for five known codes. Confirm starts the matching open screen for
 * a logged-in user and always dismisses; cancel only dismisses.
 */
package com.app.shanghai.metro.ui.ticket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

import java.io.Serializable;

public class SwitchOpenDialog extends Dialog {

    @BindView(R.id.dialog_layout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tv_tips1)
    TextView tvTips1;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;

    /**
     * Compared against CityCode values as strings to pick the tip text and the open screen.
     */
    private String cityCode;
    private Context context;
    /**
     * Read once in initView to size the dialog layout.
     */
    private Display display;

    /**
     * The context is kept to start the open screen on confirm; display is taken from the dialog in
     * initView.
     */
    protected SwitchOpenDialog(Context context, String cityCode) {
        super(context);
        this.context = context;
        this.cityCode = cityCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_open);
        // Binding must happen before initView, which uses mDialogLayout, tvTips1 and tvTips2.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window window = this.getWindow();
        display = window.getWindowManager().getDefaultDisplay();
        // The width truncates 85% of the display width, e.g. 1080 px gives (int) 918.0 = 918; the
        // height wraps content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) ((double) display.getWidth() * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(params);
        window.setGravity(Gravity.CENTER);
        // Only the second tip is used here.
        tvTips1.setVisibility(View.GONE);
        // catipal_char takes two arguments, this_project and the city name. An unmatched code
        // leaves tvTips2 with its layout text.
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")) {
            tvTips2.setText(String.format(getContext().getString(R.string.catipal_char), getContext().getString(R.string.this_project), getContext().getString(R.string.hangzhou)));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")) {
            tvTips2.setText(String.format(getContext().getString(R.string.catipal_char), getContext().getString(R.string.this_project), getContext().getString(R.string.ningbo)));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeWz.getCityCode() + "")) {
            tvTips2.setText(String.format(getContext().getString(R.string.catipal_char), getContext().getString(R.string.this_project), getContext().getString(R.string.wenzhou)));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHf.getCityCode() + "")) {
            tvTips2.setText(String.format(getContext().getString(R.string.catipal_char), getContext().getString(R.string.this_project), getContext().getString(R.string.hefei)));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeXm.getCityCode() + "")) {
            tvTips2.setText(String.format(getContext().getString(R.string.catipal_char), getContext().getString(R.string.this_project), getContext().getString(R.string.xiamen)));
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Hangzhou and Ningbo use the riding open screen with the code passed as
                // Serializable; other codes use the common open screen. Without user info confirm
                // only dismisses.
                if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                    if (StringUtils.equals(CityCode.CityCodeHz.getCityCode() + "", cityCode) || StringUtils.equals(CityCode.CityCodeNb.getCityCode() + "", cityCode)) {
                        IntentNavigator.openThridOpenRiding(context, (Serializable) cityCode);
                    } else {
                        IntentNavigator.openThirdCityCommonOpen(context, cityCode);
                    }
                }
                dismiss();
                break;
        }
    }
}
