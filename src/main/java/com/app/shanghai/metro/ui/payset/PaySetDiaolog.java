/*
 * Full-width dialog at the bottom of the screen with a wheel for choosing an open pay type to
 * close. On creation it drops types that are not open from the list it was given, fills the wheel
 * and preselects the default type. The sure button passes the code and name of the wheel's current
 * item to the listener and then dismisses the dialog. Cancel only dismisses it.
 */
package com.app.shanghai.metro.ui.payset;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.MetropayType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaySetDiaolog extends Dialog {
    @BindView(R.id.weel_pay_set)
    WheelPicker weelPaySet;
    private PaySetListener listener;
    /**
     * The caller's own list, not a copy. filterOpenTypes removes entries from it, and the caller
     * sees the removals.
     */
    private List<MetropayType> payTypes;

    public PaySetDiaolog(Context context, List<MetropayType> payTypes, PaySetListener listener) {
        super(context, R.style.DialogStyle_Loading);
        this.listener = listener;
        this.payTypes = payTypes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_set);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Set after setContentView so the window spans the screen width and wraps its content
        // height. Together with BOTTOM gravity this makes it a bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setupWheel();
    }

    private void setupWheel() {
        // Filtering runs before setData, so wheel positions match indexes in the filtered list
        // used by getCode and getName. For example, [A closed, B open default, C open] becomes [B,
        // C], and B is selected at index 0.
        filterOpenTypes();
        this.weelPaySet.setVisibleItemCount(3);
        this.weelPaySet.setAtmospheric(true);
        this.weelPaySet.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.text_17));
        this.weelPaySet.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));
        this.weelPaySet.setItemTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
        this.weelPaySet.setSelectedItemTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_3));
        if (payTypes != null) {
            this.weelPaySet.setData(payTypes);
            // The loop does not break, so the last default item is selected. If there is none, the
            // wheel keeps its initial position.
            for (int i = 0; i < payTypes.size(); i++) {
                if (payTypes.get(i).isDefault) {
                    this.weelPaySet.setSelectedItemPosition(i);
                }
            }
        } else {
            // A null list puts an empty wheel in place, and sure then closes the dialog without
            // calling the listener.
            this.weelPaySet.setData(new ArrayList());
        }
    }

    public void filterOpenTypes() {
        if (payTypes != null) {
            Iterator i = payTypes.iterator();
            while (i.hasNext()) {
                if (!((MetropayType) i.next()).isOpen) {
                    i.remove();
                }
            }
        }
    }

    /**
     * position must index the filtered list, and an out-of-range value throws
     * IndexOutOfBoundsException.
     */
    public String getCode(int position) {
        return payTypes.get(position).code;
    }

    public String getName(int position) {
        return payTypes.get(position).configName;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // With no open types there is nothing to select, so the dialog just closes.
                if (payTypes != null && !payTypes.isEmpty()) {
                    // Reads the wheel's current position for both values, so the code and the name
                    // always come from the same item.
                    this.listener.onPaySelected(getCode(weelPaySet.getCurrentItemPosition()), getName(weelPaySet.getCurrentItemPosition()));
                }
                dismiss();
                break;
        }
    }

    public interface PaySetListener {
        void onPaySelected(String code, String name);
    }
}
