/*
 * Shows up to four stations of a metro line around the train's current station, with small
 * connector dots between rows that light up in a repeating sweep. A caller passes the line's
 * station list to setValue. That method drops the branch that does not apply (for line codes 10,
 * 11 and 05), reverses the list once when direction is not 1, and picks the station window in
 * getFourStation. showStations then inflates one row per picked station. refreshBlinkTimer gathers
 * the rows' connector dots and starts a shared timer whose ticks run blinkImage, and the timer is
 * cancelled when the view leaves the window. getLastStation reads the same filtered list to name
 * the end of the trip.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.DrawableTintUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountTrainUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StationRemindView extends LinearLayout {
    /**
     * Container that receives one inflated row per picked station. It is bound after init inflates
     * the layout, and both showStations and refreshBlinkTimer walk its children.
     */
    @BindView(R.id.lay_station)
    LinearLayout layStation; //多个站点
    /**
     * This is the caller's own list object: filterStations removes items from it and
     * getFourStation may reverse it in place, so the caller sees these changes.
     */
    private List<Station> stations;
    /**
     * A later setValue call with an empty name keeps this value, so the earlier station stays the
     * anchor of the window.
     */
    private String currentStation;
    private String lineCode;
    /**
     * Window of at most four stations, built fresh by getFourStation and reversed in place by
     * showStations before drawing.
     */
    private List<Station> fourStations;
    /**
     * Copied into the current station's isArrive flag, which picks between the arrived and plain
     * images for that row.
     */
    private boolean arriving;
    private String destination;
    /**
     * Any value other than 1 reverses the station list before the window is picked.
     */
    private int direction;
    /**
     * Set after the first reversal, so later getFourStation calls on the same list do not flip it
     * back.
     */
    private boolean reversed;

    /**
     * Connector dots from all rows, in reverse layout order; the blink sweep walks this list by
     * index.
     */
    private List<View> imageViews;

    public StationRemindView(Context context) {
        super(context);
        init();
        // Binding must follow init, because the bound container exists only after
        // view_station_remind has been inflated into this layout.
        ButterKnife.bind(this);
    }

    public StationRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        ButterKnife.bind(this);
    }

    public void init() {
        // Lets rows and dots draw past this view's bounds and padding without being cut off.
        setClipChildren(false);
        setClipToPadding(false);
        imageViews = new ArrayList<>();
        inflate(getContext(), R.layout.view_station_remind, this);
    }

    /**
     * Stores the inputs, trims branch stations and rebuilds the rows synchronously, so it has to
     * run on the UI thread like any other change to child views.
     */
    public void setValue(List<Station> stations, String currentStation, boolean arriving, String lineCode, String destination, int direction) {
        this.stations = stations;
        // An empty or null name leaves the previous current station in place.
        if (!TextUtils.isEmpty(currentStation))
            this.currentStation = currentStation;
        this.lineCode = lineCode;
        this.arriving = arriving;
        this.destination = destination;  //目的地
        this.direction = direction;
        // Filtering has to come first, so that a station removed from a branch can never land in
        // the four-station window.
        filterStations();
        getFourStation(); //找出那4个站
    }

    /**
     * 根据起始站和目的站过滤
     */
    private String longbaiGroup = "龙柏新村,紫藤路,航中路"; //过滤站点
    /**
     * Each group is one comma-joined string. The remove methods test a station name with
     * String.contains, so a name counts as a member when it appears anywhere inside the group
     * string.
     */
    private String zooGroup = "上海动物园,虹桥1号航站楼,虹桥2号航站楼,虹桥火车站";
    private String jiadingGroup = "白银路,嘉定西,嘉定北";
    private String racecourseGroup = "上海赛车场,昌吉东路,上海汽车城,安亭,兆丰路,光明路,花桥";
    private String wenjingGroup = "金平路,华宁路,文井路,闵行开发区";
    private String jiangchuanGroup = "江川路,西渡,萧塘,奉浦大道,环城东路,望园路,金海湖,奉贤新城";

    /**
     * For the three line codes whose routes split into two branches, removes the branch that does
     * not apply, based on the current station and, when given, the destination. Lists for other
     * line codes are left unchanged.
     */
    public void filterStations() {
        // With a destination, each pair of checks below comes down to one rule: if the current
        // station or the destination is in one group, drop the other group. Both groups can go in
        // one call, for example when the current station is in one group and the destination is in
        // the other.
        if (!TextUtils.isEmpty(destination)) {
            if (StringUtils.equals("10", lineCode)) { //龙柏
                if (!StringUtils.equals("龙柏新村", currentStation) && !StringUtils.equals("紫藤路", currentStation) && !StringUtils.equals("航中路", currentStation)) {
                    if (StringUtils.equals("龙柏新村", destination) || StringUtils.equals("紫藤路", destination) || StringUtils.equals("航中路", destination))
                        removeZooStations(); //过滤上海动物园
                }
                if (StringUtils.equals("龙柏新村", currentStation) || StringUtils.equals("紫藤路", currentStation) || StringUtils.equals("航中路", currentStation))
                    removeZooStations();

                // Mirror of the check above: a current station or destination in the zoo group
                // drops the longbai group.
                if (!StringUtils.equals("上海动物园", currentStation) && !StringUtils.equals("虹桥1号航站楼", currentStation)
                        && !StringUtils.equals("虹桥2号航站楼", currentStation) && !StringUtils.equals("虹桥火车站", currentStation)) {
                    if (StringUtils.equals("上海动物园", destination) || StringUtils.equals("虹桥1号航站楼", destination)
                            || StringUtils.equals("虹桥2号航站楼", destination) || StringUtils.equals("虹桥火车站", destination))
                        removeLongbaiStations(); //过滤龙柏新村，紫藤路，航中路
                }
                if (StringUtils.equals("上海动物园", currentStation) || StringUtils.equals("虹桥1号航站楼", currentStation)
                        || StringUtils.equals("虹桥2号航站楼", currentStation) || StringUtils.equals("虹桥火车站", currentStation))
                    removeLongbaiStations();
            } else if (StringUtils.equals("11", lineCode)) { //嘉定
                if (!StringUtils.equals("白银路", currentStation) && !StringUtils.equals("嘉定西", currentStation) && !StringUtils.equals("嘉定北", currentStation)) {
                    if (StringUtils.equals("白银路", destination) || StringUtils.equals("嘉定西", destination) || StringUtils.equals("嘉定北", destination))
                        removeRacecourseStations(); //过滤上海赛车场，昌吉东路
                }
                if (StringUtils.equals("白银路", currentStation) || StringUtils.equals("嘉定西", currentStation) || StringUtils.equals("嘉定北", currentStation))
                    removeRacecourseStations();
                if (!StringUtils.equals("上海赛车场", currentStation) && !StringUtils.equals("昌吉东路", currentStation) && !StringUtils.equals("上海汽车城", currentStation)
                        && !StringUtils.equals("安亭", currentStation) && !StringUtils.equals("兆丰路", currentStation)
                        && !StringUtils.equals("光明路", currentStation) && !StringUtils.equals("花桥", currentStation)) {
                    if (StringUtils.equals("上海赛车场", destination) || StringUtils.equals("昌吉东路", destination) || StringUtils.equals("上海汽车城", destination)
                            || StringUtils.equals("安亭", destination) || StringUtils.equals("兆丰路", destination)
                            || StringUtils.equals("光明路", destination) || StringUtils.equals("花桥", destination))
                        removeJiadingStations(); //过滤白银路，嘉定西，嘉定北
                }
                if (StringUtils.equals("上海赛车场", currentStation) || StringUtils.equals("昌吉东路", currentStation) || StringUtils.equals("上海汽车城", currentStation)
                        || StringUtils.equals("安亭", currentStation) || StringUtils.equals("兆丰路", currentStation)
                        || StringUtils.equals("光明路", currentStation) || StringUtils.equals("花桥", currentStation))
                    removeJiadingStations();
            } else if (StringUtils.equals("05", lineCode)) {
                if (!StringUtils.equals("金平路", currentStation) && !StringUtils.equals("华宁路", currentStation) && !StringUtils.equals("文井路", currentStation)
                        && !StringUtils.equals("闵行开发区", currentStation)) {
                    if (StringUtils.equals("金平路", destination) || StringUtils.equals("华宁路", destination) || StringUtils.equals("文井路", destination)
                            || StringUtils.equals("闵行开发区", destination))
                        removeJiangchuanStations(); //过滤江川路，西渡，萧塘，奉浦大道，环城东路，望园路，金海湖，奉贤新城
                }
                if (StringUtils.equals("金平路", currentStation) || StringUtils.equals("华宁路", currentStation) || StringUtils.equals("文井路", currentStation)
                        || StringUtils.equals("闵行开发区", currentStation))
                    removeJiangchuanStations();

                if (!StringUtils.equals("江川路", currentStation) && !StringUtils.equals("西渡", currentStation) && !StringUtils.equals("萧塘", currentStation)
                        && !StringUtils.equals("奉浦大道", currentStation) && !StringUtils.equals("环城东路", currentStation)
                        && !StringUtils.equals("望园路", currentStation) && !StringUtils.equals("金海湖", currentStation) && !StringUtils.equals("奉贤新城", currentStation)) {
                    if (StringUtils.equals("江川路", destination) || StringUtils.equals("西渡", destination) || StringUtils.equals("萧塘", destination)
                            || StringUtils.equals("奉浦大道", destination) || StringUtils.equals("环城东路", destination)
                            || StringUtils.equals("望园路", destination) || StringUtils.equals("金海湖", destination) || StringUtils.equals("奉贤新城", destination))
                        removeWenjingStations();//过滤金平路，华宁路，文井路，闵行开发区这四个站点
                }
                if (StringUtils.equals("江川路", currentStation) || StringUtils.equals("西渡", currentStation) || StringUtils.equals("萧塘", currentStation)
                        || StringUtils.equals("奉浦大道", currentStation) || StringUtils.equals("环城东路", currentStation)
                        || StringUtils.equals("望园路", currentStation) || StringUtils.equals("金海湖", currentStation) || StringUtils.equals("奉贤新城", currentStation))
                    removeWenjingStations();
            }
        } else {
            // Without a destination, only the current station decides. hasArriveStation is set
            // whenever a group is dropped, and getLastStation then returns the list end unchanged.
            if (StringUtils.equals("10", lineCode)) {
                if (StringUtils.equals("龙柏新村", currentStation) || StringUtils.equals("紫藤路", currentStation) || StringUtils.equals("航中路", currentStation)) {
                    removeZooStations();
                    this.hasArriveStation=true;
                }
                if (StringUtils.equals("上海动物园", currentStation) || StringUtils.equals("虹桥1号航站楼", currentStation)
                        || StringUtils.equals("虹桥2号航站楼", currentStation) || StringUtils.equals("虹桥火车站", currentStation)) {
                    removeLongbaiStations();
                    this.hasArriveStation=true;
                }
            } else if (StringUtils.equals("11", lineCode)) { //嘉定
                if (StringUtils.equals("白银路", currentStation) || StringUtils.equals("嘉定西", currentStation) || StringUtils.equals("嘉定北", currentStation)) {
                    removeRacecourseStations();
                    this.hasArriveStation=true;
                }

                if (StringUtils.equals("上海赛车场", currentStation) || StringUtils.equals("昌吉东路", currentStation) || StringUtils.equals("上海汽车城", currentStation)
                        || StringUtils.equals("安亭", currentStation) || StringUtils.equals("兆丰路", currentStation)
                        || StringUtils.equals("光明路", currentStation) || StringUtils.equals("花桥", currentStation)) {
                    removeJiadingStations();
                    this.hasArriveStation=true;
                }
            } else if (StringUtils.equals("05", lineCode)) {
                if (StringUtils.equals("金平路", currentStation) || StringUtils.equals("华宁路", currentStation) || StringUtils.equals("文井路", currentStation)
                        || StringUtils.equals("闵行开发区", currentStation)) {
                    removeJiangchuanStations(); //过滤江川路，西渡，萧塘，奉浦大道，环城东路，望园路，金海湖，奉贤新城
                    this.hasArriveStation=true;
                }
                if (StringUtils.equals("江川路", currentStation) || StringUtils.equals("西渡", currentStation) || StringUtils.equals("萧塘", currentStation)
                        || StringUtils.equals("奉浦大道", currentStation) || StringUtils.equals("环城东路", currentStation)
                        || StringUtils.equals("望园路", currentStation) || StringUtils.equals("金海湖", currentStation) || StringUtils.equals("奉贤新城", currentStation)) {
                    removeWenjingStations();//过滤金平路，华宁路，文井路，闵行开发区这四个站点
                    this.hasArriveStation=true;
                }
            }
        }


    }

    /**
     * Removes through the iterator, so the list can shrink during the loop. Every station whose
     * name is found in longbaiGroup is removed; nothing happens when no list has been set.
     */
    public void removeLongbaiStations() {
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station item = iter.next();
                if (longbaiGroup.contains(item.stName))
                    iter.remove();
            }
        }
    }

    /**
     * Same removal as removeLongbaiStations, matched against zooGroup.
     */
    public void removeZooStations() {
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station item = iter.next();
                if (zooGroup.contains(item.stName))
                    iter.remove();
            }
        }
    }

    /**
     * Same removal, matched against jiadingGroup.
     */
    public void removeJiadingStations() {
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station item = iter.next();
                if (jiadingGroup.contains(item.stName))
                    iter.remove();
            }
        }
    }

    /**
     * Same removal, matched against racecourseGroup.
     */
    public void removeRacecourseStations() {
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station item = iter.next();
                if (racecourseGroup.contains(item.stName))
                    iter.remove();
            }
        }
    }

    /**
     * Same removal, matched against wenjingGroup.
     */
    public void removeWenjingStations() {
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station item = iter.next();
                if (wenjingGroup.contains(item.stName))
                    iter.remove();
            }
        }
    }

    /**
     * Same removal, matched against jiangchuanGroup.
     */
    public void removeJiangchuanStations() {
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station item = iter.next();
                if (jiangchuanGroup.contains(item.stName))
                    iter.remove();
            }
        }
    }

    /**
     * Becomes true once a no-destination filter drops a group. Only getLastStation reads it, and
     * no code here sets it back to false.
     */
    private boolean hasArriveStation;

    /**
     * 获取四个站点
     */
    public void getFourStation() {
        // Picks up to four consecutive stations around currentStation and sets two flags on each:
        // isArrive (drawn with the arrived image) and isArriveStation (the current one). Any
        // exception skips showStations, so the rows already on screen stay.
        try {
            if(stations!=null) {
                // The in-place reversal happens at most once per view, so the walk below runs over
                // the reversed order from then on.
                if (direction != 1) {
                    if (!reversed) {
                        Collections.reverse(stations);
                        reversed = true;
                    }
                }
                // A new list on each call, so the in-place reversal in showStations never carries
                // into a later pick.
                fourStations = new ArrayList<>();
                if (stations != null) {
                    // isTrain is the isArrive value given to stations before the current one in
                    // the end-of-list case. isArrive turns on once the current station has been
                    // added in the normal case. isParking marks the end-of-list case, where the
                    // loop jumps back to an earlier index.
                    boolean isTrain = true;
                    boolean isArrive = false;
                    boolean isParking = false;
                    int index = 0;
                    for (int i = 0; i < stations.size(); i++) {
                        Station station = stations.get(i);
                        // Cleared on every visited station, so a flag left from an earlier call
                        // cannot mark a second current station inside the window.
                        station.isArriveStation = false; //所在的那个站点
                        // Normal case after the current station: each following station is added
                        // as not reached until four are held.
                        if (isArrive) {
                            station.isArrive = false;
                            if (fourStations.size() > 3) {
                                break;
                            } else
                                fourStations.add(station);
                        }
                        // End-of-list case: stations before the current one take isTrain (true,
                        // reached), the current one takes arriving, and later ones take false
                        // because isTrain is cleared.
                        if (isParking) {
                            station.isArrive = isTrain;
                            if (fourStations.size() > 3)
                                break;
                            else {
                                if (StringUtils.equals(currentStation, station.stName)) {
                                    isTrain = arriving;
                                    station.isArriveStation = true;
                                    station.isArrive = isTrain;
                                    fourStations.add(station);
                                    isTrain = false;
                                    // Skips the current-station check below, which would otherwise
                                    // handle this station a second time.
                                    continue;
                                } else
                                    fourStations.add(station);
                            }
                        }
                        if (StringUtils.equals(currentStation, station.stName)) {
                            // When at least four stations remain from i to the end, the window is
                            // the previous station (marked reached), the current one, and the
                            // stations that follow. Example: ten stations with the current one at
                            // i = 4 gives stations 3, 4, 5 and 6, and the loop breaks at i = 7.
                            if (stations.size() - i > 3) {
                                Station nextStation = null;
                                // At i = 0 there is no previous station, so the window is the
                                // current station and the next three.
                                if ((i - 1) >= 0)
                                    nextStation = stations.get(i - 1);
                                if (nextStation != null) {
                                    nextStation.isArrive = true;
                                    fourStations.add(nextStation);
                                }
                                station.isArrive = arriving;
                                station.isArriveStation = true;
                                fourStations.add(station);
                                isArrive = true;
                            } else {
                                // With fewer than four stations left, the loop restarts so the
                                // window is the last four stations. Example: ten stations, current
                                // at i = 8, gives index = 8 - (4 - 2) = 6. Setting i to 5 makes
                                // the loop increment land on 6, so stations 6 to 9 are collected:
                                // 6 and 7 reached, 8 current, 9 not reached.
                                if (!isParking) {
                                    index = i;
                                    index = index - (4 - (stations.size() - i));
                                    i = index - 1;
                                    isParking = true;
                                }
                            }
                        }
                    }
                }
            }
            // Logs the picked window; this runs even when no list was set, because fourStations
            // may still hold an earlier window.
            if(fourStations!=null)
                LogUtil.d("fourStation",fourStations.toString());
            showStations();
        }catch (Exception ignored){

        }
    }

    /**
     * Clears layStation and reverses the window, so rows are drawn opposite to the list order. It
     * then inflates one row per station, styles the name and dots from isArrive and
     * isArriveStation, and restarts the blink. An exception stops the build and leaves only the
     * rows added so far.
     */
    public void showStations() {
        try {
            layStation.removeAllViews();
            if (fourStations != null) {
                Collections.reverse(fourStations);
                LayoutInflater inflater = null;
                // The view is made visible even when the window is empty, for example when
                // currentStation is not in the list.
                this.setVisibility(VISIBLE);
                for (int i = 0; i < fourStations.size(); i++) {
                    inflater = LayoutInflater.from(getContext());
                    View station = inflater.inflate(R.layout.view_station_remind_child, null);
                    TextView tvStation = station.findViewById(R.id.tv_station);
                    ImageView ivImage = station.findViewById(R.id.iv_image);
                    LinearLayout ll_add_stations = station.findViewById(R.id.ll_add_stations);

                    Station fStation = fourStations.get(i);
                    LinearLayout.LayoutParams layoutDate = (LinearLayout.LayoutParams) tvStation.getLayoutParams();
                    // Text width grows with name length: 13dp per character above five characters,
                    // else 15dp. A four-character name gets 60dp and a six-character one 78dp,
                    // before conversion to pixels.
                    if (fStation.stName.length() > 5) {
                        layoutDate.width = (DensityUtil2.dp2px(getContext(), 13) * fStation.stName.length());
                    } else
                        layoutDate.width = (DensityUtil2.dp2px(getContext(), 15) * fStation.stName.length());
                    tvStation.setLayoutParams(layoutDate);
                    tvStation.setText(fStation.stName);
                    // Tag 1 marks a station image and tag 2 a connector dot; blinkImage reads this
                    // tag to choose the lit picture.
                    ivImage.setTag(R.id.image_selected, 1);
                    // Reached stations get the arrived image and type 3 dots. The current station
                    // gets the line's tint and white text; other reached ones get a light grey
                    // fill.
                    if (fStation.isArrive) {
                        ivImage.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                        // image_res keeps the resource id, so the blink step can put the normal
                        // picture back after lighting it.
                        ivImage.setTag(R.id.image_res, ResourceUtils.getTrainLineImageArrive(lineCode)); //记录图片资源
                        // The last row gets no connector dots, since no row follows it.
                        if (i != fourStations.size() - 1)
                            addTrainLineImages(3, ll_add_stations);
                        Drawable drawable = getResources().getDrawable(R.drawable.shape_station_arrive);
                        if (fStation.isArriveStation) {
                            tvStation.setTextColor(getContext().getResources().getColor(R.color.white));
                            tvStation.setBackground(DrawableTintUtil.tintDrawable(drawable, getResources().getColor(ResourceUtils.getTrainLineRemindColor(lineCode))));
                        } else {
                            tvStation.setTextColor(getContext().getResources().getColor(R.color.black_66));
                            tvStation.setBackground(DrawableTintUtil.tintDrawable(drawable, getResources().getColor(R.color.white_cc)));
                        }

                    } else {
                        // Stations not reached get the light grey fill, with type 2 dots in the
                        // current station's row and type 1 dots in the others.
                        tvStation.setBackground(DrawableTintUtil.tintDrawable(getResources().getDrawable(R.drawable.shape_station_arrive), getResources().getColor(R.color.white_cc)));
                        if (fStation.isArriveStation) {
                            ivImage.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                            ivImage.setTag(R.id.image_res, ResourceUtils.getTrainLineImage(lineCode));
                            if (i != fourStations.size() - 1)
                                addTrainLineImages(2, ll_add_stations);
                        } else {
                            ivImage.setImageResource(ResourceUtils.getTrainLineImage(lineCode));
                            ivImage.setTag(R.id.image_res, ResourceUtils.getTrainLineImage(lineCode));
                            if (i != fourStations.size() - 1)
                                addTrainLineImages(1, ll_add_stations);
                        }
                    }
                    layStation.addView(station);
                }
                // Runs only after every row has been added, because it collects the dots from
                // layStation's children.
                refreshBlinkTimer();
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Adds two 10dp square dots, each with a 5dp top margin, to a row's connector area. Type 1
     * uses remind image 1 for both dots, type 3 uses image 2 for both, and type 2 uses image 1
     * then image 2. Any other type adds dots with no picture.
     */
    public void addTrainLineImages(int type, LinearLayout ll_add_stations) {
        for (int j = 0; j < 2; j++) { //每一条线图片
            LinearLayout.LayoutParams layoutImage = new LinearLayout.LayoutParams(DensityUtil2.dp2px(getContext(), 10), DensityUtil2.dp2px(getContext(), 10));
            layoutImage.topMargin = DensityUtil2.dp2px(getContext(), 5);
            ImageView ivImageDown = new ImageView(getContext());
            ivImageDown.setLayoutParams(layoutImage);
            if (type == 1) {
                ivImageDown.setImageResource(ResourceUtils.getTrainLineRemindImage(lineCode, 1));
                ivImageDown.setTag(R.id.image_res, ResourceUtils.getTrainLineRemindImage(lineCode, 1));
            } else if (type == 2) {
                if (j == 0) {
                    ivImageDown.setImageResource(ResourceUtils.getTrainLineRemindImage(lineCode, 1));
                    ivImageDown.setTag(R.id.image_res, ResourceUtils.getTrainLineRemindImage(lineCode, 1));
                } else {
                    ivImageDown.setImageResource(ResourceUtils.getTrainLineRemindImage(lineCode, 2));
                    ivImageDown.setTag(R.id.image_res, ResourceUtils.getTrainLineRemindImage(lineCode, 2));
                }
            } else if (type == 3) {
                ivImageDown.setImageResource(ResourceUtils.getTrainLineRemindImage(lineCode, 2));
                ivImageDown.setTag(R.id.image_res, ResourceUtils.getTrainLineRemindImage(lineCode, 2));
            }
            // Tag 2 makes blinkImage light this dot with remind image 2.
            ivImageDown.setTag(R.id.image_selected, 2);
            ll_add_stations.addView(ivImageDown);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is driven through static calls shared by all instances, so it is stopped here
        // once this view leaves the window.
        TimeCountTrainUtil.cancel();
    }

    /**
     * 获取最后一个站点
     */
    public String getLastStation() {
        // Returns the destination when one is given; otherwise returns the name of the list's last
        // station, or an empty string when the list is missing or empty.
        if (!TextUtils.isEmpty(destination)) {
            return destination;
        } else {
            // A dropped group means only one terminal is left at the list end, so its name is
            // returned unchanged.
            if (this.hasArriveStation) {
                if (stations != null && stations.size() > 0) {
                    return stations.get(stations.size() - 1).stName;
                }
            } else {
                if (stations != null && stations.size() > 0) {
                    String lastStation = stations.get(stations.size() - 1).stName;
                    // With no group dropped, a last name containing either terminal of a split
                    // pair is replaced by a label naming both terminals. Each check overwrites the
                    // result only when it matches.
                    if(lastStation.contains("虹桥火车站")||lastStation.contains("航中路"))
                        lastStation="虹桥火车站/航中路";

                    if(lastStation.contains("嘉定北")||lastStation.contains("花桥"))
                        lastStation="嘉定北/花桥";

                    if(lastStation.contains("闵行开发区")||lastStation.contains("奉贤新城"))
                        lastStation="奉贤新城/闵行开发区";

                    return lastStation;
                }
            }
        }
        return "";
    }


    /**
     * Lights the dot at index, waits 100 ms off the main thread, restores the saved picture on the
     * main thread, then moves to index + 1. One call therefore sweeps every dot in imageViews and
     * stops once index reaches the list size. Errors end the sweep silently.
     */
    public void blinkImage(int index) {
        try {
            if (index < imageViews.size() && imageViews.size() > 0) {
                final ImageView image = (ImageView) imageViews.get(index);
                // Tag 1 would use the arrived image; dots added by addTrainLineImages carry 2 and
                // so get remind image 2.
                int tag = (int) image.getTag(R.id.image_selected);
                if (tag == 1)
                    image.setImageResource(ResourceUtils.getTrainLineImageArrive(lineCode));
                else
                    image.setImageResource(ResourceUtils.getTrainLineRemindImage(lineCode, 2));
                final BlinkItem item = new BlinkItem();
                item.setImage(image);
                item.setIndex(index);
                Observable.just(item).map(new Function<BlinkItem, BlinkItem>() {
                    @Override
                    public BlinkItem apply(@NonNull BlinkItem blinkItem) throws Exception {
                        // The sleep runs on an io scheduler thread, so the 100 ms pause never
                        // blocks drawing.
                        Thread.sleep(100);
                        return blinkItem;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BlinkItem>() {
                            @Override
                            public void accept(BlinkItem blinkItem) throws Exception {
                                // Puts back the picture recorded in image_res when the dot was
                                // built.
                                int res = (int) blinkItem.getImage().getTag(R.id.image_res);
                                blinkItem.getImage().setImageResource(res);
                                int nextIndex = blinkItem.getIndex();
                                nextIndex++;
                                // Each step starts a new Observable and returns at once, so the
                                // sweep moves dot by dot without nesting calls on the stack.
                                blinkImage(nextIndex);
                            }
                        });

            }
        }catch (Exception ignored){
        }
    }


    /**
     * Carries the image and its position through the Rx chain, so the main-thread step knows which
     * dot to restore and which one to light next.
     */
    class BlinkItem {

        private ImageView image;

        private int index;

        public ImageView getImage() {
            return image;
        }

        public void setImage(ImageView image) {
            this.image = image;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Collects every connector dot from each row's ll_add_stations, reverses them so the sweep
     * starts at the last dot in layout order, then replaces any running timer with a new one.
     */
    public void refreshBlinkTimer() {
        imageViews.clear();
        for (int i = 0; i < layStation.getChildCount(); i++) {
            View childItem = layStation.getChildAt(i);
            LinearLayout layoutImage = childItem.findViewById(R.id.ll_add_stations);
            for (int j = 0; j < layoutImage.getChildCount(); j++) {
                View childImage = layoutImage.getChildAt(j);
                imageViews.add(childImage);
            }
        }
        Collections.reverse(imageViews);
        // Cancelling first keeps only one timer running when the rows are rebuilt.
        TimeCountTrainUtil.cancel();
        TimeCountTrainUtil.interval(2, new TimeCountTrainUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Each tick starts a sweep from the first collected dot, as long as the container
                // is still bound.
                if (layStation != null)
                    blinkImage(0);
            }
        });
    }
}
