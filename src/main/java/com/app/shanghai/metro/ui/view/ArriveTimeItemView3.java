/*
 * Renders one arrival row for a metro line at a station, with an up-direction half and a
 * down-direction half that each show a destination label and either a live countdown or a fallback
 * text. Callers pass a StationRunTime through setValue, which stores it and calls refreshViews.
 * refreshViews also draws from the line field when that is non-null; that block runs after the
 * StationRunTime block, so its texts and hidden countdowns win where both are set. A countdown
 * that finishes reports through onEnd, which swaps it for its text, and tapping either half opens
 * the arrival-reminder screen with the line number, station name and direction in a Bundle.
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

import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SetStringUtils;

/**
 * 到站时间View
 */
public class ArriveTimeItemView3 extends LinearLayout implements CountdownViewNormal.OnCountdownEndListener {

    /**
     * 线路数据
     */
    private Line line;

    @BindView(R.id.tvStartName)
    TextView tvStartName;
    @BindView(R.id.tvEndName)
    TextView tvEndName;
    @BindView(R.id.ivSmallLeft)
    ImageView ivSmallLeft;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivSmallRight)
    ImageView ivSmallRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivLine)
    ImageView ivLine;
    @BindView(R.id.cv_start)
    CountdownViewNormal cvStart;
    @BindView(R.id.cv_end)
    CountdownViewNormal cvEnd;
    @BindView(R.id.tv_start_arrive)
    TextView tvStartArrive;
    @BindView(R.id.tv_end_arrive)
    TextView tvEndArrive;

    /**
     * Both are read by onClick at tap time. lineNo is overwritten by whichever of stationRunTime
     * or line was drawn last in refreshViews.
     */
    private String lineNo;
    private String stationName;

    /**
     * Replaces the station data and redraws at once. Passing null leaves the earlier texts in
     * place, since refreshViews skips its station block when the field is null.
     */
    public void setValue(StationRunTime stationRunTime) {
        this.stationRunTime = stationRunTime;
        refreshViews();
    }

    /**
     * Inflates the item layout into this view itself, then binds. The binding must come after
     * inflation because it finds the children by id, and a missing required child makes
     * ButterKnife throw here.
     */
    protected ArriveTimeItemView3(Context context) {
        super(context);
        inflate(getContext(), R.layout.arrive_time_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Redraws both halves from the current data. The orientation is set on every call; when
     * neither stationRunTime nor line is set, nothing else changes.
     */
    public void refreshViews() {
        setOrientation(LinearLayout.VERTICAL);
        if (stationRunTime != null) {
            // Adds 5 dp of padding above and below, converted to pixels for the current screen
            // density.
            setPadding(0, DensityUtil2.dp2px(getContext(), 5), 0, DensityUtil2.dp2px(getContext(), 5));
            // The small arrows take the line's light color and the large ones its full color. The
            // same two icon ids serve both sizes, the first for the left arrows and the second for
            // the right ones.
            setTintedIcon(ivSmallLeft, 604111198, ResourceUtils.getLineLightColor(stationRunTime.lineNo));
            setTintedIcon(ivSmallRight, 604111199, ResourceUtils.getLineLightColor(stationRunTime.lineNo));
            setTintedIcon(ivLeft, 604111198, ResourceUtils.getLineColor(stationRunTime.lineNo));
            setTintedIcon(ivRight, 604111199, ResourceUtils.getLineColor(stationRunTime.lineNo));
            // Registered before start() so that a countdown finishing at once still reaches
            // onEnd.
            cvStart.setOnCountdownEndListener(this);
            cvEnd.setOnCountdownEndListener(this);

            ViewGroup.LayoutParams lineLayoutParams = ivLine.getLayoutParams();
            // Two line codes get a wider 26x22 dp badge, and every other code gets a square 22x22
            // dp badge. lineNo is dereferenced here, so it must be non-null.
            if (stationRunTime.lineNo.equals("CF") || stationRunTime.lineNo.equals("PJ")) {
                lineLayoutParams.width = DensityUtil2.dp2px(getContext(), 26);
                lineLayoutParams.height = DensityUtil2.dp2px(getContext(), 22);
            } else {
                lineLayoutParams.width = DensityUtil2.dp2px(getContext(), 22);
                lineLayoutParams.height = DensityUtil2.dp2px(getContext(), 22);
            }
            ivLine.setImageResource(ResourceUtils.getLineNumIcon(stationRunTime.lineNo));
            lineNo = stationRunTime.lineNo;
            //上行
            if (stationRunTime.upStationDetail != null && stationRunTime.upStationDetail.detailModelList != null && stationRunTime.upStationDetail.detailModelList.size() > 0) {
                // Only the first entry of the list is shown, and it is treated as the nearest
                // train.
                DetailModel nearestModel = stationRunTime.upStationDetail.detailModelList.get(0);
                SetStringUtils.setTextString(tvStartName, getContext().getString(604570131) + " " + nearestModel.endStation);
                // The countdown length comes from DateUtil2 as the gap in milliseconds between the
                // station's current time and this train's arrival time. The same value is computed
                // again below to pick which view is shown.
                cvStart.start(DateUtil2.getDateTimeDiffMillis(stationRunTime.currentTime, nearestModel.arriveTime));
                long countDown = DateUtil2.getDateTimeDiffMillis(stationRunTime.currentTime, nearestModel.arriveTime);
                // A result of zero or less means the train is due, so the countdown is hidden and
                // the arrival text shown. A positive result keeps the countdown visible until
                // onEnd swaps it out.
                if (countDown <= 0) {
                    cvStart.setVisibility(GONE);
                    tvStartArrive.setVisibility(VISIBLE);
                } else {
                    cvStart.setVisibility(VISIBLE);
                    tvStartArrive.setVisibility(GONE);
                }
                // An empty arrival time puts the placeholder string in gray. A non-empty time
                // leaves whatever text tvStartArrive already holds.
                if (TextUtils.isEmpty(nearestModel.arriveTime)) {
                    tvStartArrive.setText(getResources().getString(604570016));
                    tvStartArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                }
            } else {
                //如果未获取到，则显示"--"
                SetStringUtils.setTextString(tvStartName, getContext().getString(604570131) + " --");
                // With no usable up-direction list, the countdown is replaced by the gray
                // placeholder text.
                tvStartArrive.setText(getResources().getString(604570016));
                tvStartArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                tvStartArrive.setVisibility(VISIBLE);
                cvStart.setVisibility(GONE);
            }

            //下行
            if (stationRunTime.downStationDetail != null && stationRunTime.downStationDetail.detailModelList != null && stationRunTime.downStationDetail.detailModelList.size() > 0) {
                // Mirrors the up-direction block for the down direction, filling the end-side
                // views from the first down entry.
                DetailModel nearestModel = stationRunTime.downStationDetail.detailModelList.get(0);
                SetStringUtils.setTextString(tvEndName, getContext().getString(604570131) + " " + nearestModel.endStation);
                cvEnd.start(DateUtil2.getDateTimeDiffMillis(stationRunTime.currentTime, nearestModel.arriveTime));
                long countDown = DateUtil2.getDateTimeDiffMillis(stationRunTime.currentTime, nearestModel.arriveTime);
                if (countDown <= 0) {
                    cvEnd.setVisibility(GONE);
                    tvEndArrive.setVisibility(VISIBLE);
                } else {
                    cvEnd.setVisibility(VISIBLE);
                    tvEndArrive.setVisibility(GONE);
                }
                if (TextUtils.isEmpty(nearestModel.arriveTime)) {
                    tvEndArrive.setText(getResources().getString(604570016));
                    tvEndArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                }
            } else {
                //如果未获取到，则显示"--"
                SetStringUtils.setTextString(tvEndName, getContext().getString(604570131) + "  --");
                tvEndArrive.setText(getResources().getString(604570016));
                tvEndArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                tvEndArrive.setVisibility(VISIBLE);
                cvEnd.setVisibility(GONE);
            }
        }
        // Draws timetable-only information without countdowns. Both branches below hide cvStart
        // and cvEnd, so anything the station block started stays out of sight.
        if (line != null) {
            setPadding(0, DensityUtil2.dp2px(getContext(), 5), 0, DensityUtil2.dp2px(getContext(), 5));
            setTintedIcon(ivSmallLeft, 604111198, ResourceUtils.getLineLightColor(line.lineNo));
            setTintedIcon(ivSmallRight, 604111199, ResourceUtils.getLineLightColor(line.lineNo));
            setTintedIcon(ivLeft, 604111198, ResourceUtils.getLineColor(line.lineNo));
            setTintedIcon(ivRight, 604111199, ResourceUtils.getLineColor(line.lineNo));

            ViewGroup.LayoutParams lineLayoutParams = ivLine.getLayoutParams();
            lineNo = line.lineNo;
            if (line.lineNo.equals("CF") || line.lineNo.equals("PJ")) {
                lineLayoutParams.width = DensityUtil2.dp2px(getContext(), 26);
                lineLayoutParams.height = DensityUtil2.dp2px(getContext(), 22);
            } else {
                lineLayoutParams.width = DensityUtil2.dp2px(getContext(), 22);
                lineLayoutParams.height = DensityUtil2.dp2px(getContext(), 22);
            }
            // Applying the changed params through setLayoutParams makes the view request a new
            // layout pass with the new badge size.
            ivLine.setLayoutParams(lineLayoutParams);

            ivLine.setImageResource(ResourceUtils.getLineNumIcon(line.lineNo));

            // At least two directions are required: entry 0 fills the start side and entry 1 the
            // end side. With one direction or none, both sides fall back to dashes.
            if (line.directionList != null&&line.directionList.size() > 1) {
                // With no last-station name, a fixed label is written only when this direction's
                // upDown equals a given string. Otherwise tvStartName keeps its earlier text.
                if (TextUtils.isEmpty(line.directionList.get(0).lastStName)) {
                    if (TextUtils.equals(line.directionList.get(0).upDown, getResources().getString(604570028))) {
                        SetStringUtils.setTextString(tvStartName, getContext().getString(604570131) + " " + getResources().getString(604570186));
                    }
                } else {
                    SetStringUtils.setTextString(tvStartName, getContext().getString(604570131) + " " + line.directionList.get(0).lastStName);
                }
                cvStart.setVisibility(GONE);
                tvStartArrive.setVisibility(VISIBLE);
                // DateUtil2.isTimeInRange checks the direction's start and end times. Outside that
                // window one message is shown, and inside it the placeholder.
                if (!DateUtil2.isTimeInRange(line.directionList.get(0).startTime, line.directionList.get(0).endTime)) {
                    tvStartArrive.setText(getResources().getString(604570066));
                } else {
                    tvStartArrive.setText(getResources().getString(604570016));
                }
                tvStartArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));

                // The end side follows the same rules using entry 1, compared against its own
                // upDown string and label.
                if (TextUtils.isEmpty(line.directionList.get(1).lastStName)) {
                    if (TextUtils.equals(line.directionList.get(1).upDown, getResources().getString(604570027))) {
                        SetStringUtils.setTextString(tvEndName, getContext().getString(604570131) + " " + getResources().getString(604570444));
                    }
                } else {
                    SetStringUtils.setTextString(tvEndName, getContext().getString(604570131) + " " + line.directionList.get(1).lastStName);
                }
                cvEnd.setVisibility(GONE);
                tvEndArrive.setVisibility(VISIBLE);
                if (!DateUtil2.isTimeInRange(line.directionList.get(1).startTime, line.directionList.get(1).endTime)) {
                    tvEndArrive.setText(getResources().getString(604570066));
                } else {
                    tvEndArrive.setText(getResources().getString(604570016));
                }
                tvEndArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));

            } else {
                //如果未获取到，则显示"--"
                SetStringUtils.setTextString(tvStartName, getContext().getString(604570131) + " --");
                cvStart.setVisibility(GONE);
                tvStartArrive.setVisibility(VISIBLE);
                tvStartArrive.setText(getResources().getString(604570016));
                tvStartArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));

                SetStringUtils.setTextString(tvEndName, getContext().getString(604570131) + " --");
                cvEnd.setVisibility(GONE);
                tvEndArrive.setVisibility(VISIBLE);
                tvEndArrive.setText(getResources().getString(604570016));
                tvEndArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
            }
        }
    }

    /**
     * Loads the icon, shows it untinted, then builds a tinted copy and shows that instead. Taking
     * a fresh drawable from the constant state and calling mutate gives the copy its own state, so
     * the tint does not spread to other drawables from the same resource. colorId must be a color
     * resource id, because ContextCompat.getColor resolves it.
     */
    public void setTintedIcon(ImageView imageView, int iconId, int colorId) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getContext(), iconId);
        imageView.setImageDrawable(drawable);
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable tintedDrawable;
        if (state != null) {
            tintedDrawable = DrawableCompat.wrap(state.newDrawable()).mutate();
        } else {
            // When there is no constant state, the loaded drawable itself is wrapped and mutated.
            tintedDrawable = DrawableCompat.wrap(drawable).mutate();
        }
        // The copy keeps the original's intrinsic size as its bounds.
        tintedDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        //设置着色
        DrawableCompat.setTint(tintedDrawable, ContextCompat.getColor(getContext(), colorId));
        imageView.setImageDrawable(tintedDrawable);
    }

    /**
     * Any of the four start-side ids sends upOrDown 2, and any of the four end-side ids sends 1.
     * lineNo and stationName are read when the tap happens, so they reflect the last refresh.
     */
    @OnClick({R.id.tvStartName, R.id.cv_start, R.id.tv_start_arrive, R.id.layStartClick,
            R.id.tvEndName, R.id.cv_end, R.id.tv_end_arrive, R.id.layEndClick,})
    void onClick(final View view) {
        Bundle bundle = new Bundle();
        bundle.putString("lineNo", lineNo);
        bundle.putString("stName", stationName);
        switch (view.getId()) {
            case R.id.tvStartName:
            case R.id.cv_start:
            case R.id.tv_start_arrive:
            case R.id.layStartClick:
                //上行
                bundle.putInt("upOrDown", 2);
                break;
            case R.id.tvEndName:
            case R.id.cv_end:
            case R.id.tv_end_arrive:
            case R.id.layEndClick:
                //下行
                bundle.putInt("upOrDown", 1);
                break;
        }
        // An id outside both groups would still navigate, but the Bundle would have no upOrDown
        // entry.
        IntentNavigator.openArrivalReminding(getContext(), bundle);
    }

    /**
     * Either countdown calls this when it reaches zero. The view id picks which side hides its
     * countdown and shows the arrival text that refreshViews already set.
     */
    @Override
    public void onEnd(CountdownViewNormal cv) {
        switch (cv.getId()) {
            case R.id.cv_start:
                cvStart.setVisibility(GONE);
                tvStartArrive.setVisibility(VISIBLE);
                break;
            case R.id.cv_end:
                cvEnd.setVisibility(GONE);
                tvEndArrive.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Holds the latest data from setValue, and only refreshViews reads it.
     */
    private StationRunTime stationRunTime;
}
