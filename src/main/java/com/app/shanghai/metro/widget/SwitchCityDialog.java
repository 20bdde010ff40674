/*
 * Shows a centred confirmation dialog with two tip lines about switching to another city, chosen
 * by a city code and whether service there is open. The constructor stores the code, open flag,
 * listener and display. onCreate inflates the layout, binds the views through ButterKnife and only
 * then fills the tips, so update, which refills them for a new code, works only after the dialog
 * has been created. The confirm button passes the current code and flag to the listener and closes
 * the dialog; cancel just closes it.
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

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.StringUtils;

public class SwitchCityDialog extends Dialog {

    /**
     * Default display, read once in the constructor and used to size the dialog as a share of its
     * width.
     */
    private final Display mDisplay;

    public interface OnSelectListener {
        /**
         * Receives the code and open flag as last set by the constructor or update.
         */
        void OnSureClick(String cityCode, boolean cityOpen);
    }

    @BindView(R.id.dialog_layout)
    LinearLayout mDialogLayout;
    /**
     * May be null; a confirm click then only dismisses the dialog.
     */
    private OnSelectListener mOnSelectListener;

    @BindView(R.id.tv_tips_1)
    TextView tvTips1;
    @BindView(R.id.tv_tips_2)
    TextView tvTips2;


    /**
     * Only stores the state that initView reads; no text is set here because the views are not
     * bound until onCreate.
     */
    public SwitchCityDialog(Context context, String code, boolean isOpen, OnSelectListener lis) {
        super(context, R.style.InputDialog);
        mOnSelectListener = lis;
        this.code = code;
        this.isOpen = isOpen;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);//获取屏幕宽度;
        mDisplay = wm.getDefaultDisplay();
    }

    /**
     * Current city code; only the eleven codes matched in initView produce text, and any other
     * code leaves both tips as they were.
     */
    private String code;
    /**
     * Chooses between the open wording and the planned wording in the second tip.
     */
    private boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_city);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Replaces the stored code and flag and rewrites the tips in place; calling it before onCreate
     * reaches unbound views.
     */
    public void update(String code, boolean isOpen) {
        this.code = code;
        this.isOpen = isOpen;
        initView();
    }

    private void initView() {
        final Window window = getWindow();

        // Width is 85% of the display width, e.g. 918px on a 1080px-wide display, with height
        // wrapping the content.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Centres the window; the width set above applies to the root layout, not to the window.
        window.setGravity(Gravity.CENTER);

        // Each branch maps one code to its city name resource: the first tip formats that name
        // into str_goto_city, and the second formats a status phrase plus the same name into
        // str_goto_city_2.
        if (StringUtils.equals(code , "0571")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_hangzhou)));
            // Open cities get the str_go_open phrase and others get str_on_plan, with the city
            // name always as the second format argument.
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_hangzhou)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_hangzhou)));
            }
        }else if(StringUtils.equals(code , "0574")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_ningbo)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_ningbo)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_ningbo)));
            }
        }else if(StringUtils.equals(code , "021")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_shanghai)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_shanghai)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_shanghai)));
            }
        }else if(StringUtils.equals(code , "0577")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_wenzhou)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_wenzhou)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_wenzhou)));
            }
        }else if(StringUtils.equals(code , "0551")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_hefei)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_hefei)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_hefei)));
            }
        }else if(StringUtils.equals(code , "0592")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_xiamen)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_xiamen)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_xiamen)));
            }
        }else if(StringUtils.equals(code , "0512")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_suzhou)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_suzhou)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_suzhou)));
            }
        }else if(StringUtils.equals(code , "025")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_nanjing)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_nanjing)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_nanjing)));
            }
        }else if(StringUtils.equals(code , "0510")){

            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_wuxi)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_wuxi)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_wuxi)));
            }
        }else if(StringUtils.equals(code , "0532")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_qingdao)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_qingdao)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_qingdao)));
            }
        }else if(StringUtils.equals(code , "0519")){
            tvTips1.setText(String.format(getContext().getString(R.string.str_goto_city) , getContext().getString(R.string.str_changzhou)));
            if (isOpen){
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_go_open) , getContext().getString(R.string.str_changzhou)));
            }else{
                tvTips2.setText(String.format(getContext().getString(R.string.str_goto_city_2) , getContext().getString(R.string.str_on_plan) , getContext().getString(R.string.str_changzhou)));
            }
        }
    }

    /**
     * Both buttons route here, and their two ids are the only ones handled.
     */
    @OnClick({R.id.btn_sure, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The listener runs before dismiss, with the code and flag that are current at
                // click time.
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnSureClick(code , isOpen);
                }
                this.dismiss();
                break;

            case R.id.btn_cancel:
                // Cancel closes without notifying the listener.
                this.dismiss();
                break;
        }
    }
}
