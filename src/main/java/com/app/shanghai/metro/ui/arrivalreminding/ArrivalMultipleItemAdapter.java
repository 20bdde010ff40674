/*
 * Binds a list of Station rows into a list view through BaseMultiItemQuickAdapter, which picks one
 * of seven registered layouts from each Station's item type and fills it in bindStation. On each
 * bind the code draws badge icons for every line code in the station's comma-separated lines field
 * except currentLine. It colours the name and node icon when isLocation is set, and shows a
 * train-position icon chosen from showArrivePosition, with its image from setCongestionIcon or
 * setCongestionIconSecondary. Types 2 and 4 show a station paired with its downStation in one row,
 * while type 0 points downStation at the station itself. Clickable views are registered with
 * addOnClickListener, and the train view's tag carries the TrainDetail for the child-click handler
 * to read.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DensityUtil;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The library reuses row views, so any view a bind leaves untouched keeps the state set for the
 * Station bound there before. For that reason most paths below set visibility, image and colour on
 * every view they care about, not only on the ones that differ from the layout.
 */
public class ArrivalMultipleItemAdapter extends BaseMultiItemQuickAdapter<Station, BaseViewHolder> {

    /**
     * Line code of the route being listed. Each entry of a station's lines is compared to it with
     * String.equals so that line gets no badge, and type-1 rows compare it with "05" to choose
     * between two mirrored arrangements. It must be non-null, because currentLine.equals is called
     * on it for every badge.
     */
    private String currentLine;

    /**
     * Set at construction and through setDisplayMode. Some tests below are written as == 1 and
     * others as == 2, so any value other than 1 or 2 takes the else arm of each test.
     */
    private int displayMode;

    /**
     * @param displayMode 显示模式（1 或 2）
     * @param currentLine 当前线路
     */
    public ArrivalMultipleItemAdapter(List<Station> data, int displayMode, String currentLine) {
        // The library keeps this list as the adapter's data, and each element's getItemType()
        // selects which registered layout is inflated for its row.
        super(data);

        this.displayMode = displayMode;
        this.currentLine = currentLine;

        // Maps item types 0 to 6 to layout resources. bindStation fills only types 0, 1, 2 and 4,
        // so rows of type 3, 5 or 6 are inflated from their layout and receive no data.
        addItemType(0, 604242209);
        addItemType(1, 604242210);
        addItemType(2, 604242211);
        addItemType(3, 604242233);
        addItemType(4, 604242212);
        addItemType(5, 604242407);
        addItemType(6, 604242408);
    }

    /**
     * notifyDataSetChanged rebinds every row, so rows already on screen switch to the new
     * arrangement. Writing the field alone would only affect rows bound later.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }


    /**
     * The library calls this once per row bind, passing a recycled or new holder. All work is
     * delegated to bindStation.
     */
    @Override
    protected void convert(BaseViewHolder helper, Station item) {
        bindStation(helper, item);
    }


    /**
     * Chooses the image for a train-position view from trainDetail.detailModel. A null
     * trainDetail, a null detailModel or isBirght false all give 604111101. With isBirght true,
     * the congestion text is compared with StringUtils.equals against three literals, and an empty
     * or unmatched text falls back to 604111886. Example: isBirght true with congestion "拥挤" gives
     * 604111884, and the same text with isBirght false gives 604111101. Every position view uses
     * this method except the downStation view of type-4 rows.
     */
    public void setCongestionIcon(BaseViewHolder help, int viewId, TrainDetail trainDetail) {

        // Both levels are null-checked before detailModel is read, so a row without train data
        // still gets a definite image and does not keep the one from the recycled row.
        if (trainDetail != null && trainDetail.detailModel != null) {
            if (trainDetail.detailModel.isBirght) {
                // TextUtils.isEmpty treats null as empty, and this test comes first, so a missing
                // congestion text takes the same image as an unrecognised one.
                if (TextUtils.isEmpty(trainDetail.detailModel.congestion)) {
                    help.setImageResource(viewId, 604111886);
                } else if (StringUtils.equals("舒适", trainDetail.detailModel.congestion)) {
                    help.setImageResource(viewId, 604111891);
                } else if (StringUtils.equals("较拥挤", trainDetail.detailModel.congestion)) {
                    help.setImageResource(viewId, 604111889);
                } else if (StringUtils.equals("拥挤", trainDetail.detailModel.congestion)) {
                    help.setImageResource(viewId, 604111884);
                } else {
                    help.setImageResource(viewId, 604111886);
                }
                // Log.e logs at error level on every lit bind. A null trainGroupId is logged as
                // the text "null".
                Log.e("trainId", String.valueOf(trainDetail.detailModel.trainGroupId));
            } else {
                help.setImageResource(viewId, 604111101);
            }
        } else {
            help.setImageResource(viewId, 604111101);
        }

    }

    /**
     * Uses the same decision tree as setCongestionIcon but its own set of images. Missing data or
     * isBirght false gives 604111102, an empty or unmatched congestion gives 604111896, and each
     * of the three matched texts has its own image. Only type-4 rows call it, for their
     * downStation's train view. A congestion literal added or changed in one method has to change
     * in both to keep the two icons of a type-4 row consistent.
     */
    public void setCongestionIconSecondary(BaseViewHolder help, int viewId, TrainDetail trainDetail) {
        if (trainDetail != null && trainDetail.detailModel != null) {
            if (trainDetail.detailModel.isBirght) {
                if (TextUtils.isEmpty(trainDetail.detailModel.congestion)) {
                    help.setImageResource(viewId, 604111896);
                } else if (StringUtils.equals("舒适", trainDetail.detailModel.congestion)) {
                    help.setImageResource(viewId, 604111892);
                } else if (StringUtils.equals("较拥挤", trainDetail.detailModel.congestion)) {
                    help.setImageResource(viewId, 604111890);
                } else if (StringUtils.equals("拥挤", trainDetail.detailModel.congestion)) {
                    help.setImageResource(viewId, 604111885);
                } else {
                    help.setImageResource(viewId, 604111896);
                }
                Log.e("trainId", String.valueOf(trainDetail.detailModel.trainGroupId));
            } else {
                help.setImageResource(viewId, 604111102);
            }
        } else {
            help.setImageResource(viewId, 604111102);
        }

    }

    /**
     * 设置图标宽高（dp），尺寸为 22 时顶部留 1dp 边距
     */
    public void applyIconSize(View view, Context context, int size) {
        // Replaces the view's layout params with a new LinearLayout.LayoutParams of size by size
        // dp, converted by DensityUtil.dp2px. Any weight, gravity or other margins set in the
        // layout XML are dropped, and the view has to sit inside a LinearLayout for these params
        // to apply.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, size), DensityUtil.dp2px(context, size));

        // Only size 22 gets a 1dp top margin. Every other size gets 0, including 24, which the
        // callers here pass for located stations.
        if (size == 22) {
            lp.topMargin = DensityUtil.dp2px(context, 1.0F);
        } else {
            lp.topMargin = 0;
        }

        view.setLayoutParams(lp);

    }

    /**
     * Dispatches on the Station's item type, and each case fills the layout registered for that
     * type in the constructor. Inside a case, later blocks overwrite views that earlier blocks
     * set, such as the last-row and location icons in type 0 and the name checks in type 2. Moving
     * a block therefore changes the final state of the row.
     */
    protected void bindStation(BaseViewHolder holder, Station station) {
        switch (station.getItemType()) {

            // Single-station row with a name, line badges, a train shown on one of two views, and
            // node icon 604963958. The icon's image depends on both the last-row check and the
            // location check.
            case 0:
                // The name view, 604963953 and the node icon are registered as child-click targets
                // on every bind, whatever the station's state.
                holder.setText(604963219, station.stName)
                        .addOnClickListener(604963219)
                        .addOnClickListener(604963953)
                        .addOnClickListener(604963958);

                LinearLayout llyContainer = (LinearLayout) holder.getView(604963960);
                // Removes the badges added for the previous Station bound to this recycled row.
                // Without this step, badges would pile up on every rebind.
                llyContainer.removeAllViews();
                // Example: lines "1,2,10" with currentLine "2" splits into three codes and adds
                // badges for "1" and "10" only, each a 22dp square with a 5dp top margin. The
                // comparison is exact, so a code written differently from currentLine still gets a
                // badge.
                String[] strings = station.lines.split(",");
                if (strings != null && strings.length > 0) {
                    for (int i = 0; i < strings.length; i++) {
                        if (!currentLine.equals(strings[i])) {
                            ImageView img = new ImageView(mContext);
                            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                                    DensityUtil.dp2px(mContext, 22.0F), DensityUtil.dp2px(mContext, 22.0F));
                            layout.topMargin = DensityUtil.dp2px(mContext, 5.0F);
                            img.setLayoutParams(layout);
                            img.setImageResource(ResourceUtils.getLineNumIconFill(strings[i]));
                            llyContainer.addView(img);
                        }
                    }
                }

                // showArrivePosition 1 puts the train on 604963955 and hides 604963338 (GONE). A
                // value of 2 puts it on 604963956 and shows 604963338. Any other value shows no
                // train.
                if (station.showArrivePosition == 1) {
                    holder.getView(604963955).setVisibility(View.VISIBLE);
                    holder.getView(604963956).setVisibility(View.INVISIBLE);
                    holder.addOnClickListener(604963955);
                    // Sets downStation to the station itself, which changes the data object during
                    // a bind. Any later read of downStation on this Station returns the same
                    // object.
                    station.downStation = station;

                    setCongestionIcon(holder, 604963955, station.trainDetail);
                    // The tag holds the TrainDetail, which may be null, so the child-click handler
                    // can read the train from the clicked view.
                    holder.getView(604963955).setTag(station.trainDetail);
                    holder.getView(604963338).setVisibility(View.GONE);

                } else if (station.showArrivePosition == 2) {
                    holder.getView(604963955).setVisibility(View.GONE);
                    holder.getView(604963956).setVisibility(View.VISIBLE);

                    setCongestionIcon(holder, 604963956, station.trainDetail);

                    holder.addOnClickListener(604963956);
                    holder.getView(604963338).setVisibility(View.VISIBLE);
                    station.downStation = station;
                    holder.getView(604963956).setTag(station.trainDetail);

                } else {
                    // With no train, 604963955 is GONE and frees its space, while 604963956 is
                    // INVISIBLE and keeps its space.
                    holder.getView(604963955).setVisibility(View.GONE);
                    holder.getView(604963956).setVisibility(View.INVISIBLE);
                    holder.getView(604963338).setVisibility(View.VISIBLE);
                }

                // getLayoutPosition is the row's current position in the adapter. The first row
                // makes 604963957 invisible, so it still takes its space in the layout.
                if (holder.getLayoutPosition() == 0) {
                    holder.getView(604963957).setVisibility(View.INVISIBLE);
                } else {
                    holder.setVisible(604963957, true);
                }

                // On the last row, 604963959 is hidden and 604963956 is hidden too, which
                // overrides a train shown there for showArrivePosition 2. The node image set here
                // is replaced by the isLocation block below, and that block sets its own last-row
                // image, so it decides the final icon.
                if (holder.getLayoutPosition() == getItemCount() - 1) {
                    holder.getView(604963959).setVisibility(View.INVISIBLE);
                    holder.setImageResource(604963958, 604111090);
                    holder.getView(604963956).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(604963959).setVisibility(View.VISIBLE);
                    holder.setImageResource(604963958, 604111048);
                }

                // A located station gets the coloured name, shows 604963954 and uses icon
                // 604111523 at 24dp, or 604111089 on the last row. Any other station gets a
                // font_gray_8 name and icon 604111048 at 22dp, or 604111090 on the last row.
                if (station.isLocation) {
                    holder.getView(604963952).setVisibility(View.INVISIBLE);
                    holder.setVisible(604963954, true)
                            .setImageResource(604963958, 604111523)
                            .setTextColor(604963219, mContext.getResources().getColor(604897322));

                    applyIconSize(holder.getView(604963958), mContext, 24);

                    if (holder.getLayoutPosition() == getItemCount() - 1) {
                        holder.setImageResource(604963958, 604111089);
                    }

                } else {
                    applyIconSize(holder.getView(604963958), mContext, 22);
                    holder.getView(604963952).setVisibility(View.INVISIBLE);
                    holder.getView(604963954).setVisibility(View.INVISIBLE);
                    holder.setImageResource(604963958, 604111048)
                            .setTextColor(604963219, mContext.getResources().getColor(R.color.font_gray_8));
                    if (holder.getLayoutPosition() == getItemCount() - 1) {
                        holder.setImageResource(604963958, 604111090);
                    }
                }

                break;

            // Row with two copies of the station name, 604963219 and 604963966. currentLine,
            // displayMode and upOrDown decide which copy, which train view and which side views
            // appear.
            case 1:

                // Both name copies get the same text and both are click targets, because only one
                // of them is visible at a time.
                holder.setText(604963219, station.stName)
                        .setText(604963966, station.stName)
                        .addOnClickListener(604963219)
                        .addOnClickListener(604963966);

                LinearLayout llContainer1 = (LinearLayout) holder.getView(604963960);
                llContainer1.removeAllViews();
                String stationLines = station.lines;
                // Applies the same badge rule as type 0: a 22dp icon with a 5dp top margin for
                // every line code except currentLine.
                String[] linesArray = stationLines.split(",");
                if (linesArray != null && linesArray.length > 0) {
                    for (int i = 0; i < linesArray.length; i++) {
                        if (!currentLine.equals(linesArray[i])) {
                            ImageView img = new ImageView(mContext);
                            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                                    DensityUtil.dp2px(mContext, 22.0F), DensityUtil.dp2px(mContext, 22.0F));
                            layout.topMargin = DensityUtil.dp2px(mContext, 5.0F);
                            img.setLayoutParams(layout);
                            img.setImageResource(ResourceUtils.getLineNumIconFill(linesArray[i]));
                            llContainer1.addView(img);
                        }
                    }
                }

                // For showArrivePosition 1, line "05" mirrors the other lines. With "05",
                // displayMode 2 shows the train on 604963955; with other lines, any mode other
                // than 2 does. Example: currentLine "05" with displayMode 1 shows the train on
                // 604963956, and currentLine "02" with displayMode 1 shows it on 604963955.
                if (station.showArrivePosition == 1) {
                    holder.getView(604963965).setVisibility(View.INVISIBLE);
                    if (StringUtils.equals("05", currentLine)) {
                        if (displayMode == 2) {
                            holder.getView(604963955).setVisibility(View.VISIBLE);
                            holder.getView(604963956).setVisibility(View.INVISIBLE);
                            holder.addOnClickListener(604963955);
                            holder.getView(604963955).setTag(station.trainDetail);
                            setCongestionIcon(holder, 604963955, station.trainDetail);

                        } else {
                            holder.getView(604963955).setVisibility(View.INVISIBLE);
                            holder.getView(604963956).setVisibility(View.VISIBLE);
                            holder.addOnClickListener(604963956);
                            holder.getView(604963956).setTag(station.trainDetail);
                            setCongestionIcon(holder, 604963956, station.trainDetail);
                        }

                    } else {
                        if (displayMode == 2) {
                            holder.getView(604963955).setVisibility(View.INVISIBLE);
                            holder.getView(604963956).setVisibility(View.VISIBLE);
                            holder.addOnClickListener(604963956);
                            holder.getView(604963956).setTag(station.trainDetail);
                            setCongestionIcon(holder, 604963956, station.trainDetail);
                        } else {
                            holder.getView(604963955).setVisibility(View.VISIBLE);
                            holder.getView(604963956).setVisibility(View.INVISIBLE);
                            holder.addOnClickListener(604963955);
                            holder.getView(604963955).setTag(station.trainDetail);
                            setCongestionIcon(holder, 604963955, station.trainDetail);
                        }

                    }

                } else if (station.showArrivePosition == 2) {
                    // For showArrivePosition 2 with displayMode 2, the train is first placed on
                    // 604963956. On line "05", upOrDown then chooses 604963956 for 1 or 604963965
                    // for 2. Example: "05" with upOrDown 2 ends with 604963956 invisible and the
                    // train, click target and tag on 604963965.
                    if (displayMode == 2) {
                        holder.getView(604963955).setVisibility(View.INVISIBLE);
                        holder.getView(604963956).setVisibility(View.VISIBLE);
                        holder.getView(604963965).setVisibility(View.INVISIBLE);
                        holder.addOnClickListener(604963956);
                        holder.getView(604963956).setTag(station.trainDetail);
                        setCongestionIcon(holder, 604963956, station.trainDetail);

                        if (StringUtils.equals("05", currentLine)) {
                            // When upOrDown is neither 1 nor 2, 604963965 stays hidden.
                            if (station.upOrDown == 1) {
                                holder.getView(604963956).setVisibility(View.VISIBLE);
                                holder.getView(604963965).setVisibility(View.INVISIBLE);
                                holder.addOnClickListener(604963956);
                                holder.getView(604963956).setTag(station.trainDetail);
                                setCongestionIcon(holder, 604963956, station.trainDetail);

                            } else if (station.upOrDown == 2) {
                                holder.getView(604963956).setVisibility(View.INVISIBLE);
                                holder.getView(604963965).setVisibility(View.VISIBLE);
                                holder.addOnClickListener(604963965);
                                holder.getView(604963965).setTag(station.trainDetail);
                                setCongestionIcon(holder, 604963965, station.trainDetail);
                            }
                        }
                    } else {
                        // With a displayMode other than 2, line "05" always shows the train on
                        // 604963956, while the other lines choose by upOrDown below.
                        if (StringUtils.equals("05", currentLine)) {
                            holder.getView(604963955).setVisibility(View.INVISIBLE);
                            holder.getView(604963956).setVisibility(View.VISIBLE);
                            holder.getView(604963965).setVisibility(View.INVISIBLE);
                            holder.addOnClickListener(604963956);
                            holder.getView(604963956).setTag(station.trainDetail);
                            setCongestionIcon(holder, 604963956, station.trainDetail);
                        } else {
                            //非5号线
                            holder.getView(604963955).setVisibility(View.INVISIBLE);
                            // Here an upOrDown other than 1 or 2 leaves 604963956 and 604963965 as
                            // the recycled row had them. Only 604963955 is set, above.
                            if (station.upOrDown == 1) {
                                holder.getView(604963956).setVisibility(View.VISIBLE);
                                holder.getView(604963965).setVisibility(View.INVISIBLE);
                                holder.addOnClickListener(604963956);
                                holder.getView(604963956).setTag(station.trainDetail);
                                setCongestionIcon(holder, 604963956, station.trainDetail);

                            } else if (station.upOrDown == 2) {
                                holder.getView(604963956).setVisibility(View.INVISIBLE);
                                holder.getView(604963965).setVisibility(View.VISIBLE);
                                holder.addOnClickListener(604963965);
                                holder.getView(604963965).setTag(station.trainDetail);
                                setCongestionIcon(holder, 604963965, station.trainDetail);
                            }
                        }
                    }
                } else {
                    // With no train, all three position views are INVISIBLE, so the row's width
                    // stays the same.
                    holder.getView(604963955).setVisibility(View.INVISIBLE);
                    holder.getView(604963956).setVisibility(View.INVISIBLE);
                    holder.getView(604963965).setVisibility(View.INVISIBLE);
                }

                // The located and non-located blocks follow one pairing. Line "05" with
                // displayMode 1 gives the same views as other lines with any mode other than 1:
                // 604963966, 604963959 and image 604111655 on 604963962 are shown, and 604963219
                // and 604963957 are hidden. The opposite pairing shows 604963219 and 604963957
                // with image 604111654. In the located case it also shows 604963954 or 604963961
                // together with 604963963 or 604963964, and both names take the location colour.
                if (station.isLocation) {

                    if (StringUtils.equals("05", currentLine)) {
                        if (displayMode == 1) {
                            holder.getView(604963954).setVisibility(View.INVISIBLE);
                            holder.getView(604963961).setVisibility(View.VISIBLE);
                            holder.setImageResource(604963962, 604111655)
                                    .setVisible(604963963, false)
                                    .setVisible(604963964, true)
                                    .setTextColor(604963219, mContext.getResources().getColor(604897322))
                                    .setTextColor(604963966, mContext.getResources().getColor(604897322));

                            holder.setVisible(604963957, false)
                                    .setVisible(604963959, true);

                            holder.getView(604963219).setVisibility(View.INVISIBLE);
                            holder.getView(604963966).setVisibility(View.VISIBLE);

                        } else {
                            holder.getView(604963954).setVisibility(View.VISIBLE);
                            holder.getView(604963961).setVisibility(View.INVISIBLE);
                            holder.setImageResource(604963962, 604111654)
                                    .setVisible(604963963, true)
                                    .setVisible(604963964, false)
                                    .setTextColor(604963219, mContext.getResources().getColor(604897322))
                                    .setTextColor(604963966, mContext.getResources().getColor(604897322));

                            holder.setVisible(604963957, true)
                                    .setVisible(604963959, false);

                            holder.getView(604963219).setVisibility(View.VISIBLE);
                            holder.getView(604963966).setVisibility(View.INVISIBLE);

                        }

                    } else {
                        if (displayMode == 1) {
                            holder.getView(604963954).setVisibility(View.VISIBLE);
                            holder.getView(604963961).setVisibility(View.INVISIBLE);
                            holder.setImageResource(604963962, 604111654)
                                    .setVisible(604963963, true)
                                    .setVisible(604963964, false)
                                    .setTextColor(604963219, mContext.getResources().getColor(604897322))
                                    .setTextColor(604963966, mContext.getResources().getColor(604897322));

                            holder.setVisible(604963957, true)
                                    .setVisible(604963959, false);

                            holder.getView(604963219).setVisibility(View.VISIBLE);
                            holder.getView(604963966).setVisibility(View.INVISIBLE);

                        } else {
                            holder.getView(604963954).setVisibility(View.INVISIBLE);
                            holder.getView(604963961).setVisibility(View.VISIBLE);
                            holder.setImageResource(604963962, 604111655)
                                    .setVisible(604963963, false)
                                    .setVisible(604963964, true)
                                    .setTextColor(604963219, mContext.getResources().getColor(604897322))
                                    .setTextColor(604963966, mContext.getResources().getColor(604897322));

                            holder.setVisible(604963957, false)
                                    .setVisible(604963959, true);

                            holder.getView(604963219).setVisibility(View.INVISIBLE);
                            holder.getView(604963966).setVisibility(View.VISIBLE);

                        }
                    }


                } else {

                    // When the station is not located, the pairing and image choice are the same
                    // as above, but 604963954, 604963961, 604963963 and 604963964 are all hidden
                    // and both names use font_gray_8.
                    if (StringUtils.equals("05", currentLine)) {
                        if (displayMode == 1) {
                            holder.getView(604963954).setVisibility(View.INVISIBLE);
                            holder.getView(604963961).setVisibility(View.INVISIBLE);
                            holder.setImageResource(604963962, 604111655)
                                    .setVisible(604963963, false)
                                    .setVisible(604963964, false)
                                    .setTextColor(604963219, mContext.getResources().getColor(R.color.font_gray_8))
                                    .setTextColor(604963966, mContext.getResources().getColor(R.color.font_gray_8));

                            holder.setVisible(604963957, false)
                                    .setVisible(604963959, true);

                            holder.getView(604963219).setVisibility(View.INVISIBLE);
                            holder.getView(604963966).setVisibility(View.VISIBLE);

                        } else {
                            holder.getView(604963954).setVisibility(View.INVISIBLE);
                            holder.getView(604963961).setVisibility(View.INVISIBLE);
                            holder.setImageResource(604963962, 604111654)
                                    .setVisible(604963963, false)
                                    .setVisible(604963964, false)
                                    .setTextColor(604963219, mContext.getResources().getColor(R.color.font_gray_8))
                                    .setTextColor(604963966, mContext.getResources().getColor(R.color.font_gray_8));

                            holder.setVisible(604963957, true)
                                    .setVisible(604963959, false);

                            holder.getView(604963219).setVisibility(View.VISIBLE);
                            holder.getView(604963966).setVisibility(View.INVISIBLE);

                        }

                    } else {
                        if (displayMode == 1) {
                            holder.getView(604963954).setVisibility(View.INVISIBLE);
                            holder.getView(604963961).setVisibility(View.INVISIBLE);
                            holder.setImageResource(604963962, 604111654)
                                    .setVisible(604963963, false)
                                    .setVisible(604963964, false)
                                    .setTextColor(604963219, mContext.getResources().getColor(R.color.font_gray_8))
                                    .setTextColor(604963966, mContext.getResources().getColor(R.color.font_gray_8));

                            holder.setVisible(604963957, true)
                                    .setVisible(604963959, false);

                            holder.getView(604963219).setVisibility(View.VISIBLE);
                            holder.getView(604963966).setVisibility(View.INVISIBLE);

                        } else {
                            holder.getView(604963954).setVisibility(View.INVISIBLE);
                            holder.getView(604963961).setVisibility(View.INVISIBLE);
                            holder.setImageResource(604963962, 604111655)
                                    .setVisible(604963963, false)
                                    .setVisible(604963964, false)
                                    .setTextColor(604963219, mContext.getResources().getColor(R.color.font_gray_8))
                                    .setTextColor(604963966, mContext.getResources().getColor(R.color.font_gray_8));

                            holder.setVisible(604963957, false)
                                    .setVisible(604963959, true);

                            holder.getView(604963219).setVisibility(View.INVISIBLE);
                            holder.getView(604963966).setVisibility(View.VISIBLE);

                        }
                    }
                }

                break;
            // Paired row showing the station itself (name 604963979, icon 604963977, train on
            // 604963975 or 604963965) and its downStation (name 604963973, icon 604963971, train
            // on 604963968 or 604963956). Badges are drawn only for the station's own lines, as
            // 20dp icons with a 4dp top margin.
            case 2:

                LinearLayout llContainer = (LinearLayout) holder.getView(604963960);
                llContainer.removeAllViews();
                String[] linesArrays = station.lines.split(",");
                if (linesArrays != null && linesArrays.length > 0) {
                    for (int i = 0; i < linesArrays.length; i++) {
                        if (!currentLine.equals(linesArrays[i])) {
                            ImageView img = new ImageView(mContext);
                            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                                    DensityUtil.dp2px(mContext, 20.0F), DensityUtil.dp2px(mContext, 20.0F));
                            layout.topMargin = DensityUtil.dp2px(mContext, 4.0F);
                            img.setLayoutParams(layout);
                            img.setImageResource(ResourceUtils.getLineNumIconFill(linesArrays[i]));
                            llContainer.addView(img);
                        }
                    }
                }

                holder.setText(604963979, station.stName)
                        .addOnClickListener(604963967)
                        .addOnClickListener(604963979);

                // downStation's icon, name colour and 604963954 follow downStation.isLocation.
                // With a null downStation this block is skipped, so those views keep the state of
                // the recycled row.
                if (station.downStation != null) {
                    if (station.downStation.isLocation) {
                        holder.setImageResource(604963971, 604111523)
                                .setTextColor(604963973, mContext.getResources().getColor(604897322));

                        applyIconSize(holder.getView(604963971), mContext, 24);
                        holder.getView(604963954).setVisibility(View.VISIBLE);
                    } else {
                        holder.setImageResource(604963971, 604111048)
                                .setTextColor(604963973, mContext.getResources().getColor(R.color.font_gray_8));
                        holder.getView(604963954).setVisibility(View.INVISIBLE);
                        applyIconSize(holder.getView(604963971), mContext, 22);
                    }
                }

                // The station's own icon is 604111523 at 24dp with 604963974 shown when located,
                // and 604111048 at 22dp with 604963974 hidden otherwise.
                if (station.isLocation) {
                    holder.setImageResource(604963977, 604111523)
                            .setTextColor(604963979, mContext.getResources().getColor(604897322));
                    holder.getView(604963974).setVisibility(View.VISIBLE);
                    applyIconSize(holder.getView(604963977), mContext, 24);

                } else {
                    holder.setImageResource(604963977, 604111048)
                            .setTextColor(604963979, mContext.getResources().getColor(R.color.font_gray_8));
                    holder.getView(604963974).setVisibility(View.INVISIBLE);
                    applyIconSize(holder.getView(604963977), mContext, 22);
                }

                // 604963013 appears only when the row has a downStation.
                if (station.downStation == null) {
                    holder.getView(604963013).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(604963013).setVisibility(View.VISIBLE);
                }

                // A null downStation gives an empty second name. 604963969 is cleared and made
                // GONE on every bind of this layout, and the second name view is always made
                // visible.
                holder.setText(604963973, station.downStation == null ? "" : station.downStation.stName)
                        .setText(604963969, "")
                        .addOnClickListener(604963973);
                holder.getView(604963969).setVisibility(View.GONE);
                holder.getView(604963973).setVisibility(View.VISIBLE);

                // The station's own train: 1 shows 604963975, 2 shows 604963965, and any other
                // value shows neither. The tag and image come from the station's own TrainDetail.
                if (station.showArrivePosition == 1) {
                    holder.getView(604963975).setVisibility(View.VISIBLE);
                    holder.getView(604963965).setVisibility(View.INVISIBLE);
                    holder.addOnClickListener(604963975);

                    holder.getView(604963975).setTag(station.trainDetail);
                    setCongestionIcon(holder, 604963975, station.trainDetail);

                } else if (station.showArrivePosition == 2) {
                    holder.getView(604963975).setVisibility(View.GONE);
                    holder.getView(604963965).setVisibility(View.VISIBLE);
                    holder.addOnClickListener(604963965);

                    holder.getView(604963965).setTag(station.trainDetail);
                    setCongestionIcon(holder, 604963965, station.trainDetail);

                } else {
                    holder.getView(604963975).setVisibility(View.GONE);
                    holder.getView(604963965).setVisibility(View.INVISIBLE);
                }

                // downStation's train uses 604963968 for 1 and 604963956 for 2, with downStation's
                // TrainDetail in the tag. A null downStation falls to the last arm and shows
                // neither view.
                if (station.downStation != null && station.downStation.showArrivePosition == 1) {
                    holder.getView(604963968).setVisibility(View.VISIBLE);

                    holder.addOnClickListener(604963968);
                    holder.getView(604963968).setTag(station.downStation.trainDetail);
                    holder.getView(604963956).setVisibility(View.INVISIBLE);

                    setCongestionIcon(holder, 604963968, station.downStation.trainDetail);
                } else if (station.downStation != null && station.downStation.showArrivePosition == 2) {
                    holder.getView(604963968).setVisibility(View.GONE);
                    holder.getView(604963956).setVisibility(View.VISIBLE);
                    holder.addOnClickListener(604963956);
                    holder.getView(604963956).setTag(station.downStation.trainDetail);
                    setCongestionIcon(holder, 604963956, station.downStation.trainDetail);

                } else {
                    holder.getView(604963968).setVisibility(View.GONE);
                    holder.getView(604963956).setVisibility(View.INVISIBLE);
                }


                // Sets the five end views to visible before the name checks. A recycled row that
                // hid one of them for a matched name therefore does not carry that into a row with
                // no match.
                holder.getView(604963972).setVisibility(View.VISIBLE);
                holder.getView(604963970).setVisibility(View.VISIBLE);
                holder.getView(604963978).setVisibility(View.VISIBLE);
                holder.getView(604963976).setVisibility(View.VISIBLE);
                holder.getView(604963012).setVisibility(View.VISIBLE);
                // The name checks form an if-else chain in fixed order, and the first match wins.
                // downStation names are tested only after a null check, and station names are
                // tested directly. The two modes assign the same names to opposite ends. For
                // example, a station named "花桥" hides 604963978 in mode 1 but hides 604963976 in
                // the other mode.
                if (displayMode == 1) {
                    // Example: displayMode 1 with downStation "嘉定北" hides 604963972 and 604963956.
                    // It also replaces the downStation icon chosen above with 604111089 if
                    // downStation is located, or 604111090 if not, and keeps the size already
                    // applied.
                    if (station.downStation != null && station.downStation.stName.equals("嘉定北")) {
                        holder.getView(604963972).setVisibility(View.INVISIBLE);
                        holder.getView(604963970).setVisibility(View.VISIBLE);
                        holder.getView(604963956).setVisibility(View.INVISIBLE);
                        if (station.downStation.isLocation) {
                            holder.setImageResource(604963971, 604111089);
                        } else {
                            holder.setImageResource(604963971, 604111090);
                        }
                    } else if (station.stName.equals("花桥")) {
                        holder.getView(604963978).setVisibility(View.INVISIBLE);
                        holder.getView(604963976).setVisibility(View.VISIBLE);
                        holder.getView(604963965).setVisibility(View.INVISIBLE);

                        // Replaces the station icon chosen earlier with 604111089 or 604111090 and
                        // sets 604963974 again from isLocation. The "虹桥火车站" branch below does the
                        // same.
                        if (station.isLocation) {
                            holder.setImageResource(604963977, 604111089);
                            holder.getView(604963974).setVisibility(View.VISIBLE);
                        } else {
                            holder.setImageResource(604963977, 604111090);
                            holder.getView(604963974).setVisibility(View.INVISIBLE);
                        }

                    } else if (station.downStation != null && station.downStation.stName.equals("航中路")) {
                        holder.getView(604963972).setVisibility(View.INVISIBLE);
                        holder.getView(604963970).setVisibility(View.VISIBLE);
                        holder.getView(604963956).setVisibility(View.INVISIBLE);
                        if (station.downStation.isLocation) {
                            holder.setImageResource(604963971, 604111089);
                        } else {
                            holder.setImageResource(604963971, 604111090);
                        }
                    } else if (station.stName.equals("虹桥火车站")) {
                        holder.getView(604963978).setVisibility(View.INVISIBLE);
                        holder.getView(604963976).setVisibility(View.VISIBLE);
                        holder.getView(604963965).setVisibility(View.INVISIBLE);
                        holder.getView(604963012).setVisibility(View.INVISIBLE);

                        if (station.isLocation) {
                            holder.setImageResource(604963977, 604111089);
                            holder.getView(604963974).setVisibility(View.VISIBLE);
                        } else {
                            holder.setImageResource(604963977, 604111090);
                            holder.getView(604963974).setVisibility(View.INVISIBLE);
                        }

                    } else if (station.stName.equals("奉贤新城")) {
                        // In mode 1, "奉贤新城" only swaps visibility between the two station-side end
                        // views and does not replace an icon.
                        holder.getView(604963978).setVisibility(View.VISIBLE);
                        holder.getView(604963976).setVisibility(View.INVISIBLE);
                        holder.getView(604963012).setVisibility(View.INVISIBLE);

                    } else if (station.downStation != null && station.downStation.stName.equals("闵行开发区")) {
                        // In mode 1 a downStation named "闵行开发区" hides 604963970. This is the
                        // reverse of the other mode, where the same name hides 604963972 and
                        // replaces the icon.
                        holder.getView(604963970).setVisibility(View.INVISIBLE);
                        holder.getView(604963972).setVisibility(View.VISIBLE);

                    } else {
                        //全展示
                        holder.getView(604963972).setVisibility(View.VISIBLE);
                        holder.getView(604963970).setVisibility(View.VISIBLE);
                        holder.getView(604963978).setVisibility(View.VISIBLE);
                        holder.getView(604963976).setVisibility(View.VISIBLE);
                        holder.getView(604963012).setVisibility(View.VISIBLE);
                    }

                } else {

                    // In the other mode the same names swap ends. Here icons are replaced only for
                    // downStation "闵行开发区" (on 604963971) and station "奉贤新城" (on 604963977), while
                    // in mode 1 they are replaced for "嘉定北", "花桥", "航中路" and "虹桥火车站".
                    if (station.downStation != null && station.downStation.stName.equals("嘉定北")) {
                        holder.getView(604963970).setVisibility(View.INVISIBLE);
                        holder.getView(604963972).setVisibility(View.VISIBLE);

                    } else if (station.stName.equals("花桥")) {
                        holder.getView(604963978).setVisibility(View.VISIBLE);
                        holder.getView(604963976).setVisibility(View.INVISIBLE);

                    } else if (station.downStation != null && station.downStation.stName.equals("航中路")) {
                        holder.getView(604963970).setVisibility(View.INVISIBLE);
                        holder.getView(604963972).setVisibility(View.VISIBLE);

                    } else if (station.stName.equals("虹桥火车站")) {
                        holder.getView(604963978).setVisibility(View.VISIBLE);
                        holder.getView(604963976).setVisibility(View.INVISIBLE);
                        holder.getView(604963012).setVisibility(View.INVISIBLE);

                    } else if (station.downStation != null && station.downStation.stName.equals("闵行开发区")) {
                        holder.getView(604963972).setVisibility(View.INVISIBLE);
                        holder.getView(604963970).setVisibility(View.VISIBLE);
                        holder.getView(604963956).setVisibility(View.INVISIBLE);

                        if (station.downStation.isLocation) {
                            holder.setImageResource(604963971, 604111089);
                        } else {
                            holder.setImageResource(604963971, 604111090);
                        }

                    } else if (station.stName.equals("奉贤新城")) {
                        holder.getView(604963978).setVisibility(View.INVISIBLE);
                        holder.getView(604963976).setVisibility(View.VISIBLE);
                        holder.getView(604963965).setVisibility(View.INVISIBLE);
                        holder.getView(604963012).setVisibility(View.INVISIBLE);

                        if (station.isLocation) {
                            holder.setImageResource(604963977, 604111089);
                            holder.getView(604963974).setVisibility(View.VISIBLE);
                        } else {
                            holder.setImageResource(604963977, 604111090);
                            holder.getView(604963974).setVisibility(View.INVISIBLE);
                        }

                    } else {
                        //全展示
                        holder.getView(604963972).setVisibility(View.VISIBLE);
                        holder.getView(604963970).setVisibility(View.VISIBLE);
                        holder.getView(604963978).setVisibility(View.VISIBLE);
                        holder.getView(604963976).setVisibility(View.VISIBLE);
                        holder.getView(604963012).setVisibility(View.VISIBLE);
                    }
                }

                // Runs after the chain in either mode. These two station names force 604963976,
                // 604963978 and 604963012 visible and override whatever the chain set.
                if (station.stName.equals("虹桥2号航站楼")) {
                    holder.getView(604963976).setVisibility(View.VISIBLE);
                    holder.getView(604963978).setVisibility(View.VISIBLE);
                    holder.getView(604963012).setVisibility(View.VISIBLE);
                }

                if (station.stName.equals("奉浦大道")) {
                    holder.getView(604963976).setVisibility(View.VISIBLE);
                    holder.getView(604963978).setVisibility(View.VISIBLE);
                    holder.getView(604963012).setVisibility(View.VISIBLE);
                }

                // Runs last and sets 604963012 on every path, so this list of downStation names
                // alone decides that view's final visibility. A null downStation shows it.
                // Example: downStation "安亭" hides it even where an earlier block made it visible.
                if ((station.downStation != null && (station.downStation.stName.equals("安亭")
                        || station.downStation.stName.equals("兆丰路") ||
                        station.downStation.stName.equals("光明路") ||
                        station.downStation.stName.equals("花桥") ||
                        station.downStation.stName.equals("虹桥火车站") ||
                        station.downStation.stName.equals("环城东路") ||
                        station.downStation.stName.equals("望园路") ||
                        station.downStation.stName.equals("金海湖") ||
                        station.downStation.stName.equals("奉贤新城")))) {

                    holder.getView(604963012).setVisibility(View.INVISIBLE);

                } else {
                    holder.getView(604963012).setVisibility(View.VISIBLE);
                }

                break;


            // Paired row like type 2 but with different view ids. The station uses name 604963985,
            // icon 604963971 and train 604963983 or 604963984. downStation uses name 604963987,
            // icon 604963977, train 604963965 or 604963975, and badge row 604963988.
            case 4:
                // Both names, both icons and 604963012 are registered as click targets on every
                // bind. downStation's name is set to empty when it is null.
                holder.setText(604963985, station.stName)
                        .setText(604963987, station.downStation == null ? "" : station.downStation.stName)
                        .addOnClickListener(604963985)
                        .addOnClickListener(604963987)
                        .addOnClickListener(604963971)
                        .addOnClickListener(604963012)
                        .addOnClickListener(604963977);

                // The station's own train: 1 shows 604963983, 2 shows 604963984, and any other
                // value hides both. The image comes from setCongestionIcon.
                if (station.showArrivePosition == 1) {
                    holder.getView(604963983).setVisibility(View.VISIBLE);
                    holder.getView(604963984).setVisibility(View.INVISIBLE);

                    holder.addOnClickListener(604963983);
                    setCongestionIcon(holder, 604963983, station.trainDetail);
                    holder.getView(604963983).setTag(station.trainDetail);

                } else if (station.showArrivePosition == 2) {
                    holder.getView(604963983).setVisibility(View.GONE);
                    holder.getView(604963984).setVisibility(View.VISIBLE);

                    holder.addOnClickListener(604963984);
                    holder.getView(604963984).setTag(station.trainDetail);
                    setCongestionIcon(holder, 604963984, station.trainDetail);

                } else {
                    holder.getView(604963983).setVisibility(View.GONE);
                    holder.getView(604963984).setVisibility(View.INVISIBLE);

                }

                // 604963980 is made invisible in both branches. A located station shows 604963982
                // and uses 604111523 at 24dp, and any other station uses 604111048 at 22dp.
                if (station.isLocation) {
                    holder.getView(604963982).setVisibility(View.VISIBLE);
                    holder.setImageResource(604963971, 604111523)
                            .setTextColor(604963985, mContext.getResources().getColor(604897322));

                    holder.getView(604963980).setVisibility(View.INVISIBLE);
                    applyIconSize(holder.getView(604963971), mContext, 24);
                } else {
                    holder.getView(604963980).setVisibility(View.INVISIBLE);
                    holder.getView(604963982).setVisibility(View.INVISIBLE);

                    holder.setImageResource(604963971, 604111048).setTextColor(604963985, mContext.getResources().getColor(R.color.font_gray_8));

                    applyIconSize(holder.getView(604963971), mContext, 22);

                }

                LinearLayout llContainer3 = (LinearLayout) holder.getView(604963986);
                llContainer3.removeAllViews();
                // Badges for the station's own lines are 20dp with a 2dp top margin, the same size
                // and margin used for downStation's badges below.
                String[] strings3 = station.lines.split(",");
                if (strings3 != null && strings3.length > 0) {
                    for (int i = 0; i < strings3.length; i++) {
                        if (!currentLine.equals(strings3[i])) {
                            ImageView img = new ImageView(mContext);
                            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                                    DensityUtil.dp2px(mContext, 20.0F), DensityUtil.dp2px(mContext, 20.0F));
                            layout.topMargin = DensityUtil.dp2px(mContext, 2.0F);
                            img.setLayoutParams(layout);
                            img.setImageResource(ResourceUtils.getLineNumIconFill(strings3[i]));
                            llContainer3.addView(img);
                        }
                    }

                }

                // With a null downStation, the second-station icon, badges and position views are
                // hidden or cleared, and its name is cleared above.
                if (station.downStation != null) {
                    // downStation's icon uses its own image pair, 604111524 when located and
                    // 604111049 otherwise. It is made visible in both branches because the null
                    // branch below hides it.
                    if (station.downStation.isLocation) {
                        holder.getView(604963977).setVisibility(View.VISIBLE);
                        holder.setImageResource(604963977, 604111524)
                                .setTextColor(604963987, mContext.getResources().getColor(604897322));

                        holder.getView(604963974).setVisibility(View.VISIBLE);
                        holder.getView(604963981).setVisibility(View.INVISIBLE);
                        applyIconSize(holder.getView(604963977), mContext, 24);
                    } else {
                        holder.getView(604963981).setVisibility(View.INVISIBLE);
                        holder.getView(604963977).setVisibility(View.VISIBLE);

                        holder.setImageResource(604963977, 604111049)
                                .setTextColor(604963987, mContext.getResources().getColor(R.color.font_gray_8));

                        holder.getView(604963974).setVisibility(View.INVISIBLE);
                        applyIconSize(holder.getView(604963977), mContext, 22);

                    }

                    // downStation's train uses setCongestionIconSecondary, so its images differ
                    // from the station's own train icon in the same row. Any showArrivePosition
                    // other than 1 or 2 hides both views.
                    if (station.downStation.showArrivePosition == 1) {
                        holder.getView(604963965).setVisibility(View.VISIBLE);
                        holder.getView(604963975).setVisibility(View.INVISIBLE);

                        holder.addOnClickListener(604963965);
                        holder.getView(604963965).setTag(station.downStation.trainDetail);

                        setCongestionIconSecondary(holder, 604963965, station.downStation.trainDetail);
                    } else if (station.downStation.showArrivePosition == 2) {
                        holder.getView(604963965).setVisibility(View.GONE);
                        holder.getView(604963975).setVisibility(View.VISIBLE);

                        holder.addOnClickListener(604963975);
                        holder.getView(604963975).setTag(station.downStation.trainDetail);

                        setCongestionIconSecondary(holder, 604963975, station.downStation.trainDetail);
                    } else {
                        holder.getView(604963965).setVisibility(View.GONE);
                        holder.getView(604963975).setVisibility(View.INVISIBLE);
                    }

                    LinearLayout llContainerStop = (LinearLayout) holder.getView(604963988);

                    // Cleared before refilling, as with the station's badges, so a recycled row
                    // does not accumulate icons from earlier binds.
                    llContainerStop.removeAllViews();
                    String[] stopStrings = station.downStation.lines.split(",");
                    if (stopStrings != null && stopStrings.length > 0) {
                        for (int i = 0; i < stopStrings.length; i++) {
                            if (!currentLine.equals(stopStrings[i])) {
                                ImageView img = new ImageView(mContext);
                                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                                        DensityUtil.dp2px(mContext, 20.0F), DensityUtil.dp2px(mContext, 20.0F));
                                layout.topMargin = DensityUtil.dp2px(mContext, 2.0F);
                                img.setLayoutParams(layout);
                                img.setImageResource(ResourceUtils.getLineNumIconFill(stopStrings[i]));
                                llContainerStop.addView(img);

                            }
                        }

                    }
                } else {
                    holder.getView(604963977).setVisibility(View.INVISIBLE);
                    holder.getView(604963974).setVisibility(View.INVISIBLE);
                    holder.getView(604963981).setVisibility(View.INVISIBLE);
                    holder.getView(604963965).setVisibility(View.GONE);
                    holder.getView(604963975).setVisibility(View.INVISIBLE);
                    ((LinearLayout) holder.getView(604963988)).removeAllViews();
                }
                break;

            // Registered types 3, 5 and 6, and any unregistered type, bind nothing here. Their
            // rows show only what their layout declares, or what an earlier bind of the same view
            // left on it.
            default:
                break;
        }
    }
}
