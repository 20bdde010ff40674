/*
 * Builds a bottom dialog with two linked wheel pickers: the first lists LineGroup objects and the
 * second lists the StationOption objects of whichever line is selected. The constructor stores the
 * groups, and onCreate binds the views and builds the wheels. Turning the first wheel calls
 * loadStations, which replaces the second wheel's data. The confirm button reads the station under
 * the second wheel, wraps its id and name in a SiteInfoBean, passes it to the listener set through
 * setmOnStationChoiceListener, and then dismisses. The listener should be set before the user
 * confirms.
 */
package com.app.shanghai.metro.ui.bomXiaMen.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.ui.bomXiaMen.model.LineGroup;
import com.app.shanghai.metro.ui.bomXiaMen.model.StationOption;
import com.quavevo.xmbrtlib.bean.SiteInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SelectXiaMenDialog extends Dialog {

    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.wp_1)
    WheelPicker wp1;
    @BindView(R.id.wp_2)
    WheelPicker wp2;

    private StationChoiceListener listener;

    //原始数据
    private List<LineGroup> lineGroups;


    /**
     * Only keeps the list here, because the wheels do not exist until onCreate binds the layout.
     */
    public SelectXiaMenDialog(Context context, List<LineGroup> list) {
        super(context, R.style.customDialogDimAmount);
        this.lineGroups = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_xiamen);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT values, so the window is full
        // width and only as tall as its content.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        //初始化两个滚动
        initWheelPickers();

    }

    /**
     * Does nothing when the list is null or empty, so both wheels keep whatever the layout gives
     * them and confirming sends nothing.
     */
    private void initWheelPickers() {
        if (lineGroups != null && lineGroups.size() > 0) {
            wp1.setVisibleItemCount(5);
            wp1.setAtmospheric(true);
            wp1.setItemTextSize((int) (getContext().getResources().getDimension(R.dimen.text_size_16sp)));
            wp1.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));
            wp1.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
            wp1.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));
            wp1.setData(lineGroups);
            wp1.setSelectedItemPosition(0);

            wp2.setVisibleItemCount(5);
            wp2.setAtmospheric(true);
            wp2.setItemTextSize((int) (getContext().getResources().getDimension(R.dimen.text_size_16sp)));
            wp2.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));
            wp2.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
            wp2.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));
            // Starts the station wheel with an empty list, so it has valid data before the first
            // group's stations are loaded below.
            wp2.setData(new ArrayList());
            wp2.setSelectedItemPosition(0);

            // Every selection on the line wheel swaps the station wheel's data for that line's
            // stations.
            wp1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {

                    LineGroup lineGroup = (LineGroup) data;
                    loadStations(lineGroup);
                }
            });
            // Loads the first line's stations directly, so the station wheel matches the line
            // wheel's starting position 0 without waiting for a selection event.
            loadStations(lineGroups.get(0));
        }

    }


    /**
     * This needs the view bound to the station wheel, so it works only after onCreate has run.
     */
    public void loadStations(LineGroup lineGroup) {
        wp2.setData(lineGroup.getStations());
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                //回调当前选中的站点
                try {
                    // The position indexes the current station list, which is the list of the line
                    // that was last loaded.
                    int currentPosition = wp2.getCurrentItemPosition();
                    StationOption option = (StationOption) wp2.getData().get(currentPosition);
                    SiteInfoBean siteInfoBean = new SiteInfoBean(option.getStationId(), option.getStationName());
                    // An exception thrown while reading the station or calling the listener is
                    // caught, for example an empty station list or an unset listener. In that case
                    // the dialog still dismisses but sends no callback.
                    listener.onStationSelected(siteInfoBean);
                } catch (Exception e) {

                }
                dismiss();
                break;
        }
    }

    //监听回调

    public interface StationChoiceListener {
        void onStationSelected(SiteInfoBean siteInfoBean);
    }

    /**
     * Replaces any earlier listener; only the last one set receives the confirmed station.
     */
    public void setmOnStationChoiceListener(StationChoiceListener listener) {
        this.listener = listener;
    }


}
