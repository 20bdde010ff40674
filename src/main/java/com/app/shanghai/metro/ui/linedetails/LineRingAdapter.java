/*
 * Renders a line's stations as a vertical track in which each row holds one or two Station objects
 * from a LineStationBean. The row's item type selects both the layout and the binding branch: type
 * 1 is a single station, type 2 places two stations side by side, and types 3 and 4 are single
 * stations that also show a ring marker stroked in the line colour. For each station slot,
 * styleRingSegments draws the track pieces and setTransferLines writes the other lines a transfer
 * station connects to. Clicks go to an optional OnStationClickListener.
 */
package com.app.shanghai.metro.ui.linedetails;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class LineRingAdapter extends BaseMultiItemQuickAdapter {

    /**
     * The current line's number; setTransferLines leaves it out of the transfer list.
     */
    private String lineNo;
    private int lineColor;
    /**
     * Optional; while it is null, binding attaches no station click handlers.
     */
    private  OnStationClickListener listener;

    public LineRingAdapter(@Nullable ArrayList<LineStationBean> data, String lineNo, int lineColor) {
        // bindStation handles only the four item types registered here, so each LineStationBean's
        // item type must be one of them.
        super(data);
        // 类型3与类型1共用同一布局
        addItemType(1, R.layout.item_ring);
        addItemType(2, R.layout.item_ring_repeat);
        addItemType(3, R.layout.item_ring);
        addItemType(4, R.layout.item_ring_emptio);

        this.lineNo = lineNo;
        this.lineColor = lineColor;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStation(helper, (LineStationBean) item);
    }

    protected void bindStation(BaseViewHolder holder, LineStationBean item) {
        switch (holder.getItemViewType()) {
            case 1: // 单个车站
                // get(0) needs at least one entry in the list. That entry may be null, in which
                // case styleRingSegments hides the track and the name and transfer text are not
                // set.
                Station station = item.getStationList().get(0);
                styleRingSegments(station, holder.getView(R.id.topLine), holder.getView(R.id.bottomLine), holder.getView(R.id.line_left), holder.getView(R.id.line_right));
                if (station != null) {
                    holder.setText(R.id.tvName, station.stName);
                    TextView tvTransfer = holder.getView(R.id.tvTransfer);
                    // isTransfer is compared with the string "1"; any other value, including null,
                    // clears the transfer text.
                    if (TextUtils.equals("1", station.isTransfer)) {
                        setTransferLines(tvTransfer, station.lines);
                    } else {
                        tvTransfer.setText("");
                    }
                }
                if (listener != null && station != null) {
                    holder.getView(R.id.linVerticalItem).setOnClickListener(v -> listener.onStationClick(station));
                }
                break;
            case 2: // 一行两个车站
                // Two-station rows need at least two list entries, and either one may be null. A
                // null half has its texts blanked and its click handler removed, so a recycled
                // view keeps no stale station target.
                Station station2 = item.getStationList().get(0);
                styleRingSegments(station2, holder.getView(R.id.topLine2), holder.getView(R.id.bottomLine2), holder.getView(R.id.line_left2), holder.getView(R.id.line_right2));
                if (station2 != null) {
                    holder.setText(R.id.tvName2, station2.stName);
                    TextView tvTransfer2 = holder.getView(R.id.tvTransfer2);
                    if (TextUtils.equals("1", station2.isTransfer)) {
                        setTransferLines(tvTransfer2, station2.lines);
                    } else {
                        tvTransfer2.setText("");
                    }
                } else {
                    holder.setText(R.id.tvName2, "");
                    holder.setText(R.id.tvTransfer2, "");
                }
                if (listener != null && station2 != null) {
                    holder.getView(R.id.linHorizontalItem).setOnClickListener(v -> listener.onStationClick(station2));
                } else {
                    holder.getView(R.id.linHorizontalItem).setOnClickListener(null);
                }
                // 第二项
                Station station3 = item.getStationList().get(1);
                styleRingSegments(station3, holder.getView(R.id.topLine3), holder.getView(R.id.bottomLine3), holder.getView(R.id.line_left3), holder.getView(R.id.line_right3));
                if (station3 != null) {
                    holder.setText(R.id.tvName3, station3.stName);
                    TextView tvTransfer3 = holder.getView(R.id.tvTransfer3);
                    if (TextUtils.equals("1", station3.isTransfer)) {
                        setTransferLines(tvTransfer3, station3.lines);
                    } else {
                        tvTransfer3.setText("");
                    }
                } else {
                    holder.setText(R.id.tvName3, "");
                    holder.setText(R.id.tvTransfer3, "");
                }

                if (listener != null && station3 != null) {
                    holder.getView(R.id.linHorizontalItem2).setOnClickListener(v -> listener.onStationClick(station3));
                } else {
                    holder.getView(R.id.linHorizontalItem2).setOnClickListener(null);
                }
                break;
            case 3: // 单个车站, 显示环线标记
                Station ring = item.getStationList().get(0);
                TextView topLine3 = holder.getView(R.id.topLine);
                TextView bottomLine3 = holder.getView(R.id.bottomLine);
                TextView line_left3 = holder.getView(R.id.line_left);
                TextView line_right3 = holder.getView(R.id.line_right);
                TextView tvRing3 = holder.getView(R.id.tvRing);
                styleRingSegments(ring, topLine3, bottomLine3, line_left3, line_right3);
                // This runs after styleRingSegments may have shown bottomLine, so the ring row
                // never draws a segment below itself.
                holder.setVisible(R.id.bottomLine, false);
                holder.setVisible(R.id.tvRing, true);
                // tvRing's background must be a LayerDrawable whose strokeShape layer is a
                // GradientDrawable; its stroke is recoloured to the line colour, 3dp wide
                // converted to pixels.
                GradientDrawable gdRing3 = (GradientDrawable) ((LayerDrawable) tvRing3.getBackground()).findDrawableByLayerId(R.id.strokeShape);
                gdRing3.setStroke(DensityUtil2.dp2px(mContext, 3), lineColor);
                if (ring != null) {
                    holder.setText(R.id.tvName, ring.stName);
                    TextView tvTransfer3 = holder.getView(R.id.tvTransfer);
                    if (TextUtils.equals("1", ring.isTransfer)) {
                        setTransferLines(tvTransfer3, ring.lines);
                    } else {
                        tvTransfer3.setText("");
                    }
                }
                if (listener != null && ring != null) {
                    holder.getView(R.id.linVerticalItem).setOnClickListener(v -> listener.onStationClick(ring));
                }
                break;

            case 4: // 单个车站, 显示环线空项标记
                Station emptioRing = item.getStationList().get(0);
                TextView topLine4 = holder.getView(R.id.topLine);
                TextView bottomLine4 = holder.getView(R.id.bottomLine);
                TextView line_left4 = holder.getView(R.id.line_left);
                TextView line_right4 = holder.getView(R.id.line_right);
                TextView tvRing4 = holder.getView(R.id.tvRingEpmtio);
                    // Unlike type 3, this branch keeps the bottom segment visibility chosen by
                    // styleRingSegments and uses tvRingEpmtio as the marker.
                    styleRingSegments(emptioRing, topLine4, bottomLine4, line_left4, line_right4);
                holder.setVisible(R.id.tvRingEpmtio, true);

                GradientDrawable gdRing4 = (GradientDrawable) ((LayerDrawable) tvRing4.getBackground()).findDrawableByLayerId(R.id.strokeShape);
                gdRing4.setStroke(DensityUtil2.dp2px(mContext, 3), lineColor);
                if (emptioRing != null) {
                    holder.setText(R.id.tvName, emptioRing.stName);
                    TextView tvTransfer4 = holder.getView(R.id.tvTransfer);
                    if (TextUtils.equals("1", emptioRing.isTransfer)) {
                        setTransferLines(tvTransfer4, emptioRing.lines);
                    } else {
                        tvTransfer4.setText("");
                    }
                }
                if (listener != null && emptioRing != null) {
                    holder.getView(R.id.linVerticalItem).setOnClickListener(v -> listener.onStationClick(emptioRing));
                }
                break;
        }
    }

    /**
     * Sets the four track pieces of one station slot. A null station hides all four. Otherwise the
     * top segment is hidden for the first station and the bottom one for the last, both segments
     * take the line colour, and only one marker stays visible: the left one when isTransfer is
     * "1", the right one in every other case. Both marker backgrounds must be GradientDrawables,
     * whose strokes become 3dp in the line colour.
     */
    private void styleRingSegments(Station station, TextView topLine, TextView bottomLine, TextView leftRing, TextView rightRing) {
        if (station == null) {
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.INVISIBLE);
            leftRing.setVisibility(View.INVISIBLE);
            rightRing.setVisibility(View.INVISIBLE);
        } else {
            // Every piece is made visible again first because views are recycled and a previous
            // station may have hidden some of them.
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            leftRing.setVisibility(View.VISIBLE);
            rightRing.setVisibility(View.VISIBLE);

            if (station.isFirst) {
                topLine.setVisibility(View.INVISIBLE);
            }
            if (station.isEnd) {
                bottomLine.setVisibility(View.INVISIBLE);
            }
            topLine.setBackgroundColor(lineColor);
            bottomLine.setBackgroundColor(lineColor);
            final GradientDrawable leftGd = (GradientDrawable) leftRing.getBackground();
            leftGd.setStroke(DensityUtil2.dp2px(mContext, 3), lineColor);
            final GradientDrawable rightGd = (GradientDrawable) rightRing.getBackground();
            rightGd.setStroke(DensityUtil2.dp2px(mContext, 3), lineColor);
            if (TextUtils.equals("1", station.isTransfer)) {
                rightRing.setVisibility(View.INVISIBLE);
            } else {
                leftRing.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Turns a comma-separated lines string into the transfer text. Entries are sorted as strings,
     * empty entries and this adapter's lineNo are skipped, each remaining entry is mapped through
     * ResourceUtils.getLineInt, and the results are joined with "/" and placed into the
     * transfer_line format string. An empty or null string leaves tvTransfer untouched.
     */
    private void setTransferLines(TextView tvTransfer, String line) {
        if (!TextUtils.isEmpty(line)) {
            String[] tempTransfer = line.split(",");
            Arrays.sort(tempTransfer); // 排序下

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < tempTransfer.length; i++) {
                if (!TextUtils.isEmpty(tempTransfer[i]) && !TextUtils.equals(lineNo, tempTransfer[i])) {
                    sb.append(ResourceUtils.getLineInt(tempTransfer[i]));
                    // The slash limit drops by one when the own line sorts last, so no slash
                    // trails. With lineNo "02", "01,02" sorts to ["01","02"]: "01" is appended and
                    // 0 < 0 fails, so no slash is added. "01,02,03" gives the mapped "01", then
                    // "/", then the mapped "03", because 0 < 2 holds and 2 < 2 fails.
                    if (TextUtils.equals(lineNo, tempTransfer[tempTransfer.length - 1])) {
                        if (i < tempTransfer.length - 2) {
                            sb.append("/");
                        }
                    } else {
                        if (i < tempTransfer.length - 1) {
                            sb.append("/");
                        }
                    }
                }
            }
            tvTransfer.setText(String.format(mContext.getString(R.string.transfer_line), sb.toString()));
        }
    }


    /**
     * Takes effect only for rows bound afterwards, because click handlers are attached during
     * binding.
     */
    public void setOnStationClickListener(OnStationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the Station of the tapped slot; the adapter attaches it only for non-null
     * stations.
     */
    public interface OnStationClickListener {
        void onStationClick(Station station);
    }
}
