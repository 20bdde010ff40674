/*
 * Shows a train line as a horizontally scrolling strip of station rows, and tints each row by
 * where the selected station and the train's next station lie. Callers feed it through the two
 * setValue overloads. Each clears the per-pass flags, then updateArrivalFlags derives leftArrive
 * and rightArrive, and populateTrainList rebuilds every row in list order. The walk is stateful:
 * once the selected station is met, passedCurrent and the reached flags switch on and change how
 * later rows are drawn, and that station's index is kept in position. A repeating timer started
 * from setupView passes that index to onRefresh once the first full setValue has set ready.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountTrainUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends HorizontalScrollView so the single LinearLayout inflated from train_details_view can
 * grow wider than the screen. The shown code only ever rebuilds the rows inside that list, never
 * the scroll view itself, and all state below belongs to one instance.
 */
public class TrainDetailView extends HorizontalScrollView {
    /**
     * Row container bound by ButterKnife from the inflated layout. It is null until
     * ButterKnife.bind runs in the constructor, and populateTrainList empties and refills it, so
     * anything else added to it is lost on each rebuild.
     */
    @BindView(R.id.lay_train_list)
    LinearLayout layTrainList;
    //list of all Stations
    private List<Station> stations = new ArrayList<>();
    //lastSelected Station
    private String selectedStation;
    /**
     * Passed in by the full setValue and read only on the selected station's row. There it decides
     * whether the neighbouring segment keeps the plain line colour (true) or gets the transport
     * colour (false).
     */
    private boolean reverse;
    //set once the selected station has been passed while building the list
    private boolean passedCurrent;
    //line code of train, for example 05,10,11
    private String lineCode;
    /**
     * Becomes true at the end of the first full setValue and is never cleared in the shown code.
     * Until then the timer tick skips onRefresh, so no position is reported before a list was
     * built.
     */
    private boolean ready;
    //used to manage if the train already arrives up or down
    private boolean upReached;
    /**
     * Both reached flags are reset by each setValue and changed only during a populateTrainList
     * pass, so they affect only the rows after the one that set them. getUpReached and
     * getDownReached expose the values left by the last pass.
     */
    private boolean downReached;
    //next station
    private String nextStation;
    /**
     * Only its emptiness matters. With no next station, a non-empty value marks both sides as
     * reached, both in updateArrivalFlags and in the plain rows built by populateTrainList.
     */
    private String trainGroupId;
    /**
     * Set during the walk when the selected station belongs to one of the per-line branch groups.
     * While true, later normal rows keep their plain colours even if a reached flag is on, but the
     * selected row itself is still marked.
     */
    private boolean specialStation;
    /**
     * Side flags read only by the two-sided change rows (itemType 2) to pick blue or gray text and
     * arrive or normal icons. updateArrivalFlags computes them before the walk, and for line code
     * 11 the walk itself can also set leftArrive for later change rows.
     */
    private boolean leftArrive;
    private boolean rightArrive;
    /**
     * The constructor's context, kept for the click listeners that open station details; inflation
     * uses getContext() instead.
     */
    private Context context;
    //index of the selected station
    private int position;

    /**
     * Chooses between two mirrored drawings. Only the value 2 is tested, and any other value gives
     * the other drawing. Line code 05 reads it in the opposite sense from every other line code
     * for layouts, hidden stubs and icons.
     */
    private int lineMode;
    /**
     * Latches lineMode: the first full setValue with a non-zero mode stores it, and later calls
     * cannot change it. A zero mode never sets the latch, so lineMode stays 0 until a non-zero
     * value arrives.
     */
    private boolean lineModeSet;

    /**
     * Creates the view
     *
     * @param context context
     * @param attrs   attribute
     */
    public TrainDetailView(Context context, AttributeSet attrs) {
        // The order matters. The layout must be inflated before ButterKnife.bind so that
        // layTrainList exists, and bind must run before populateTrainList uses it. With no data
        // yet, updateArrivalFlags leaves both side flags false, because trainGroupId is still
        // null, and the populate call only empties the container.
        super(context, attrs);
        this.context = context;
        inflate(getContext(), R.layout.train_details_view, this);
        ButterKnife.bind(this);
        setupView();
        updateArrivalFlags();
        populateTrainList();
    }

    /**
     * Creates the view
     *
     * @param context context
     */
    public TrainDetailView(Context context) {
        // Same sequence as the attribute constructor, for creation from code. Through setupView,
        // each new instance calls the static TimeCountTrainUtil.cancel before starting its own
        // interval.
        super(context);
        this.context = context;
        inflate(getContext(), R.layout.train_details_view, this);
        ButterKnife.bind(this);
        setupView();
        updateArrivalFlags();
        populateTrainList();
    }

    /**
     * Set up the view
     */
    public void setupView() {
        //Layout params
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //Start the refresh timer
        startRefreshTimer();
    }

    /**
     * Rebuilds one row per station, in list order, except for a fixed set of names that get no
     * row. The layout comes from itemType: 2 gives a two-sided change row, 1 a normal or reverse
     * row, and anything else a plain row. The walk mutates the flags it reads, so a row's look
     * depends on the rows before it. Call it only after the flags are reset, as both setValue
     * overloads do.
     */
    public void populateTrainList() {
        // Any exception thrown while building, for example from a layout lacking one of the
        // looked-up ids, ends the walk silently. layTrainList then holds only the rows added
        // before it, and position keeps whatever value it last got.
        try {
            //Remove all views to add new list
            layTrainList.removeAllViews();
            //Add a row for each station if the list isn`t empty
            if (stations != null && stations.size() > 0) {
                // i indexes stations, not layTrainList, and skipped names still use up an index.
                // Example: with 12 stations of which two are skipped, the container holds 10 rows,
                // but position and the first/last checks still run on indexes 0 to 11.
                for (int i = 0; i < stations.size(); i++) {
                    // Final so that the click lambdas below capture this iteration's station.
                    final Station station = stations.get(i);
                    //跳过以下站点
                    if (!StringUtils.equals(station.stName, "航中路")
                            && !StringUtils.equals(station.stName, "紫藤路")
                            && !StringUtils.equals(station.stName, "龙柏新村")
                            && !StringUtils.equals(station.stName, "嘉定北")
                            && !StringUtils.equals(station.stName, "嘉定西")
                            && !StringUtils.equals(station.stName, "白银路")
                            && !StringUtils.equals(station.stName, "金平路")
                            && !StringUtils.equals(station.stName, "华宁路")
                            && !StringUtils.equals(station.stName, "文井路")
                            && !StringUtils.equals(station.stName, "闵行开发区")) {
                        // Exactly one of the three layout branches below assigns it, and it is
                        // appended to the container at the end of the iteration.
                        View rowView = null;
                        // Change row: the title side shows station.downStation and the content
                        // side shows the station itself. Each side has its own node icon and two
                        // line segments.
                        if (station.itemType == 2) {
                            rowView = LayoutInflater.from(getContext()).inflate(R.layout.train_details_item_change, null);
                            final TextView tvTitle = (TextView) rowView.findViewById(R.id.tv_title);
                            final TextView tvContent = (TextView) rowView.findViewById(R.id.tv_content);
                            // Each side opens its own station: the title opens downStation and the
                            // content opens the row's station.
                            tvTitle.setOnClickListener(v -> IntentNavigator.openStationDetail(context, station.downStation));
                            tvContent.setOnClickListener(v -> IntentNavigator.openStationDetail(context, station));
                            final ImageView tvTreeNodeItem1 = (ImageView) rowView.findViewById(R.id.tv_tree_node_item1);
                            final ImageView tvTreeNodeDown1 = (ImageView) rowView.findViewById(R.id.tv_tree_node_down1);
                            final ImageView tvTreeNodeItem2 = (ImageView) rowView.findViewById(R.id.tv_tree_node_item2);
                            final ImageView tvTreeNodeDown2 = (ImageView) rowView.findViewById(R.id.tv_tree_node_down2);
                            final ImageView ivTransformationIcon = rowView.findViewById(R.id.iv_transformation_icon);
                            final ImageView ivTransformationIcon2 = rowView.findViewById(R.id.iv_transformation_icon2);
                            // 四段线路设为线路颜色
                            tvTreeNodeItem1.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                            tvTreeNodeDown1.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                            tvTreeNodeItem2.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                            tvTreeNodeDown2.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                            // The four side-flag blocks run in sequence, and later ones overwrite
                            // earlier ones. Example: with both flags true, the first block gives
                            // left blue and right gray, and the second swaps that. The both-true
                            // block then sets both sides blue for line codes 05, 10 and 11, while
                            // any other code keeps right blue and left gray.
                            if (leftArrive == true) {
                                //左侧车站字体为蓝色
                                tvTitle.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                //左侧图标为到站状态
                                ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                //右侧字体为灰色，图片为默认状态
                                tvContent.setTextColor(getContext().getResources().getColor(R.color.textGray));
                                ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImageNomal(lineCode));
                            }
                            if (rightArrive == true) {
                                //右侧车站字体为蓝色
                                tvContent.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                //右侧图标为到站状态
                                ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                //左侧字体为灰色，图片为默认状态
                                tvTitle.setTextColor(getContext().getResources().getColor(R.color.textGray));
                                ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImageNomal(lineCode));
                            }
                            // This is the state after a reset with no next station and an empty
                            // trainGroupId: both sides show blue text and arrive icons.
                            if (leftArrive == false && rightArrive == false) {
                                //两样字体都为蓝色
                                tvContent.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                tvTitle.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                            }
                            // With line code 05, lineMode 2 uses getTrainLineImage on both nodes
                            // and any other mode uses the arrive image. Line codes 10 and 11 use
                            // the opposite pairing, in line with how lineMode is read elsewhere.
                            if (leftArrive == true && rightArrive == true) {
                                //两侧均到达时按线路和方向选择图标
                                if (StringUtils.equals("05", lineCode)) {//轨交五号线
                                    if (lineMode == 2) {
                                        tvContent.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                        tvTitle.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                    } else {
                                        tvContent.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                        tvTitle.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                    }
                                } else if (StringUtils.equals("10", lineCode)) {//轨交10号线
                                    if (lineMode == 2) {
                                        tvContent.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                        tvTitle.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                    } else {
                                        tvContent.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                        tvTitle.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                    }
                                } else if (StringUtils.equals("11", lineCode)) {//轨交11号线
                                    if (lineMode == 2) {
                                        tvContent.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                        tvTitle.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                    } else {
                                        tvContent.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                        tvTitle.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                                        ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                    }
                                }

                            }
                            //分支端点站隐藏部分线路
                            final LinearLayout lyItem1 = rowView.findViewById(R.id.ly_item1);
                            // For these nine names the whole lyItem1 group is hidden; INVISIBLE
                            // keeps its space, so the row width matches other change rows. For the
                            // first, second and last names of the list, one segment of the second
                            // side is hidden as well. Line code 05 with lineMode 2 hides Down2,
                            // other modes hide Item2, and every other line code swaps the two.
                            if (StringUtils.equals(station.stName, "虹桥火车站") || StringUtils.equals(station.stName, "花桥")
                                    || StringUtils.equals(station.stName, "光明路") || StringUtils.equals(station.stName, "兆丰路")
                                    || StringUtils.equals(station.stName, "安亭") || StringUtils.equals(station.stName, "环城东路")
                                    || StringUtils.equals(station.stName, "望园路") || StringUtils.equals(station.stName, "金海湖")
                                    || StringUtils.equals(station.stName, "奉贤新城")) {
                                lyItem1.setVisibility(View.INVISIBLE);
                                if (StringUtils.equals(station.stName, "虹桥火车站") || StringUtils.equals(station.stName, "花桥")
                                        || StringUtils.equals(station.stName, "奉贤新城")) {
                                    if (StringUtils.equals("05", lineCode)) {
                                        if (lineMode == 2) {
                                            tvTreeNodeDown2.setVisibility(View.INVISIBLE);
                                        } else {
                                            tvTreeNodeItem2.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        if (lineMode == 2) {
                                            tvTreeNodeItem2.setVisibility(View.INVISIBLE);
                                        } else {
                                            tvTreeNodeDown2.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            } else if (StringUtils.equals(station.stName, "虹桥2号航站楼")
                                    || StringUtils.equals(station.stName, "上海汽车城")
                                    || StringUtils.equals(station.stName, "奉浦大道")) {//特殊站点
                                // For these three names only one segment of the first side is
                                // hidden: Down1 or Item1, chosen by line code 05 versus other
                                // codes and by lineMode, in the same mirrored way as above.
                                if (StringUtils.equals("05", lineCode)) {
                                    if (lineMode == 2) {
                                        tvTreeNodeDown1.setVisibility(View.INVISIBLE);
                                    } else {
                                        tvTreeNodeItem1.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    if (lineMode == 2) {
                                        tvTreeNodeItem1.setVisibility(View.INVISIBLE);
                                    } else {
                                        tvTreeNodeDown1.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            if (i % 2 == 0) {//i为偶数
                                // The title side is filled only when downStation exists with
                                // itemType 3; otherwise it keeps the text the layout defines. Both
                                // parity branches do the same.
                                tvContent.setText(station.stName);
                                //设置B线站点显示名称
                                if (station.downStation != null && station.downStation.itemType == 3) {
                                    tvTitle.setText(station.downStation.stName);
                                }
                            } else {
                                tvContent.setText(station.stName);
                                //设置B线站点显示名称
                                if (station.downStation != null && station.downStation.itemType == 3) {
                                    tvTitle.setText(station.downStation.stName);
                                }
                            }
                            // This uses reached flags carried over from earlier rows, so it
                            // changes only rows after the one that set them. With passedCurrent
                            // also on, the A side gets transport colour and getTrainLineImage.
                            // Otherwise its segments and arrive icon are repainted in plain style,
                            // overriding the side-flag choice for icon2.
                            if (upReached) {
                                if (passedCurrent) {
                                    //（A方向）
                                    tvTreeNodeItem2.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                    tvTreeNodeDown2.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                    ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                    tvContent.setTextColor(Color.parseColor("#FFFFFF"));
                                    tvContent.setTextColor(Color.parseColor("#FFFFFF"));

                                } else {
                                    tvTreeNodeItem2.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                                    tvTreeNodeDown2.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                                    ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                    tvContent.setTextColor(Color.parseColor("#FFFFFF"));
                                    tvContent.setTextColor(Color.parseColor("#FFFFFF"));
                                }
                            }
                            // Mirror of the upReached block for the B (title) side, driven by
                            // downReached and the same passedCurrent split.
                            if (downReached) {
                                if (passedCurrent) {
                                    //（B方向）
                                    tvTreeNodeItem1.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                    tvTreeNodeDown1.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                    ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                    tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                                    tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    tvTreeNodeItem1.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                                    tvTreeNodeDown1.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                                    ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                    tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                                    tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                                }
                            }
                            //设置标志
                            if (StringUtils.equals(selectedStation, station.stName)) {
                                // Selected station on the content (A) side: its index becomes
                                // position, and upReached plus passedCurrent turn on for every
                                // later row. Down2 always takes the transport colour, while Item2
                                // takes it only when reverse is false.
                                position = i;
                                upReached = true;
                                passedCurrent = true;
                                //设置标志（A方向）
                                ivTransformationIcon2.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                tvTreeNodeDown2.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                tvContent.setTextColor(Color.parseColor("#FFFFFF"));
                                tvContent.setTextColor(Color.parseColor("#FFFFFF"));
                                if (reverse) {
                                    tvTreeNodeItem2.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                                } else {
                                    tvTreeNodeItem2.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                }
                            }
                            // The same marking applies on the title (B) side when the selection
                            // equals a downStation of itemType 3, but it sets downReached instead.
                            // If both sides match, position is this row's index either way and
                            // both reached flags end up on.
                            if (station.downStation != null && StringUtils.equals(selectedStation, station.downStation.stName) && station.downStation.itemType == 3) {
                                position = i;
                                downReached = true;
                                passedCurrent = true;
                                //设置标志（B方向）
                                ivTransformationIcon.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                tvTreeNodeDown1.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                                if (reverse) {
                                    tvTreeNodeItem1.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                                } else {
                                    tvTreeNodeItem1.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                }
                            }
                        } else if (station.itemType == 1) {
                            // Example: line code 05 with lineMode 2 inflates the reverse layout,
                            // while line code 10 with lineMode 2 inflates the normal one. Any
                            // other lineMode swaps both choices.
                            if (StringUtils.equals("05", lineCode)) {
                                if (lineMode == 2) {//轨交五号线
                                    rowView = LayoutInflater.from(getContext()).inflate(R.layout.train_details_item_reverse, null);
                                } else {
                                    rowView = LayoutInflater.from(getContext()).inflate(R.layout.train_details_item_normal, null);
                                }
                            } else {//其他线路
                                if (lineMode == 2) {//若不是轨交5号线，第二种类型则使用normal布局
                                    rowView = LayoutInflater.from(getContext()).inflate(R.layout.train_details_item_normal, null);
                                } else {
                                    rowView = LayoutInflater.from(getContext()).inflate(R.layout.train_details_item_reverse, null);
                                }
                            }
                            // The name, the node and the up and down segments are used without a
                            // null check in both layouts. Only the back and front segments are
                            // optional, hence the null checks further down.
                            final TextView tvTitle = rowView.findViewById(R.id.tv_station_name);
                            tvTitle.setOnClickListener(v -> IntentNavigator.openStationDetail(context, station));
                            final ImageView tvTreeNodeUp = rowView.findViewById(R.id.tv_tree_node_up);
                            final ImageView tvTreeNodeDown = rowView.findViewById(R.id.tv_tree_node_down);
                            final ImageView tvTreeNode = rowView.findViewById(R.id.tv_tree_node);
                            final ImageView tvTreeNodeDouble = rowView.findViewById(R.id.tv_tree_node_back);
                            final ImageView tvTreeNodeBottom = rowView.findViewById(R.id.tv_tree_node_front);
                            tvTreeNodeUp.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                            tvTreeNodeDown.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                            tvTreeNode.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                            //这两段线路不一定存在于布局中
                            if (tvTreeNodeDouble != null) {
                                tvTreeNodeDouble.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                            }
                            if (tvTreeNodeBottom != null) {
                                tvTreeNodeBottom.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                            }
                            tvTitle.setText(station.stName);
                            // The text is white from the start, so the reached and selected blocks
                            // below change only the node image and the segments, not the visible
                            // text colour.
                            tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                            //B方向已到达，并且不为特殊情况
                            if (downReached && !specialStation) {
                                //线路
                                tvTreeNodeUp.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                //站点图标
                                tvTreeNode.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                //字体
                                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                                if (tvTreeNodeDouble != null) {
                                    tvTreeNodeDouble.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                }
                                if (tvTreeNodeBottom != null) {
                                    tvTreeNodeBottom.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                }
                            }
                            //A方向已到达，并且不为特殊情况
                            if (upReached && !specialStation) {
                                //线路
                                tvTreeNodeDown.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                //站点图标
                                tvTreeNode.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                //字体
                                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                                if (tvTreeNodeDouble != null) {
                                    tvTreeNodeDouble.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                }
                                if (tvTreeNodeBottom != null) {
                                    tvTreeNodeBottom.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                }
                            }
                            // The selected station is marked even when specialStation is true.
                            // Unlike the change row, it leaves both reached flags untouched, so
                            // later rows see only passedCurrent and the new position.
                            if (StringUtils.equals(station.stName, selectedStation)) {//本次选择的车站
                                tvTreeNode.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                                if (tvTreeNodeDouble != null) {
                                    tvTreeNodeDouble.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                }
                                if (tvTreeNodeBottom != null) {
                                    tvTreeNodeBottom.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                }
                                //到达标志为真
                                passedCurrent = true;
                                //得到位置
                                position = i;
                            }
                        } else {
                            // Plain row for any itemType other than 1 and 2. It is the only row
                            // type whose processing also updates the branch flags further down, so
                            // those updates take effect from the next row on.
                            rowView = LayoutInflater.from(getContext()).inflate(R.layout.train_details_item_none, null);
                            final TextView tvTitle = (TextView) rowView.findViewById(R.id.tv_station_title);
                            tvTitle.setOnClickListener(v -> IntentNavigator.openStationDetail(context, station));
                            final ImageView tvTreeNodeFront = (ImageView) rowView.findViewById(R.id.tv_tree_node_front);
                            final ImageView tvTreeNodeBack = (ImageView) rowView.findViewById(R.id.tv_tree_node_back);
                            final ImageView tvTreeNode = (ImageView) rowView.findViewById(R.id.tv_tree_node);
                            //如果是第一个站点
                            if (i == 0) {
                                // The first and last stations index lose their outer segment, so
                                // the drawn line does not reach past the ends of the strip. This
                                // is judged by the stations index, not by the rows actually added.
                                tvTreeNodeFront.setVisibility(View.INVISIBLE);
                            }
                            //如果是最后一个站点
                            if (i == stations.size() - 1) {
                                tvTreeNodeBack.setVisibility(View.INVISIBLE);
                            }

                            if (i % 2 == 0) {//i为偶数
                                tvTitle.setText(stations.get(i).stName);
                            } else {
                                tvTitle.setText(stations.get(i).stName);
                            }
                            // Rows after the selected station get transport colour on both
                            // segments and getTrainLineImage. Rows before it get the plain line
                            // colour and the arrive icon.
                            if (passedCurrent) {
                                tvTreeNode.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                tvTreeNodeFront.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                tvTreeNodeBack.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                //字体
                                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                tvTreeNode.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                tvTreeNodeFront.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                                tvTreeNodeBack.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                            //站点为用户选中站点
                            if (StringUtils.equals(selectedStation, stations.get(i).stName)) {
                                // The selected plain row switches passedCurrent on for all later
                                // rows. Its back segment always takes the transport colour, and
                                // reverse chooses between a plain front with the arrive icon
                                // (true) and a transport front with getTrainLineImage (false).
                                passedCurrent = true;
                                position = i;
                                if (reverse) {
                                    tvTreeNodeFront.setImageResource(ResourceUtils.getTrainLineColor(lineCode));
                                    tvTreeNode.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                                } else {
                                    tvTreeNodeFront.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                    tvTreeNode.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                                }
                                tvTreeNodeBack.setImageResource(ResourceUtils.getTrainTransportLineColor(lineCode));
                                //字体为白色
                                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                            //是不是在即将到达站
                            if (!TextUtils.isEmpty(nextStation)) {
                                // For line codes 10, 11 and 05, each name group turns a flag on
                                // when the selected station is in the group or the next station
                                // is. The negated outer check plus the inner check cover the
                                // second case, and the direct check covers the first. A selected
                                // station in the group also sets specialStation.
                                if (StringUtils.equals("10", lineCode)) {//轨交10号线
                                    if (!StringUtils.equals("龙柏新村", selectedStation) && !StringUtils.equals("紫藤路", selectedStation) && !StringUtils.equals("航中路", selectedStation))
                                        if (StringUtils.equals("龙柏新村", nextStation) || StringUtils.equals("紫藤路", nextStation) || StringUtils.equals("航中路", nextStation))
                                            downReached = true;
                                    if (StringUtils.equals("龙柏新村", selectedStation) || StringUtils.equals("紫藤路", selectedStation) || StringUtils.equals("航中路", selectedStation)) {
                                        downReached = true;
                                        specialStation = true;
                                    }
                                    // Second group for line code 10: four names turn upReached on
                                    // by the same either-in-group rule.
                                    if (!StringUtils.equals("上海动物园", selectedStation)
                                            && !StringUtils.equals("虹桥1号航站楼", selectedStation)
                                            && !StringUtils.equals("虹桥2号航站楼", selectedStation)
                                            && !StringUtils.equals("虹桥火车站", selectedStation))
                                        if (StringUtils.equals("上海动物园", nextStation)
                                                || StringUtils.equals("虹桥1号航站楼", nextStation)
                                                || StringUtils.equals("虹桥2号航站楼", nextStation)
                                                || StringUtils.equals("虹桥火车站", nextStation))
                                            upReached = true;
                                    if (StringUtils.equals("上海动物园", selectedStation)
                                            || StringUtils.equals("虹桥1号航站楼", selectedStation)
                                            || StringUtils.equals("虹桥2号航站楼", selectedStation)
                                            || StringUtils.equals("虹桥火车站", selectedStation)) {
                                        upReached = true;
                                        specialStation = true;
                                    }
                                } else if (StringUtils.equals("11", lineCode)) {//轨交11号线
                                    if (!StringUtils.equals("白银路", selectedStation) && !StringUtils.equals("嘉定西", selectedStation) && !StringUtils.equals("嘉定北", selectedStation))
                                        if (StringUtils.equals("白银路", nextStation) || StringUtils.equals("嘉定西", nextStation) || StringUtils.equals("嘉定北", nextStation))
                                            downReached = true;
                                    // For line code 11, a selected station in the first group sets
                                    // leftArrive rather than downReached, so the choice reaches
                                    // only the change rows that follow.
                                    if (StringUtils.equals("白银路", selectedStation) || StringUtils.equals("嘉定西", selectedStation) || StringUtils.equals("嘉定北", selectedStation)) {
                                        leftArrive = true;
                                        specialStation = true;
                                    }
                                    if (!StringUtils.equals("上海赛车场", selectedStation)
                                            && !StringUtils.equals("昌吉东路", selectedStation)
                                            && !StringUtils.equals("上海汽车城", selectedStation)
                                            && !StringUtils.equals("安亭", selectedStation)
                                            && !StringUtils.equals("兆丰路", selectedStation)
                                            && !StringUtils.equals("光明路", selectedStation)
                                            && !StringUtils.equals("花桥", selectedStation)) {
                                        if (StringUtils.equals("上海赛车场", nextStation)
                                                || StringUtils.equals("昌吉东路", nextStation)
                                                || StringUtils.equals("上海汽车城", nextStation)
                                                || StringUtils.equals("安亭", nextStation)
                                                || StringUtils.equals("兆丰路", nextStation)
                                                || StringUtils.equals("光明路", nextStation)
                                                || StringUtils.equals("花桥", nextStation)) {
                                            upReached = true;
                                        }
                                    }
                                    if (StringUtils.equals("上海赛车场", selectedStation)
                                            || StringUtils.equals("昌吉东路", selectedStation)
                                            || StringUtils.equals("上海汽车城", selectedStation)
                                            || StringUtils.equals("安亭", selectedStation)
                                            || StringUtils.equals("兆丰路", selectedStation)
                                            || StringUtils.equals("光明路", selectedStation)
                                            || StringUtils.equals("花桥", selectedStation)) {
                                        upReached = true;
                                        specialStation = true;
                                    }
                                } else if (StringUtils.equals("05", lineCode)) {//轨交5号线
                                    // Line code 05 uses a four-name group for downReached and an
                                    // eight-name group for upReached, with the same rule.
                                    if (!StringUtils.equals("金平路", selectedStation) && !StringUtils.equals("华宁路", selectedStation) && !StringUtils.equals("文井路", selectedStation)
                                            && !StringUtils.equals("闵行开发区", selectedStation))
                                        if (StringUtils.equals("金平路", nextStation) || StringUtils.equals("华宁路", nextStation) || StringUtils.equals("文井路", nextStation)
                                                || StringUtils.equals("闵行开发区", nextStation))
                                            downReached = true;
                                    if (StringUtils.equals("金平路", selectedStation) || StringUtils.equals("华宁路", selectedStation) || StringUtils.equals("文井路", selectedStation)
                                            || StringUtils.equals("闵行开发区", selectedStation)) {
                                        downReached = true;
                                        specialStation = true;
                                    }
                                    if (!StringUtils.equals("江川路", selectedStation)
                                            && !StringUtils.equals("西渡", selectedStation)
                                            && !StringUtils.equals("萧塘", selectedStation)
                                            && !StringUtils.equals("奉浦大道", selectedStation)
                                            && !StringUtils.equals("环城东路", selectedStation)
                                            && !StringUtils.equals("望园路", selectedStation)
                                            && !StringUtils.equals("金海湖", selectedStation)
                                            && !StringUtils.equals("奉贤新城", selectedStation)) {
                                        if (StringUtils.equals("江川路", nextStation)
                                                || StringUtils.equals("西渡", nextStation)
                                                || StringUtils.equals("萧塘", nextStation)
                                                || StringUtils.equals("奉浦大道", nextStation)
                                                || StringUtils.equals("环城东路", nextStation)
                                                || StringUtils.equals("望园路", nextStation)
                                                || StringUtils.equals("金海湖", nextStation)
                                                || StringUtils.equals("奉贤新城", nextStation))
                                            upReached = true;
                                    }
                                    if (StringUtils.equals("江川路", selectedStation)
                                            || StringUtils.equals("西渡", selectedStation)
                                            || StringUtils.equals("萧塘", selectedStation)
                                            || StringUtils.equals("奉浦大道", selectedStation)
                                            || StringUtils.equals("环城东路", selectedStation)
                                            || StringUtils.equals("望园路", selectedStation)
                                            || StringUtils.equals("金海湖", selectedStation)
                                            || StringUtils.equals("奉贤新城", selectedStation)) {
                                        upReached = true;
                                        specialStation = true;
                                    }
                                }
                            } else {
                                // Without a next station, a non-empty trainGroupId turns both
                                // reached flags on. Then, per line code, a selected station in one
                                // group clears the opposite flag and sets specialStation. Example:
                                // line code 11 with the selection in the seven-name group leaves
                                // only upReached on.
                                if (!TextUtils.isEmpty(trainGroupId)) {
                                    //左右均到达
                                    downReached = true;
                                    upReached = true;
                                }
                                //选中的站在分支上时，只保留该分支方向
                                if (StringUtils.equals("10", lineCode)) {//轨交10号线
                                    if (StringUtils.equals("龙柏新村", selectedStation) || StringUtils.equals("紫藤路", selectedStation) || StringUtils.equals("航中路", selectedStation)) {
                                        upReached = false;
                                        specialStation = true;
                                    }
                                    if (StringUtils.equals("上海动物园", selectedStation) || StringUtils.equals("虹桥1号航站楼", selectedStation)
                                            || StringUtils.equals("虹桥2号航站楼", selectedStation) || StringUtils.equals("虹桥火车站", selectedStation)) {
                                        downReached = false;
                                        specialStation = true;
                                    }
                                } else if (StringUtils.equals("11", lineCode)) {//轨交11号线
                                    if (StringUtils.equals("白银路", selectedStation) || StringUtils.equals("嘉定西", selectedStation) || StringUtils.equals("嘉定北", selectedStation)) {
                                        upReached = false;
                                        specialStation = true;
                                    }
                                    if (StringUtils.equals("上海赛车场", selectedStation)
                                            || StringUtils.equals("昌吉东路", selectedStation)
                                            || StringUtils.equals("上海汽车城", selectedStation)
                                            || StringUtils.equals("安亭", selectedStation)
                                            || StringUtils.equals("兆丰路", selectedStation)
                                            || StringUtils.equals("光明路", selectedStation)
                                            || StringUtils.equals("花桥", selectedStation)) {
                                        downReached = false;
                                        specialStation = true;
                                    }
                                } else if (StringUtils.equals("05", lineCode)) {//轨交5号线
                                    if (StringUtils.equals("金平路", selectedStation) || StringUtils.equals("华宁路", selectedStation) || StringUtils.equals("文井路", selectedStation)
                                            || StringUtils.equals("闵行开发区", selectedStation)) {
                                        upReached = false;
                                        specialStation = true;
                                    }
                                    if (StringUtils.equals("江川路", selectedStation)
                                            || StringUtils.equals("西渡", selectedStation)
                                            || StringUtils.equals("萧塘", selectedStation)
                                            || StringUtils.equals("奉浦大道", selectedStation)
                                            || StringUtils.equals("环城东路", selectedStation)
                                            || StringUtils.equals("望园路", selectedStation)
                                            || StringUtils.equals("金海湖", selectedStation)
                                            || StringUtils.equals("奉贤新城", selectedStation)) {
                                        downReached = false;
                                        specialStation = true;
                                    }
                                }
                            }

                            // Only plain rows at the first or last stations index get explicit
                            // params: 60 dp wide with a 5 dp outer margin, converted to pixels by
                            // DensityUtil2.dip2px. Every row was inflated with a null parent, so
                            // the root layout attributes are dropped and the other rows get the
                            // container's default params from addView.
                            if (i == 0) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(getContext(), 60.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.leftMargin = DensityUtil2.dip2px(getContext(), 5.0F);
                                rowView.setLayoutParams(params);
                            } else if (i == stations.size() - 1) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(getContext(), 60.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.rightMargin = DensityUtil2.dip2px(getContext(), 5.0F);
                                rowView.setLayoutParams(params);
                            }
                        }
                        // Appends the row for any station that passed the name filter, in list
                        // order.
                        layTrainList.addView(rowView);
                    }
                }
            }
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * Sets only leftArrive and rightArrive, from nextStation, trainGroupId, selectedStation and
     * lineCode. The next-station branch only turns flags on, so it relies on the caller having
     * cleared them, as both setValue overloads do. In that branch, line codes other than 05, 10
     * and 11 leave both flags unchanged.
     */
    public void updateArrivalFlags() {
        // Per name group, the negated outer check with its inner check, plus the direct check that
        // follows, reduce to one rule: the flag turns on when the selected or the next station is
        // in the group.
        if (!TextUtils.isEmpty(nextStation)) {
            if (StringUtils.equals("10", lineCode)) {//轨交10号线
                // Example for line code 10: a selection from the four-name group with any next
                // station gives rightArrive true. A selection outside all groups with a next
                // station from the three-name group gives leftArrive true.
                if (!StringUtils.equals("龙柏新村", selectedStation) && !StringUtils.equals("紫藤路", selectedStation) && !StringUtils.equals("航中路", selectedStation)) {
                    if (StringUtils.equals("龙柏新村", nextStation) || StringUtils.equals("紫藤路", nextStation) || StringUtils.equals("航中路", nextStation)) {
                        leftArrive = true;
                    }
                }
                if (StringUtils.equals("龙柏新村", selectedStation) || StringUtils.equals("紫藤路", selectedStation) || StringUtils.equals("航中路", selectedStation)) {
                    leftArrive = true;
                }
                if (!StringUtils.equals("上海动物园", selectedStation)
                        && !StringUtils.equals("虹桥1号航站楼", selectedStation)
                        && !StringUtils.equals("虹桥2号航站楼", selectedStation)
                        && !StringUtils.equals("虹桥火车站", selectedStation)) {
                    if (StringUtils.equals("上海动物园", nextStation)
                            || StringUtils.equals("虹桥1号航站楼", nextStation)
                            || StringUtils.equals("虹桥2号航站楼", nextStation)
                            || StringUtils.equals("虹桥火车站", nextStation)) {
                        rightArrive = true;
                    }
                }
                if (StringUtils.equals("上海动物园", selectedStation) || StringUtils.equals("虹桥1号航站楼", selectedStation)
                        || StringUtils.equals("虹桥2号航站楼", selectedStation) || StringUtils.equals("虹桥火车站", selectedStation)) {
                    rightArrive = true;
                }

            } else if (StringUtils.equals("11", lineCode)) {//轨交11号线
                // Line code 11 uses a three-name group for the left side and a seven-name group
                // for the right side, with the same either-in-group rule.
                if (!StringUtils.equals("白银路", selectedStation) && !StringUtils.equals("嘉定西", selectedStation) && !StringUtils.equals("嘉定北", selectedStation)) {
                    if (StringUtils.equals("白银路", nextStation) || StringUtils.equals("嘉定西", nextStation) || StringUtils.equals("嘉定北", nextStation)) {
                        leftArrive = true;
                    }
                }
                if (StringUtils.equals("白银路", selectedStation) || StringUtils.equals("嘉定西", selectedStation) || StringUtils.equals("嘉定北", selectedStation)) {
                    leftArrive = true;
                }
                if (!StringUtils.equals("上海赛车场", selectedStation)
                        && !StringUtils.equals("昌吉东路", selectedStation)
                        && !StringUtils.equals("上海汽车城", selectedStation)
                        && !StringUtils.equals("安亭", selectedStation)
                        && !StringUtils.equals("兆丰路", selectedStation)
                        && !StringUtils.equals("光明路", selectedStation)
                        && !StringUtils.equals("花桥", selectedStation)) {
                    if (StringUtils.equals("上海赛车场", nextStation)
                            || StringUtils.equals("昌吉东路", nextStation)
                            || StringUtils.equals("上海汽车城", nextStation)
                            || StringUtils.equals("安亭", nextStation)
                            || StringUtils.equals("兆丰路", nextStation)
                            || StringUtils.equals("光明路", nextStation)
                            || StringUtils.equals("花桥", nextStation)) {
                        rightArrive = true;
                    }
                }
                if (StringUtils.equals("上海赛车场", selectedStation)
                        || StringUtils.equals("昌吉东路", selectedStation)
                        || StringUtils.equals("上海汽车城", selectedStation)
                        || StringUtils.equals("安亭", selectedStation)
                        || StringUtils.equals("兆丰路", selectedStation)
                        || StringUtils.equals("光明路", selectedStation)
                        || StringUtils.equals("花桥", selectedStation)) {
                    rightArrive = true;
                }
            } else if (StringUtils.equals("05", lineCode)) {//轨交5号线
                // Line code 05 uses four names for the left side and eight for the right side,
                // again under the same rule.
                if (!StringUtils.equals("金平路", selectedStation) && !StringUtils.equals("华宁路", selectedStation) && !StringUtils.equals("文井路", selectedStation)
                        && !StringUtils.equals("闵行开发区", selectedStation)) {
                    if (StringUtils.equals("金平路", nextStation) || StringUtils.equals("华宁路", nextStation) || StringUtils.equals("文井路", nextStation)
                            || StringUtils.equals("闵行开发区", nextStation)) {
                        leftArrive = true;
                    }
                }
                if (StringUtils.equals("金平路", selectedStation) || StringUtils.equals("华宁路", selectedStation) || StringUtils.equals("文井路", selectedStation)
                        || StringUtils.equals("闵行开发区", selectedStation)) {
                    leftArrive = true;
                }
                if (!StringUtils.equals("江川路", selectedStation)
                        && !StringUtils.equals("西渡", selectedStation)
                        && !StringUtils.equals("萧塘", selectedStation)
                        && !StringUtils.equals("奉浦大道", selectedStation)
                        && !StringUtils.equals("环城东路", selectedStation)
                        && !StringUtils.equals("望园路", selectedStation)
                        && !StringUtils.equals("金海湖", selectedStation)
                        && !StringUtils.equals("奉贤新城", selectedStation)) {
                    if (StringUtils.equals("江川路", nextStation) || StringUtils.equals("西渡", nextStation)
                            || StringUtils.equals("萧塘", nextStation) || StringUtils.equals("奉浦大道", nextStation)
                            || StringUtils.equals("环城东路", nextStation) || StringUtils.equals("望园路", nextStation)
                            || StringUtils.equals("金海湖", nextStation) || StringUtils.equals("奉贤新城", nextStation))
                        rightArrive = true;
                }
                if (StringUtils.equals("江川路", selectedStation) || StringUtils.equals("西渡", selectedStation)
                        || StringUtils.equals("萧塘", selectedStation) || StringUtils.equals("奉浦大道", selectedStation)
                        || StringUtils.equals("环城东路", selectedStation) || StringUtils.equals("望园路", selectedStation)
                        || StringUtils.equals("金海湖", selectedStation) || StringUtils.equals("奉贤新城", selectedStation)) {
                    rightArrive = true;
                }
            }
        } else {
            // Without a next station, a non-empty trainGroupId marks both sides as arrived.
            // The checks below then clear the side opposite to the branch of the selected station.
            if (!TextUtils.isEmpty(trainGroupId)) {
                //左右均到达
                leftArrive = true;
                rightArrive = true;
            }
            // Clearing keeps only the side of the selected station's group. Example: line code 05
            // with a non-empty trainGroupId and the selection in the eight-name group gives
            // rightArrive true and leftArrive false. With an empty trainGroupId, both stay false.
            if (StringUtils.equals("10", lineCode)) {//轨交10号线
                if (StringUtils.equals("龙柏新村", selectedStation) || StringUtils.equals("紫藤路", selectedStation) || StringUtils.equals("航中路", selectedStation)) {
                    rightArrive = false;
                }
                if (StringUtils.equals("上海动物园", selectedStation) || StringUtils.equals("虹桥1号航站楼", selectedStation)
                        || StringUtils.equals("虹桥2号航站楼", selectedStation) || StringUtils.equals("虹桥火车站", selectedStation)) {
                    leftArrive = false;
                }
            } else if (StringUtils.equals("11", lineCode)) {//轨交11号线
                if (StringUtils.equals("白银路", selectedStation) || StringUtils.equals("嘉定西", selectedStation) || StringUtils.equals("嘉定北", selectedStation)) {
                    rightArrive = false;
                }
                if (StringUtils.equals("上海赛车场", selectedStation)
                        || StringUtils.equals("昌吉东路", selectedStation)
                        || StringUtils.equals("上海汽车城", selectedStation)
                        || StringUtils.equals("安亭", selectedStation)
                        || StringUtils.equals("兆丰路", selectedStation)
                        || StringUtils.equals("光明路", selectedStation)
                        || StringUtils.equals("花桥", selectedStation)) {
                    leftArrive = false;
                }
            } else if (StringUtils.equals("05", lineCode)) {//轨交5号线
                if (StringUtils.equals("金平路", selectedStation) || StringUtils.equals("华宁路", selectedStation) || StringUtils.equals("文井路", selectedStation)
                        || StringUtils.equals("闵行开发区", selectedStation)) {
                    rightArrive = false;
                }
                if (StringUtils.equals("江川路", selectedStation)
                        || StringUtils.equals("西渡", selectedStation)
                        || StringUtils.equals("萧塘", selectedStation)
                        || StringUtils.equals("奉浦大道", selectedStation)
                        || StringUtils.equals("环城东路", selectedStation)
                        || StringUtils.equals("望园路", selectedStation)
                        || StringUtils.equals("金海湖", selectedStation)
                        || StringUtils.equals("奉贤新城", selectedStation)) {
                    leftArrive = false;
                }
            }
        }
    }

    /**
     * Check if the selected station is the last one
     *
     * @return true if Last station selected
     */
    public boolean isLastStationSelected() {
        // Compares against the stations index, which counts skipped names too. position starts at
        // 0, is only ever assigned indexes of at least 0, and keeps its earlier value when the
        // selected station is not found in a pass.
        return stations != null && position == stations.size() - 1;
    }

    /**
     * Setter for the parameters
     *
     * @param stations   stations
     * @param station    station
     * @param reverse    reverse
     * @param lineMode   lineMode
     * @param lineCode   lineCode
     * @param trainGroupId trainGroupId
     */
    public synchronized void setValue(List<Station> stations,
                                      String station,
                                      boolean reverse,
                                      int lineMode,
                                      String lineCode,
                                      String trainGroupId) {
        // Per-pass flags are cleared before rebuilding, because populateTrainList only ever sets
        // them. leftArrive and rightArrive are cleared too, so updateArrivalFlags recomputes them.
        passedCurrent = false;
        downReached = false;
        upReached = false;
        specialStation = false;
        leftArrive = false;
        rightArrive = false;
        // The list is stored by reference. Every later rebuild reads it, including those triggered
        // by the next-station-only overload.
        this.stations = stations;
        // The previous selection is compared before the new one is stored. An empty argument keeps
        // the old selection but still counts as a change when the old one differed. Example:
        // previous A with an empty argument gives stationChanged true, and selectedStation stays
        // A.
        if (TextUtils.equals(selectedStation, station)) {
            stationChanged = false;
        } else {
            stationChanged = true;
        }
        if (!TextUtils.isEmpty(station)) {
            selectedStation = station;
        }

        this.reverse = reverse;

        // Example: successive calls with modes 0, 2 and then 1 leave lineMode at 2.
        if (lineMode != 0 && !lineModeSet) {
            lineModeSet = true;
            this.lineMode = lineMode;
        }

        this.lineCode = lineCode;
        this.trainGroupId = trainGroupId;
        // The side flags must be computed before the walk, because change rows read them. ready is
        // set only after that first rebuild.
        updateArrivalFlags();
        populateTrainList();
        ready = true;
    }

    /**
     * Used to change only the next station
     *
     * @param lastStation last station
     */
    public synchronized void setValue(String lastStation) {
        // Only nextStation changes; the list, selection, lineCode, lineMode and trainGroupId keep
        // the values from the last full setValue. A null or empty argument sends
        // updateArrivalFlags to its trainGroupId branch. This overload does not set ready.
        nextStation = lastStation;
        passedCurrent = false;
        downReached = false;
        upReached = false;
        specialStation = false;
        leftArrive = false;
        rightArrive = false;
        updateArrivalFlags();
        populateTrainList();
    }

    /**
     * Written only by the full setValue and read through getStationChanged; it stays false until
     * the first such call.
     */
    private boolean stationChanged;

    /**
     * Set up timer
     */
    public void startRefreshTimer() {
        // TimeCountTrainUtil is used only through static calls, so the cancel is not tied to this
        // instance. The new interval's callback reads ready and position without taking the
        // setValue lock.
        TimeCountTrainUtil.cancel();
        TimeCountTrainUtil.interval(3, new TimeCountTrainUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Ticks before the first full setValue are dropped; afterwards each tick passes
                // the index stored by the most recent pass.
                if (ready) {
                    onRefresh(position);
                }
            }
        });
    }

    /**
     * Refresh
     *
     * @param position position
     */
    public void onRefresh(int position) {
    }

    /**
     * Position of the selected station
     *
     * @return position of the selected station
     */
    public int getPosition() {
        // Index into stations of the last row matched to the selected station, or 0 if none has
        // matched yet. It is not a child index of layTrainList when names were skipped.
        return position;
    }

    /**
     * check staus of stations
     *
     * @return true if station already changed
     */
    public boolean getStationChanged() {
        // True when the latest full setValue received a name that differs from the selection held
        // before it.
        return stationChanged;
    }

    /**
     * Downstation reached
     *
     * @return true if down station is reached
     */
    public boolean getDownReached() {
        // Value left by the last populateTrainList pass, after any branch clearing during that
        // pass.
        return downReached;
    }

    /**
     * Upstation reached
     *
     * @return true if up station is reached
     */
    public boolean getUpReached() {
        // Value left by the last populateTrainList pass. The selected station on the content side
        // also turns it on.
        return upReached;
    }
}
