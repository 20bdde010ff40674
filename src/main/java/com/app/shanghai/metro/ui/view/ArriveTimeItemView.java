/*
 * Shows, for one station on one line, the next train in each direction: a line-number icon, tinted
 * side images, and per side a destination label plus either a live countdown or a status text. The
 * data come from one of two sources set through the constructors. A StationRunTime with arrival
 * details drives the countdowns, while a StationModel with first/last-train entries only yields
 * status texts chosen by isServiceOver. refresh rebuilds the views from whichever sources are
 * non-null, runtime first; onEnd swaps a finished countdown for its text, and tapping a side opens
 * arrival reminding with the line, station and side.
 */
package com.app.shanghai.metro.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SetStringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Registers itself as the end listener of both countdowns in the runtime path, so onEnd is the
 * single handler for either side.
 */
public class ArriveTimeItemView extends LinearLayout implements CountdownViewNormal.OnCountdownEndListener {

    @BindView(R.id.tv_startName)
    TextView tvStartName;
    @BindView(R.id.tv_endName)
    TextView tvEndName;
    @BindView(R.id.tv_start_arrive)
    TextView tvStartArrive;
    @BindView(R.id.tv_end_arrive)
    TextView tvEndArrive;

    @BindView(R.id.iv_small_left)
    ImageView ivSmallLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_small_right)
    ImageView ivSmallRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_line)
    ImageView ivLine;

    @BindView(R.id.cv_start)
    com.app.shanghai.library.countdownview.CountdownViewNormal cvStart;
    @BindView(R.id.cv_end)
    com.app.shanghai.library.countdownview.CountdownViewNormal cvEnd;

    /**
     * runTime and stationModel are independent sources: refresh renders each one that is non-null,
     * and setValue replaces only runTime.
     */
    private StationRunTime runTime;

    private StationModel stationModel;

    /**
     * lineNo is copied from whichever source refresh handled last, and both values are sent in the
     * onClick bundle. lineNo stays null until a non-null source has been rendered.
     */
    private String lineNo, stationName;

    /**
     * ButterKnife.bind must follow inflate so the annotated fields resolve, and both must come
     * before refresh, which writes into those fields.
     */
    public ArriveTimeItemView(Context context, StationRunTime runTime, String stationName) {
        super(context);
        inflate(getContext(), R.layout.arrive_time_item_view, this);
        ButterKnife.bind(this);
        this.runTime = runTime;
        this.stationName = stationName;
        refresh();
    }

    /**
     * Same setup as the runtime constructor, but runTime stays null, so refresh renders only the
     * first/last-train texts.
     */
    public ArriveTimeItemView(Context context, StationModel mStationModel, String stationName) {
        super(context);
        inflate(getContext(), R.layout.arrive_time_item_view, this);
        ButterKnife.bind(this);
        this.stationModel = mStationModel;
        this.stationName = stationName;
        refresh();
    }

    /**
     * Replaces the runtime data and redraws. A stationModel given at construction is still
     * rendered after it and overrides the labels and side visibility.
     */
    public void setValue(StationRunTime value) {
        this.runTime = value;
        refresh();
    }

    /**
     * Rebuilds the whole item on each call, so it can be repeated. The runtime branch runs before
     * the stationModel branch, so when both sources are set the latter's labels and visibility
     * win.
     */
    public void refresh() {
        setOrientation(VERTICAL);
        if (runTime != null) {
            setPadding(0, DensityUtil2.dp2px(getContext(), 5), 0, DensityUtil2.dp2px(getContext(), 5));
            setTintedImage(ivSmallLeft, R.drawable.stroke_mask_left, ResourceUtils.getLineLightColor(runTime.lineNo));
            setTintedImage(ivSmallRight, R.drawable.stroke_mask_right, ResourceUtils.getLineLightColor(runTime.lineNo));
            setTintedImage(ivLeft, R.drawable.stroke_mask_left, ResourceUtils.getLineColor(runTime.lineNo));
            setTintedImage(ivRight, R.drawable.stroke_mask_right, ResourceUtils.getLineColor(runTime.lineNo));
            // Only the runtime path hooks the countdowns, because only this path starts them.
            cvStart.setOnCountdownEndListener(this);
            cvEnd.setOnCountdownEndListener(this);
            ViewGroup.LayoutParams params = ivLine.getLayoutParams();
            //CF 和 PJ 线路图标更宽
            if (runTime.lineNo.equals("CF") || runTime.lineNo.equals("PJ")) {
                params.width = DensityUtil2.dp2px(getContext(), 26);
                params.height = DensityUtil2.dp2px(getContext(), 22);
            } else {
                params.width = DensityUtil2.dp2px(getContext(), 22);
                params.height = DensityUtil2.dp2px(getContext(), 22);
            }
            ivLine.setImageResource(ResourceUtils.getLineNumIcon(runTime.lineNo));
            lineNo = runTime.lineNo;
            // Only the first DetailModel of the up-station list is shown, on the start side. A
            // null detail, null list or empty list falls through to the placeholder branch.
            if (runTime.upStationDetail != null && runTime.upStationDetail.detailModelList != null && runTime.upStationDetail.detailModelList.size() > 0) {
                DetailModel model = runTime.upStationDetail.detailModelList.get(0);
                SetStringUtils.setTextString(tvStartName, getContext().getString(R.string.to_) + " " + model.endStation);
                // The countdown starts from the difference between runTime.currentTime and the
                // arrival time, as computed by DateUtil2. If that difference is zero or negative,
                // the countdown is hidden at once and the status text is shown instead.
                cvStart.start(DateUtil2.getDateTimeDiffMillis(runTime.currentTime, model.arriveTime));
                cvStart.setVisibility(View.VISIBLE);
                tvStartArrive.setVisibility(View.GONE);
                if (DateUtil2.getDateTimeDiffMillis(runTime.currentTime, model.arriveTime) <= 0) {
                    cvStart.setVisibility(View.GONE);
                    tvStartArrive.setVisibility(View.VISIBLE);
                }
                // An empty arriveTime sets the not-running string in gray. The visibility chosen
                // above is left as it is.
                if (TextUtils.isEmpty(model.arriveTime)) {
                    tvStartArrive.setText((getResources().getString(R.string.without_run)));
                    tvStartArrive.setTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
                }
            } else {
                // Without up-station data, the start side shows a dash as its destination and the
                // not-running text.
                SetStringUtils.setTextString(tvStartName, getContext().getString(R.string.to_) + " " + "--");
                tvStartArrive.setText((getResources().getString(R.string.without_run)));
                tvStartArrive.setTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
                tvStartArrive.setVisibility(View.VISIBLE);
                cvStart.setVisibility(View.GONE);
            }

            // The down-station list feeds the end side by the same rules as the start side.
            if (runTime.downStationDetail != null && runTime.downStationDetail.detailModelList != null && runTime.downStationDetail.detailModelList.size() > 0) {
                DetailModel model = runTime.downStationDetail.detailModelList.get(0);
                SetStringUtils.setTextString(tvEndName, getContext().getString(R.string.to_) + " " + model.endStation);
                cvEnd.start(DateUtil2.getDateTimeDiffMillis(runTime.currentTime, model.arriveTime));
                cvEnd.setVisibility(View.VISIBLE);
                tvEndArrive.setVisibility(View.GONE);
                if (DateUtil2.getDateTimeDiffMillis(runTime.currentTime, model.arriveTime) <= 0) {
                    cvEnd.setVisibility(View.GONE);
                    tvEndArrive.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(model.arriveTime)) {
                    tvEndArrive.setText((getResources().getString(R.string.without_run)));
                    tvEndArrive.setTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
                }
            } else {
                SetStringUtils.setTextString(tvEndName, getContext().getString(R.string.to_) + "  --");
                tvEndArrive.setText((getResources().getString(R.string.without_run)));
                tvEndArrive.setTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
                tvEndArrive.setVisibility(View.VISIBLE);
                cvEnd.setVisibility(View.GONE);
            }
        }
        if (stationModel != null) {
            // Any exception thrown in this branch is caught and ignored, so the views keep
            // whatever was set up to that point.
            try {
                setPadding(0, DensityUtil2.dp2px(getContext(), 5), 0, DensityUtil2.dp2px(getContext(), 5));
                setTintedImage(ivSmallLeft, R.drawable.stroke_mask_left, ResourceUtils.getLineLightColor(stationModel.lineNo));
                setTintedImage(ivSmallRight, R.drawable.stroke_mask_right, ResourceUtils.getLineLightColor(stationModel.lineNo));
                setTintedImage(ivLeft, R.drawable.stroke_mask_left, ResourceUtils.getLineColor(stationModel.lineNo));
                setTintedImage(ivRight, R.drawable.stroke_mask_right, ResourceUtils.getLineColor(stationModel.lineNo));
                ViewGroup.LayoutParams params = ivLine.getLayoutParams();
                lineNo = stationModel.lineNo;
                //CF 和 PJ 线路图标更宽
                if (stationModel.lineNo.equals("CF") || stationModel.lineNo.equals("PJ")) {
                    params.width = DensityUtil2.dp2px(getContext(), 26);
                    params.height = DensityUtil2.dp2px(getContext(), 22);
                } else {
                    params.width = DensityUtil2.dp2px(getContext(), 22);
                    params.height = DensityUtil2.dp2px(getContext(), 22);
                }
                ivLine.setLayoutParams(params);
                ivLine.setImageResource(ResourceUtils.getLineNumIcon(stationModel.lineNo));

                // The first/last-train list needs at least two entries; with zero or one, both
                // sides fall back to dash placeholders and the not-running text.
                List<StationFirstLastModel> list = stationModel.stationFirstLastDetailModelList;
                if (list != null && list.size() > 1) {
                    // Each entry is matched by comparing upDown with the localized up and down
                    // strings, so the start side follows up entries and the end side follows down
                    // entries. When several entries share a direction, the last one processed
                    // decides that side's texts.
                    for (StationFirstLastModel information : list) {
                        if (TextUtils.equals(information.upDown, getResources().getString(R.string.up))) {
                            // An empty lastStName on an up entry is shown as the first-station
                            // string; on a down entry, the last-station string is used instead.
                            if (TextUtils.isEmpty(information.lastStName)) {
                                SetStringUtils.setTextString(tvStartName, getContext().getString(R.string.to_) + " " + getResources().getString(R.string.first_station));
                            } else {
                                SetStringUtils.setTextString(tvStartName, getContext().getString(R.string.to_) + " " + information.lastStName);
                            }

                            // In this branch the countdown is never shown. The side always shows a
                            // status text: the tomorrow string when isServiceOver returns true,
                            // otherwise the not-running string.
                            cvStart.setVisibility(View.GONE);
                            tvStartArrive.setVisibility(View.VISIBLE);
                            if(isServiceOver(information.firstLastTimeModelList)){
                                tvStartArrive.setText(getResources().getString(R.string.without_tomorrow));
                            }else {
                                tvStartArrive.setText(getResources().getString(R.string.without_run));
                            }
                            tvStartArrive.setTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
                        }
                        if (TextUtils.equals(information.upDown, getResources().getString(R.string.down))) {
                            if (TextUtils.isEmpty(information.lastStName)) {
                                SetStringUtils.setTextString(tvEndName, getContext().getString(R.string.to_) + " " + getResources().getString(R.string.last_station));

                            } else {
                                SetStringUtils.setTextString(tvEndName, getContext().getString(R.string.to_) + " " + information.lastStName);

                            }
                            cvEnd.setVisibility(View.GONE);
                            tvEndArrive.setVisibility(View.VISIBLE);
                            if(isServiceOver(information.firstLastTimeModelList)){
                                tvEndArrive.setText(getResources().getString(R.string.without_tomorrow));
                            }else {
                                tvEndArrive.setText(getResources().getString(R.string.without_run));
                            }
                            tvEndArrive.setTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
                        }

                    }
                } else {
                    SetStringUtils.setTextString(tvStartName, getContext().getString(R.string.to_) + " --");
                    cvStart.setVisibility(View.GONE);
                    tvStartArrive.setVisibility(View.VISIBLE);
                    tvStartArrive.setText(getResources().getString(R.string.without_run));
                    tvStartArrive.setTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
                    SetStringUtils.setTextString(tvEndName, getContext().getString(R.string.to_) + " --");
                    cvEnd.setVisibility(View.GONE);
                    tvEndArrive.setVisibility(View.VISIBLE);
                    tvEndArrive.setText(getResources().getString(R.string.without_run));
                    tvEndArrive.setTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
                }
            } catch (Exception e) {

            }

        }

    }

    /**
     * Fills start, end, startTimeMillies and endTimeMillies on each model in place and returns the
     * same list, or null. Each time is pinned to one fixed calendar day, or to the following day
     * when it starts with "00", so times just after midnight sort after late-evening ones. For
     * example, an end of 00:20:00 parses to a later instant than 23:40:00. A null startTime or
     * endTime throws from startsWith.
     */
    private List<FirstLastTimeModel> fillTimeMillis(List<FirstLastTimeModel> firstLastTimeModelList) {
        if (firstLastTimeModelList != null) {
            for (FirstLastTimeModel model : firstLastTimeModelList) {
                if (model.startTime.startsWith("00")) {
                    model.start = "2018-12-21" + " " + model.startTime;
                } else {
                    model.start = "2018-12-20" + " " + model.startTime;
                }

                if (model.endTime.startsWith("00")) {
                    model.end = "2018-12-21" + " " + model.endTime;
                } else {
                    model.end = "2018-12-20" + " " + model.endTime;
                }
                model.startTimeMillies = DateUtil2.parseDate(model.start, "yyyy-MM-dd HH:mm:ss").getTime();
                model.endTimeMillies = DateUtil2.parseDate(model.end, "yyyy-MM-dd HH:mm:ss").getTime();
            }
        }
        return firstLastTimeModelList;
    }

    /**
     * Returns false for a null or empty list. Otherwise it sorts the list in place, so the
     * caller's order changes: first by start instant ascending, keeping the first startTime, then
     * by end instant descending, keeping the first endTime. The result is the negation of
     * DateUtil2.isTimeInRange on that earliest-start and latest-end pair. Example: entries
     * 05:30:00–23:00:00 and 06:00:00–00:30:00 give the pair 05:30:00 and 00:30:00.
     */
    public boolean isServiceOver(List<FirstLastTimeModel> firstLastTimeModelList) {
        List<FirstLastTimeModel> newList = fillTimeMillis(firstLastTimeModelList);
        if (newList == null || newList.size() <= 0) {
            return false;
        } else {
            Collections.sort(firstLastTimeModelList, new Comparator() {
                public int compare(Object a, Object b) {
                    return compareByStart((FirstLastTimeModel) a, (FirstLastTimeModel) b);
                }

                public int compareByStart(FirstLastTimeModel a, FirstLastTimeModel b) {
                    return (int) (a.startTimeMillies - b.startTimeMillies);
                }
            });
            String mStartTime = firstLastTimeModelList.get(0).startTime;
            Collections.sort(firstLastTimeModelList, new Comparator() {
                public int compare(Object a, Object b) {
                    return compareByEnd((FirstLastTimeModel) a, (FirstLastTimeModel) b);
                }

                public int compareByEnd(FirstLastTimeModel a, FirstLastTimeModel b) {
                    return (int) (b.endTimeMillies - a.endTimeMillies);
                }
            });
            String mEndTime = firstLastTimeModelList.get(0).endTime;
            return !DateUtil2.isTimeInRange(mStartTime, mEndTime);
        }
    }


    /**
     * Loads the drawable through AppCompatDrawableManager and shows it, then tints a separate
     * copy. newDrawable from the constant state plus mutate gives an instance whose tint does not
     * change other users of the same resource. tintResId is a color resource id resolved with
     * ContextCompat.getColor, and the copy is sized to the source's intrinsic bounds before it
     * replaces the first image.
     */
    public void setTintedImage(ImageView mImageView, int resId, int tintResId) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getContext(), resId);
        mImageView.setImageDrawable(drawable);
        Drawable originDrawable = drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable();
        Drawable wrapDrawable = DrawableCompat.wrap(originDrawable).mutate();
        wrapDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(getContext(), tintResId));
        mImageView.setImageDrawable(wrapDrawable);
    }

    @Override
    public void onEnd(com.app.shanghai.library.countdownview.CountdownViewNormal cv) {
        switch (cv.getId()) {
            case R.id.cv_start:
                cvStart.setVisibility(View.GONE);
                tvStartArrive.setVisibility(View.VISIBLE);
                break;
            case R.id.cv_end:
                cvEnd.setVisibility(View.GONE);
                tvEndArrive.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.tv_startName, R.id.tv_endName, R.id.cv_start, R.id.cv_end,R.id.start_layout,R.id.tv_start_arrive,R.id.end_layout,R.id.tv_end_arrive})
    void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("lineNo", lineNo);
        bundle.putString("stName", stationName);
        switch (view.getId()) {
            case R.id.tv_startName:
            case R.id.cv_start:
            case R.id.start_layout:
            case R.id.tv_start_arrive:
                bundle.putInt("upOrDown", 2);
                break;
            case R.id.tv_endName:
            case R.id.cv_end:
            case R.id.end_layout:
            case R.id.tv_end_arrive:
                bundle.putInt("upOrDown", 1);
                break;
        }
        IntentNavigator.openArrivalReminding(getContext(), bundle);
    }

}
