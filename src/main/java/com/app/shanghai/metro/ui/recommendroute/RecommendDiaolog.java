/*
 * Shows a bottom-anchored dialog with a wheel picker over a caller-supplied list of strings and
 * reports the chosen index through PositionSelectListener. The constructor only stores the list
 * and listener. onCreate inflates the layout, binds views, sizes the window and then fills the
 * picker, so the wheel exists only once the dialog is created. Cancel just dismisses, while
 * confirm hands the wheel's current position to the listener before dismissing.
 */
package com.app.shanghai.metro.ui.recommendroute;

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
import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DensityUtil2;

import java.util.List;

public class RecommendDiaolog extends Dialog {

    @BindView(R.id.weelPaySet)
    WheelPicker weelPaySet;
    private List<String> items;
    private PositionSelectListener listener;

    public RecommendDiaolog(Context context, List<String> items, PositionSelectListener listener) {
        super(context, 604766378);
        this.listener = listener;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(604242136);
        // Binding must come before setUpPicker, since weelPaySet stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setUpPicker();
    }
    private void setUpPicker() {
        weelPaySet.setVisibleItemCount(4);
        weelPaySet.setAtmospheric(true);
        // getDimension returns pixels as a float and the cast truncates it, so 15.75 becomes 15.
        weelPaySet.setItemTextSize((int) getContext().getResources().getDimension(604700876));
        weelPaySet.setItemSpace(DensityUtil2.dpToPx(getContext(), 5.0F));
        weelPaySet.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        weelPaySet.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));
        weelPaySet.setData(items);



    }
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The reported value is an index into items, not the string, so the caller maps it
                // back with its own list.
                listener.onPositionSelected(weelPaySet.getCurrentItemPosition());
                dismiss();
                break;
        }
    }

     public interface PositionSelectListener {
        void onPositionSelected(int position);
    }
}
