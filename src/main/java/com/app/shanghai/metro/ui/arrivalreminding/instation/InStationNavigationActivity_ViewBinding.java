package com.app.shanghai.metro.ui.arrivalreminding.instation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageView;

/**
 * ButterKnife binding of the in-station guide: looks up its views and routes the side switch
 * (left, right) and the close button to onClick.
 */
public class InStationNavigationActivity_ViewBinding<T extends InStationNavigationActivity> implements Unbinder {
    protected T target;

    private View viewTvLeft;
    private View viewTvRight;
    private View viewTvSure;

    @UiThread
    public InStationNavigationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
        target.carriage = Utils.findRequiredViewAsType(source, R.id.trian_carriage, "field 'carriage'", CarriageView.class);
        target.icLocationTop = Utils.findRequiredViewAsType(source, R.id.icon_you_are_here_top, "field 'icLocationTop'", ImageView.class);
        target.ivDirectionTop = Utils.findRequiredViewAsType(source, R.id.icon_stair_top, "field 'ivDirectionTop'", ImageView.class);
        target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.carriageBottom = Utils.findRequiredViewAsType(source, R.id.trian_carriage_bottom, "field 'carriageBottom'", CarriageView.class);
        target.icLocationBottom = Utils.findRequiredViewAsType(source, R.id.icon_you_are_here, "field 'icLocationBottom'", ImageView.class);
        target.ivDirectionBottom = Utils.findRequiredViewAsType(source, R.id.icon_stair, "field 'ivDirectionBottom'", ImageView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.line, "field 'viewLine'");
        target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
        target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
        target.tvStname = Utils.findRequiredViewAsType(source, R.id.tv_stname, "field 'tvStname'", TextView.class);
        target.tvLineTips = Utils.findRequiredViewAsType(source, R.id.tv_linetips, "field 'tvLineTips'", TextView.class);
        target.layLine = Utils.findRequiredViewAsType(source, R.id.lay_line, "field 'layLine'", LinearLayout.class);
        target.layLeftRight = Utils.findRequiredViewAsType(source, R.id.lay_lefr_right, "field 'layLeftRight'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        viewTvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flFacility = Utils.findRequiredViewAsType(source, R.id.fl_facility, "field 'flFacility'", FrameLayout.class);
        target.flFacilityBottom = Utils.findRequiredViewAsType(source, R.id.fl_facility_bottom, "field 'flFacilityBottom'", FrameLayout.class);
        target.layTopLeft = Utils.findRequiredViewAsType(source, R.id.lay_top_left, "field 'layTopLeft'", LinearLayout.class);
        target.tvExportLeft = Utils.findRequiredViewAsType(source, R.id.tv_export_left, "field 'tvExportLeft'", TextView.class);
        target.tvToiletLeft = Utils.findRequiredViewAsType(source, R.id.tv_toilet_left, "field 'tvToiletLeft'", TextView.class);
        target.layChangLeft = Utils.findRequiredViewAsType(source, R.id.lay_chang_left, "field 'layChangLeft'", LinearLayout.class);
        target.tvChangeEmptyLeft = Utils.findRequiredViewAsType(source, R.id.tv_change_empty_left, "field 'tvChangeEmptyLeft'", TextView.class);
        target.tvTxtLeft = Utils.findRequiredViewAsType(source, R.id.tv_txt_left, "field 'tvTxtLeft'", TextView.class);
        target.layTopMiddle = Utils.findRequiredViewAsType(source, R.id.lay_top_middle, "field 'layTopMiddle'", LinearLayout.class);
        target.tvExportMiddle = Utils.findRequiredViewAsType(source, R.id.tv_export_middle, "field 'tvExportMiddle'", TextView.class);
        target.tvToiletMiddle = Utils.findRequiredViewAsType(source, R.id.tv_toilet_middle, "field 'tvToiletMiddle'", TextView.class);
        target.layChangMiddle = Utils.findRequiredViewAsType(source, R.id.lay_chang_middle, "field 'layChangMiddle'", LinearLayout.class);
        target.tvChangeEmptyMidddle = Utils.findRequiredViewAsType(source, R.id.tv_change_empty_midddle, "field 'tvChangeEmptyMidddle'", TextView.class);
        target.tvTxtMiddle = Utils.findRequiredViewAsType(source, R.id.tv_txt_middle, "field 'tvTxtMiddle'", TextView.class);
        target.layTopRight = Utils.findRequiredViewAsType(source, R.id.lay_top_right, "field 'layTopRight'", LinearLayout.class);
        target.tvExportRight = Utils.findRequiredViewAsType(source, R.id.tv_export_right, "field 'tvExportRight'", TextView.class);
        target.tvToiletRight = Utils.findRequiredViewAsType(source, R.id.tv_toilet_right, "field 'tvToiletRight'", TextView.class);
        target.layChangRight = Utils.findRequiredViewAsType(source, R.id.lay_chang_right, "field 'layChangRight'", LinearLayout.class);
        target.tvChangeEmptyRight = Utils.findRequiredViewAsType(source, R.id.tv_change_empty_right, "field 'tvChangeEmptyRight'", TextView.class);
        target.tvTxtRight = Utils.findRequiredViewAsType(source, R.id.tv_txt_right, "field 'tvTxtRight'", TextView.class);
        target.layTopLeftBottom = Utils.findRequiredViewAsType(source, R.id.lay_toplift_bottom, "field 'layTopLeftBottom'", LinearLayout.class);
        target.tvExportLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_export_left_bottom, "field 'tvExportLeftBottom'", TextView.class);
        target.tvToiletLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_toilet_left_bottom, "field 'tvToiletLeftBottom'", TextView.class);
        target.layChangLeftBottom = Utils.findRequiredViewAsType(source, R.id.lay_chang_left_bottom, "field 'layChangLeftBottom'", LinearLayout.class);
        target.tvChangeEmptyLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_change_empty_left_bottom, "field 'tvChangeEmptyLeftBottom'", TextView.class);
        target.tvTxtLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_txt_left_bottom, "field 'tvTxtLeftBottom'", TextView.class);
        target.layTopMiddleBottom = Utils.findRequiredViewAsType(source, R.id.lay_top_middle_bottom, "field 'layTopMiddleBottom'", LinearLayout.class);
        target.tvExportMiddleBottom = Utils.findRequiredViewAsType(source, R.id.tv_export_middle_bottom, "field 'tvExportMiddleBottom'", TextView.class);
        target.tvToiletMiddleBottom = Utils.findRequiredViewAsType(source, R.id.tv_toilet_middle_bottom, "field 'tvToiletMiddleBottom'", TextView.class);
        target.layChangMiddleBottom = Utils.findRequiredViewAsType(source, R.id.lay_chang_middle_bottom, "field 'layChangMiddleBottom'", LinearLayout.class);
        target.tvChangeEmptyMidddleBottom = Utils.findRequiredViewAsType(source, R.id.tv_change_empty_midddle_bottom, "field 'tvChangeEmptyMidddleBottom'", TextView.class);
        target.tvTxtMiddleBottom = Utils.findRequiredViewAsType(source, R.id.tv_txt_middle_bottom, "field 'tvTxtMiddleBottom'", TextView.class);
        target.layTopRightBottom = Utils.findRequiredViewAsType(source, R.id.lay_top_right_bottom, "field 'layTopRightBottom'", LinearLayout.class);
        target.tvExportRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_export_right_bottom, "field 'tvExportRightBottom'", TextView.class);
        target.tvToiletRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_toilet_right_bottom, "field 'tvToiletRightBottom'", TextView.class);
        target.layChangRightBottom = Utils.findRequiredViewAsType(source, R.id.lay_chang_right_bottom, "field 'layChangRightBottom'", LinearLayout.class);
        target.tvChangeEmptyRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_change_empty_right_bottom, "field 'tvChangeEmptyRightBottom'", TextView.class);
        target.tvTxtRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_txt_right_bottom, "field 'tvTxtRightBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.carriage = null;
        target.icLocationTop = null;
        target.ivDirectionTop = null;
        target.bottom = null;
        target.carriageBottom = null;
        target.icLocationBottom = null;
        target.ivDirectionBottom = null;
        target.viewLine = null;
        target.flTop = null;
        target.flBottom = null;
        target.tvStname = null;
        target.tvLineTips = null;
        target.layLine = null;
        target.layLeftRight = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.flFacility = null;
        target.flFacilityBottom = null;
        target.layTopLeft = null;
        target.tvExportLeft = null;
        target.tvToiletLeft = null;
        target.layChangLeft = null;
        target.tvChangeEmptyLeft = null;
        target.tvTxtLeft = null;
        target.layTopMiddle = null;
        target.tvExportMiddle = null;
        target.tvToiletMiddle = null;
        target.layChangMiddle = null;
        target.tvChangeEmptyMidddle = null;
        target.tvTxtMiddle = null;
        target.layTopRight = null;
        target.tvExportRight = null;
        target.tvToiletRight = null;
        target.layChangRight = null;
        target.tvChangeEmptyRight = null;
        target.tvTxtRight = null;
        target.layTopLeftBottom = null;
        target.tvExportLeftBottom = null;
        target.tvToiletLeftBottom = null;
        target.layChangLeftBottom = null;
        target.tvChangeEmptyLeftBottom = null;
        target.tvTxtLeftBottom = null;
        target.layTopMiddleBottom = null;
        target.tvExportMiddleBottom = null;
        target.tvToiletMiddleBottom = null;
        target.layChangMiddleBottom = null;
        target.tvChangeEmptyMidddleBottom = null;
        target.tvTxtMiddleBottom = null;
        target.layTopRightBottom = null;
        target.tvExportRightBottom = null;
        target.tvToiletRightBottom = null;
        target.layChangRightBottom = null;
        target.tvChangeEmptyRightBottom = null;
        target.tvTxtRightBottom = null;

        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
