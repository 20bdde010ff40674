/*
 * Renders each step of a recommended route as a list row: a walking leg and, when the segment has
 * a busline, a coloured line section with its start and end stops, service hours, nearest
 * departures and a collapsible list of intermediate stops. convert hands each Segment to
 * bindSegment, which derives the line number and colour, fills the row, then runs bindDistance,
 * toggleDetails and updateFirstHint in that order. When the presenter implements
 * RouteActionHandler, line details and missing times are loaded through it into the row's own
 * views. Two settable fields shape the output: time, the trip time checked against service hours,
 * and expanded, which controls the hint on walking rows.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.ViaStops;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendRouteDetailAdapter extends BaseQuickAdapter<Segment, BaseViewHolder> {

    /**
     * The same list given to the base adapter, read directly by adapter position; the code treats
     * position p as segment p-1, so p-2 is the segment before the current one.
     */
    List<Segment> segments;
    BasePresenter presenter;
    /**
     * Read only by updateFirstHint; setExpanded changes it but does not rebind rows already shown.
     */
    private boolean expanded = true;

    public RecommendRouteDetailAdapter(BasePresenter presenter, @Nullable List<Segment> data) {
        super(R.layout.adapter_route_detail_item, data);
        this.segments = data;
        this.presenter = presenter;
    }

    /**
     * Trip time compared with each busline's first and last service times and passed to
     * loadBusTime; while it is null or empty the out-of-service check is skipped.
     */
    private String time;

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    protected void convert(final BaseViewHolder holder, Segment item) {
        bindSegment(holder, item);
    }

    protected void bindSegment(final BaseViewHolder holder, final Segment item) {
        String lineNo = getLineNo(holder, item);
        // lineColor is a colour resource id, not a colour value, so it goes to setBackgroundRes as
        // is and through getResources().getColor() wherever a real colour is needed.
        int lineColor = ResourceUtils.getLineColor(lineNo);


        holder.setImageResource(R.id.img_line, ResourceUtils.getLineImage(lineNo));
        holder.setBackgroundRes(R.id.line_top_green, lineColor);
        holder.setBackgroundRes(R.id.line_top_begin_green, lineColor);
        holder.setBackgroundRes(R.id.line_bottom_green, lineColor);
        holder.setBackgroundRes(R.id.line_bottom_end_green, lineColor);
        holder.setBackgroundRes(R.id.line_vertical_green, lineColor);
        // The start and end markers must have GradientDrawable backgrounds or this cast throws;
        // the drawable is recoloured in place on every bind.
        GradientDrawable shapeDrawable = (GradientDrawable) holder.getView(R.id.view_begin_green).getBackground();
        shapeDrawable.setColor(mContext.getResources().getColor(lineColor));

        GradientDrawable endShapeDrawable = (GradientDrawable) holder.getView(R.id.view_end_green).getBackground();
        endShapeDrawable.setColor(mContext.getResources().getColor(lineColor));

        final LinearLayout detailLayout = (LinearLayout) holder.getView(R.id.ll_detail);
        final LinearLayout timeDetailLayout = (LinearLayout) holder.getView(R.id.ll_time_detail);
        final LinearLayout transfer2Layout = (LinearLayout) holder.getView(R.id.ll_transfer2);
        final LinearLayout dividerLayout = (LinearLayout) holder.getView(R.id.ll_start_end_divider);
        // A segment without a busline is a walking-only step, so the whole line section is skipped
        // and only tv_name is hidden.
        if (item.buslineList != null && item.buslineList.size() > 0) {

            final Busline busline = item.buslineList.get(0);
            String lineText = mContext.getString(R.string.route_line_detail, busline.nameShort, busline.lastStName);
            holder.setText(R.id.tv_metro_name, lineText);

            if (!TextUtils.isEmpty(item.entranceName)) {
                holder.setText(R.id.tv_start, mContext.getString(R.string.route_start_entrance_name, busline.departureStop, item.entranceName));
            } else {
                holder.setText(R.id.tv_start, busline.departureStop);
            }
            // viaNum is a stop count held as a string, and empty or "0" means no intermediate
            // stops; e.g. "3" gives 3 + 1 = 4 in the skip-station text, and a non-numeric value
            // makes Integer.valueOf throw.
            if (!TextUtils.isEmpty(busline.viaNum) && !"0".equals(busline.viaNum)) {
                holder.setVisible(R.id.tv_skip_station, true);
                holder.setVisible(R.id.tb_line, true);
                int skipStationNum = Integer.valueOf(busline.viaNum) + 1;
                holder.setText(R.id.tv_skip_station, mContext.getString(R.string.route_skip_station_num, (skipStationNum) + ""));
                holder.getView(R.id.tv_name).setEnabled(true);
                holder.getView(R.id.tv_skip_station).setEnabled(true);
            } else {
                holder.setVisible(R.id.tv_skip_station, false);
                holder.setVisible(R.id.tb_line, false);
                // A metro leg with no intermediate stops has nothing to expand, so the name and
                // skip-station labels are disabled.
                if ("1".equals(item.buslineList.get(0).isMetro)) {
                    holder.getView(R.id.tv_name).setEnabled(false);
                    holder.getView(R.id.tv_skip_station).setEnabled(false);
                }
            }

            holder.setText(R.id.tv_start_time, DateUtil2.toHourMinute(busline.startTime));
            // A negative start-to-end difference is taken as service that runs past midnight, so
            // the end time gets the next-day prefix.
            if (DateUtil2.getTimeOfDayDiffMillis(busline.startTime, busline.endTime) < 0) {
                String endTime = mContext.getString(R.string.route_nextday) + DateUtil2.toHourMinute(busline.endTime);
                holder.setText(R.id.tv_end_time, endTime);
            } else {
                holder.setText(R.id.tv_end_time, DateUtil2.toHourMinute(busline.endTime));
            }
            // The departures text is shown when either nearest time is present, and cleared
            // otherwise so a recycled row keeps no stale value.
            if (!TextUtils.isEmpty(busline.near1st) || !TextUtils.isEmpty(busline.near2nd)) {
                holder.setText(R.id.tv_bus_time_val, mContext.getString(R.string.route_near_bus_time, DateUtil2.toHourMinute(busline.near1st), DateUtil2.toHourMinute(busline.near2nd)));
            } else {
                holder.setText(R.id.tv_bus_time_val, "");
            }

            //-------如果当前时间在首末班时间之外-------------
            if (!TextUtils.isEmpty(time)) {
                // Runs after the departures text is set on purpose, because the no-service text
                // must overwrite it; it needs both service times to compare.
                if (!TextUtils.isEmpty(busline.startTime)
                        && !TextUtils.isEmpty(busline.endTime)) {
                    long diffMillis = DateUtil2.getTimeOfDayDiffMillis(busline.startTime, busline.endTime);
                    // Same-day service: the trip time is out of service if it falls before the
                    // start or after the end, e.g. start 06:00, end 22:00, time 23:00 is after the
                    // end.
                    if (diffMillis > 0) {
                        if (DateUtil2.getTimeOfDayDiffMillis(busline.startTime, time) < 0
                                || DateUtil2.getTimeOfDayDiffMillis(busline.endTime, time) > 0)
                            holder.setText(R.id.tv_bus_time_val, mContext.getString(R.string.route_notongxing));
                    } else {
                        // Service across midnight: only a time that is both before the start and
                        // after the end is out of service, e.g. start 05:30, end 00:30, time
                        // 03:00.
                        if (DateUtil2.getTimeOfDayDiffMillis(busline.startTime, time) < 0
                                && DateUtil2.getTimeOfDayDiffMillis(busline.endTime, time) > 0)
                            holder.setText(R.id.tv_bus_time_val, mContext.getString(R.string.route_notongxing));
                    }
                }
            }
            if (!TextUtils.isEmpty(item.exitName)) {
                holder.setText(R.id.tv_end, mContext.getString(R.string.route_end_exit_name,
                        busline.arrivalStop, item.exitName));
            } else {
                holder.setText(R.id.tv_end, busline.arrivalStop);
            }

            LinearLayout viaStopListView = (LinearLayout) holder.getView(R.id.lv_via_stops);

            // Rebuilds the intermediate-stop rows on every bind, since recycled holders still
            // carry the previous segment's children.
            fillViaStops(viaStopListView, busline, lineColor);
            // Line details are requested on every bind and again on each tap of ll_skip_station,
            // filling the start point, transfer, end point and detail layouts.
            if (presenter != null && presenter instanceof RouteActionHandler) {
                ((RouteActionHandler) presenter).loadLineDetail((LinearLayout) holder.getView(R.id.ll_startpoint), transfer2Layout, (LinearLayout) holder.getView(R.id.ll_endpoint),
                        mContext, busline.departureStop, detailLayout, busline.lastStName, lineNo);
            }
            holder.getView(R.id.ll_skip_station).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null && presenter instanceof RouteActionHandler) {
                        ((RouteActionHandler) presenter).loadLineDetail((LinearLayout) holder.getView(R.id.ll_startpoint), transfer2Layout, (LinearLayout) holder.getView(R.id.ll_endpoint),
                                mContext, busline.departureStop, detailLayout, busline.lastStName, lineNo);
                    }
                }
            });
        } else {
            holder.setVisible(R.id.tv_name, false);
        }

        // Walking text is bound after the line section because it can hide line_top, which the
        // line section itself does not touch.
        bindDistance(holder, item);

        final ToggleButton toggleButton = (ToggleButton) holder.getView(R.id.tb_line);
        // Setting the toggle to checked and then calling toggleDetails flips it to unchecked, so
        // every bind starts with the intermediate stops collapsed and the first tap expands them.
        toggleButton.setChecked(true);

        toggleDetails(detailLayout, holder, item, toggleButton);
        // Both labels share one handler, so a tap on either flips the same toggle and detail
        // state.
        holder.getView(R.id.tv_name).setOnClickListener(v -> toggleDetails(detailLayout, holder, item, toggleButton));
        holder.getView(R.id.tv_skip_station).setOnClickListener(v -> toggleDetails(detailLayout, holder, item, toggleButton));
        updateFirstHint(holder, item);

    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Shows the hint on the first segment row, and on the last row when that row is walking-only;
     * e.g. with 3 segments, rows 1 and 3 (if row 3 has no busline). rl_walking is made a
     * child-click target only while the hint is visible.
     */
    private void updateFirstHint(BaseViewHolder holder, Segment item) {
        int position = holder.getAdapterPosition();
        if (expanded && (position == 1
                || (position == segments.size() && (item.buslineList == null || item.buslineList.size() == 0)))) {
            holder.setVisible(R.id.tv_hint, true);
            holder.addOnClickListener(R.id.rl_walking);
        } else {
            holder.setVisible(R.id.tv_hint, false);
        }
    }

    /**
     * Besides returning the line number, sets tv_name visibility: walking segments get "" and an
     * invisible name, and a busline with an empty lineNo falls back to "99".
     */
    String getLineNo(final BaseViewHolder holder, Segment item) {
        String lineNo;
        if (item.buslineList == null || item.buslineList.size() == 0) {
            holder.getView(R.id.tv_name).setVisibility(View.INVISIBLE);
            lineNo = "";
        } else {
            holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
            lineNo = TextUtils.isEmpty(item.buslineList.get(0).lineNo) ? "99" : item.buslineList.get(0).lineNo;
        }
        return lineNo;
    }
    /**
     * 显示步行距离和时长；地铁到地铁的换乘使用换乘文案，并且不显示 top view.
     *
     * @param holder
     * @param item
     */
    public void bindDistance(final BaseViewHolder holder, Segment item) {

        // No distance means no walking step, so the walking row is hidden entirely.
        if (!TextUtils.isEmpty(item.distance)) {
            holder.getView(R.id.rl_walking).setVisibility(View.VISIBLE);
            String durationTime = DateUtil2.formatDuration(item.duration);
            //地铁到地铁的换乘使用换乘文案
            boolean isWalkingForTransferInMetro = false;
            //当前位置不是第一段，且本段落是地铁
            if (item.buslineList != null && item.buslineList.size() > 0 &&
                    holder.getAdapterPosition() > 1 && "1".equals(item.buslineList.get(0).isMetro)) {
                // The previous segment must have a busline before its isMetro is read.
                if ((segments.size() > (holder.getAdapterPosition() - 2) && segments.get(holder.getAdapterPosition() - 2).buslineList != null)
                        && segments.get(holder.getAdapterPosition() - 2).buslineList.size() > 0
                        && "1".equals(segments.get(holder.getAdapterPosition() - 2).buslineList.get(0).isMetro)) {
                    // Both this segment and the one before it are metro, so the walk is labelled
                    // as a transfer: view_walking is shown and the top connector is hidden. The
                    // size check keeps index position-2 inside the list.
                    isWalkingForTransferInMetro = true;
                    String walkingForTransferInMetro = mContext.getString(R.string.route_transfer_distance_in_metro, item.distance, durationTime);
                    holder.setText(R.id.tv_walking, walkingForTransferInMetro);
                    holder.setVisible(R.id.view_walking, true);
                    holder.setVisible(R.id.line_top, false);
                }
            }
            // Any other walk, including one into a bus segment or the first segment, uses the
            // plain walking text with the top connector visible.
            if (!isWalkingForTransferInMetro) {
                String walking = mContext.getString(R.string.route_walking_distance, item.distance, durationTime);
                holder.setText(R.id.tv_walking, walking);
                holder.setVisible(R.id.line_top, true);
                holder.setVisible(R.id.view_walking, false);
            }
        } else {
            holder.setVisible(R.id.rl_walking, false);
        }

    }

    /**
     * A checked toggle means collapse now: the toggle is unchecked and the intermediate stops,
     * time details and departures are hidden; an unchecked toggle means expand. Either way the new
     * state is written back to the toggle.
     */
    public void toggleDetails(LinearLayout detailView, BaseViewHolder holder, Segment item, ToggleButton myButton) {
        if (myButton.isChecked()) {
            //-----在点击 end_time 或者 start_time 的时候可能会还没有获取到时间
            String startTimeStr = ((TextView) holder.getView(R.id.tv_start_time)).getText().toString();
            String endTimeStr = ((TextView) holder.getView(R.id.tv_end_time)).getText().toString();
            // If either service time is still blank when the row collapses, the presenter is asked
            // to load times for the first busline straight into the three time labels.
            if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
                if (item.buslineList != null && item.buslineList.size() > 0) {
                    if (presenter != null && presenter instanceof RouteActionHandler) {
                        ((RouteActionHandler) presenter).loadBusTime(time, ((TextView) holder.getView(R.id.tv_start_time)), ((TextView) holder.getView(R.id.tv_end_time)), ((TextView) holder.getView(R.id.tv_bus_time_val)),
                                item.buslineList.get(0));
                    }
                }
            }
            myButton.setChecked(false);
            holder.setVisible(R.id.lv_via_stops, false);
            holder.getView(R.id.ll_time_detail).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_bus_time_val).setVisibility(View.INVISIBLE);

            // Bus legs ("0") show their start and end points when collapsed; metro legs do too,
            // but keep time details visible only when there are no intermediate stops.
            if (item.buslineList != null && item.buslineList.size() > 0 && "0".equals(item.buslineList.get(0).isMetro)) {
                holder.setVisible(R.id.ll_startpoint, true);
                holder.setVisible(R.id.ll_endpoint, true);
            } else {
                holder.setVisible(R.id.ll_startpoint, true);
                holder.setVisible(R.id.ll_endpoint, true);
                if (item.buslineList != null && item.buslineList.size() > 0 && !TextUtils.isEmpty(item.buslineList.get(0).viaNum)
                        && !"0".equals(item.buslineList.get(0).viaNum)) {
                    holder.getView(R.id.ll_time_detail).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_bus_time_val).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.ll_time_detail).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_bus_time_val).setVisibility(View.VISIBLE);
                }
            }
        } else {
            myButton.setChecked(true);
            holder.getView(R.id.lv_via_stops).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_time_detail).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_bus_time_val).setVisibility(View.VISIBLE);
            // An expanded bus leg with intermediate stops hides its start and end points, because
            // the stop list replaces them; with no stops, the time details stay hidden instead.
            if (item.buslineList != null && item.buslineList.size() > 0 && "0".equals(item.buslineList.get(0).isMetro)) {
                if (item.buslineList.get(0).viaStopsList != null && item.buslineList.get(0).viaStopsList.size() > 0) {
                    holder.setVisible(R.id.ll_startpoint, false);
                    holder.setVisible(R.id.ll_endpoint, false);
                } else {
                    holder.getView(R.id.ll_time_detail).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_bus_time_val).setVisibility(View.INVISIBLE);
                }
            } else {
                holder.setVisible(R.id.ll_startpoint, true);
                holder.setVisible(R.id.ll_endpoint, true);
            }
        }
        // Once the line-detail layout has children, the start and end point rows stay hidden in
        // every state, overriding the branches above.
        if (detailView.getChildCount() > 0) {
            holder.setVisible(R.id.ll_startpoint, false);
            holder.setVisible(R.id.ll_endpoint, false);
        }
    }

    /**
     * The container is cleared before returning on an empty list, so a recycled row never shows
     * another segment's stops.
     */
    private void fillViaStops(LinearLayout viaStopListView, Busline busline, int lineColor) {
        if (busline.viaStopsList == null || busline.viaStopsList.size() == 0) {
            viaStopListView.removeAllViews();
            return;
        }
        viaStopListView.removeAllViews();
        for (ViaStops vs : busline.viaStopsList) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Each stop row is inflated with no parent and is then appended to the container in
            // list order.
            View childView = mInflater.inflate(R.layout.adapter_via_station_item, null);
            TextView topLine = (TextView) childView.findViewById(R.id.view_top_line);
            TextView viaLine = (TextView) childView.findViewById(R.id.v_stop);
            TextView bottomLine = (TextView) childView.findViewById(R.id.view_bottom_line);
            TextView stationName = (TextView) childView.findViewById(R.id.tv_station_name);
            topLine.setBackgroundColor(mContext.getResources().getColor(lineColor));
            bottomLine.setBackgroundColor(mContext.getResources().getColor(lineColor));
            viaLine.setBackgroundDrawable(createRoundBackground(lineColor));
            stationName.setText(vs.viaName);
            viaStopListView.addView(childView);
        }
    }


    //设置路径规划的圆圈
    public GradientDrawable createRoundBackground(int lineColor) {
        // Builds the stop marker as a white fill with corner radius 16 px and a 4 px border in the
        // line colour; a new drawable is made for each stop.
        String color = "#ffffff";
        int fillColor = Color.parseColor(color);//内部填充颜色
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        gd.setCornerRadius(16);
        gd.setStroke(4, mContext.getResources().getColor(lineColor));
        return gd;
    }

}
