/*
 * Dialog docked at the bottom of the screen with a wheel for choosing one active payment channel.
 * setupWheel drops entries whose Status is false, fills the wheel with the rest and preselects the
 * master entry. Confirm reports the ChannelPay and ChannelName at the wheel's current position to
 * the listener and closes; cancel only closes. Positions index the filtered list, so wheel rows
 * and getChannelPay stay aligned.
 */
package com.app.shanghai.metro.ui.payset.other;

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
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaySetOtherDiaolog extends Dialog {
    @BindView(R.id.weel_pay_set)
    WheelPicker weelPaySet;
    /**
     * Held as given and filtered in place by removeInactivePays, so the caller's list loses its
     * inactive entries too.
     */
    private List<ChannelPayDetail> channelPays;

    private OnPaySelectedListener listener;

    protected PaySetOtherDiaolog(Context context, List<ChannelPayDetail> channelPays, OnPaySelectedListener listener) {
        super(context);
        this.channelPays = channelPays;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selected_pay_set);
        ButterKnife.bind(this);

        Window window = getWindow();
        // The window spans the full screen width, sizes to its content and sits at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        setupWheel();
    }

    private void setupWheel() {
        // Filtering runs before setData so the wheel, the preselected index and getChannelPay all
        // use the same filtered positions.
        removeInactivePays();
        weelPaySet.setVisibleItemCount(3);
        weelPaySet.setAtmospheric(true);
        // getDimension returns pixels as a float, and the cast truncates it; for example, 15.75
        // becomes 15.
        weelPaySet.setItemTextSize((int)getContext().getResources().getDimension(R.dimen.font_size_normal_1));
        // 5 dp converted to pixels for the gap between rows.
        weelPaySet.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));
        weelPaySet.setItemTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
        weelPaySet.setSelectedItemTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_3));
        if (channelPays != null) {
            weelPaySet.setData(channelPays);
            // The loop doesn't stop at the first match, so with several IsMaster entries the last
            // one stays selected; for example, [A inactive, B master, C] filters to [B, C] and
            // selects position 0.
            for (int i = 0; i < channelPays.size(); i++){
                ChannelPayDetail item = channelPays.get(i);
                if (item.IsMaster) weelPaySet.setSelectedItemPosition(i);
            }
        }else{
            // A null list gives an empty wheel rather than passing null to setData.
            weelPaySet.setData(new ArrayList<>());
        }
    }

    public void removeInactivePays(){
        if (channelPays != null){
            for (Iterator<ChannelPayDetail> iterator = channelPays.iterator(); iterator.hasNext(); ){
                ChannelPayDetail pay = iterator.next();
                if (!pay.Status)
                    iterator.remove();
            }
        }
    }

    public interface OnPaySelectedListener {
        void onPaySelected(String channelPay, String channelName);
    }

    public String getChannelPay(int position){
        return channelPays.get(position).ChannelPay;
    }

    public String getChannelName(int position){
        return channelPays.get(position).ChannelName;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Both getters read the same current position, so the pay code and name handed to
                // the listener belong to one entry.
                listener.onPaySelected(getChannelPay(weelPaySet.getCurrentItemPosition()), getChannelName(weelPaySet.getCurrentItemPosition()));
                dismiss();
                break;
        }
    }
}
