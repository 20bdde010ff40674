/*
 * A LinearLayout that shows one metro station: its name, three status icons, and a ViewPager with
 * one page per line serving the station. Each page shows both travel directions, with a next-train
 * countdown or a service-status text and a congestion dot for each. bindStation is the entry
 * point. It sets the icons and their tags, then chooses the page source: run-time data feeds
 * ArrivalPagerAdapter, and otherwise the presenter's simple-station lookup feeds LinePagerAdapter.
 * When congestion data arrives it is stored and the active adapter is set again so its pages
 * rebuild, and the page tracked in currentPage is restored each time. Icon taps go to showAlarm,
 * which shows the icon's tag text, and the row taps open screens keyed by the current page's
 * station number.
 */
package com.app.shanghai.metro.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.ui.home.HomePresenterImpl;
import com.app.shanghai.metro.utils.DrawableTintUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SetStringUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 到站时间的View
 */
public class ArriveTimeHomeViewNew3 extends LinearLayout {

    /**
     * Guards showAlarm against re-entry. It is set when a popup opens and cleared 200 ms after
     * that popup is dismissed.
     */
    private boolean alarmShowing = false;
    @BindView(R.id.ivLimit)
    ImageView ivLimit;
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.tvAlarm)
    TextView tvAlarm;
    @BindView(R.id.station_name)
    TextView tvStationName;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_station_open)
    ImageView ivStationOpen;

    /**
     * Only one of lineAdapter and arrivalAdapter is meant to be live. bindStation nulls the other
     * one when it installs either adapter, and loadCongestion re-installs whichever is non-null.
     */
    private LinePagerAdapter lineAdapter;
    /**
     * Kept apart from stationModel because page click handlers and onClick read it after binding,
     * to pass the display name to other screens.
     */
    private String stationName;
    /**
     * Line numbers in page order, shared by both adapters. They draw the chip row from it, and a
     * chip tap turns the chip's index in this list into a page index.
     */
    private List<String> lineNos;
    /**
     * Rebuilt on every showAlarm call rather than reused.
     */
    private PopupWindow alarmPopup;
    /**
     * Mirrors ViewPager's selected page. It is re-applied after each setAdapter call, because a
     * new adapter starts the pager at page 0.
     */
    private int currentPage;
    /**
     * Pages built from StationRunTime entries, which carry live up and down arrival details.
     */
    private ArrivalPagerAdapter arrivalAdapter;
    /**
     * One ImageView created lazily and reused as the popup's content on every showAlarm call.
     */
    private ImageView alarmImage;
    /**
     * Latest congestion data. Adapters read it only when a page is instantiated, so new data
     * appears only after the pager rebuilds its pages.
     */
    private List<StationCongestionModel> congestionList;
    /**
     * Needed for the station-simple and congestion loads. It is null when the XML constructor is
     * used, and bindStation then skips both loads.
     */
    private HomePresenterImpl presenter;
    private StationRunTimeModelList stationModel;

    /**
     * Programmatic constructor. ButterKnife.bind must run before bindStation, because bindStation
     * writes to the injected views.
     */
    public ArriveTimeHomeViewNew3(Context context, StationRunTimeModelList stationModel, HomePresenterImpl presenter) {
        super(context);
        inflate(context, R.layout.layout_arrive_time_new2, this);
        ButterKnife.bind(this);
        this.stationModel = stationModel;
        this.presenter = presenter;
        // Binding here, before the page listener exists, means currentPage is still 0 when the
        // first adapter is installed.
        bindStation(stationModel);
        setupPageListener();
    }

    /**
     * Inflation constructor. It leaves stationModel and presenter null, so bindStation must be
     * called later, and without a presenter only the locally available data is shown.
     */
    public ArriveTimeHomeViewNew3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_arrive_time_new2, this);
        ButterKnife.bind(this);
        setupPageListener();
    }


    /**
     * Only onPageSelected does work. It records the position so that adapter swaps in bindStation
     * and loadCongestion can return to the same line.
     */
    public void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /**
     * Loads congestion for the station and then re-sets the current adapter. Re-setting it makes
     * ViewPager destroy and re-instantiate its pages, so each page reads the new congestionList.
     */
    public void loadCongestion(String stationId) {
        presenter.loadStationCongestion(stationId, new HomePresenterImpl.StationCongestionCallback() {
            @Override
            public void onResult(StationCongestionRsp congestionResult) {
                // Stored before the adapter is re-set, because instantiateItem reads the field
                // while the pages are created.
                congestionList = congestionResult.data;
                if (lineAdapter != null) {
                    viewPager.setAdapter(lineAdapter);
                    viewPager.setCurrentItem(currentPage);
                }
                // This check comes second, so if both adapters were somehow non-null,
                // arrivalAdapter would be the one left installed.
                if (arrivalAdapter != null) {
                    viewPager.setAdapter(arrivalAdapter);
                    viewPager.setCurrentItem(currentPage);
                }
            }
        });
    }

    /**
     * Fills the header and icon tags from the model, then chooses the pager source and asks for
     * congestion. A null model leaves the views untouched and lineNos empty.
     */
    public void bindStation(StationRunTimeModelList stationModel) {
        this.stationModel = stationModel;
        // A fresh list on every bind, so chips from an earlier station never carry over. The async
        // callback below appends to this same instance.
        lineNos = new ArrayList<>();
        if (stationModel != null) {
            SetStringUtils.setTextString(tvStationName, stationModel.stationName);
            // Only the first banner is used. Its short title becomes the popup text and its
            // clickUrl becomes the link, both stored on ivAlarm as a BannerTag. Without banners
            // ivAlarm's visibility is not changed here.
            if (stationModel.bannerModelList != null && stationModel.bannerModelList.size() > 0) {
                ivAlarm.setVisibility(View.VISIBLE);
                BannerTag bannerTag = new BannerTag();
                bannerTag.title = stationModel.bannerModelList.get(0).tinyTitle;
                bannerTag.url = stationModel.bannerModelList.get(0).clickUrl;
                ivAlarm.setTag(bannerTag);
            }

            // Three cases chosen by the limited string. Empty means normal entry, the exact
            // closed-station literal means closed, and any other non-empty value means a partial
            // limit. Each case sets the icon and the popup title.
            BannerTag bannerTag = new BannerTag();
            if (TextUtils.isEmpty(stationModel.limited)) {
                ivLimit.setVisibility(View.VISIBLE);
                bannerTag.title = "当前站点进出站正常";
                ivLimit.setImageResource(R.drawable.no_entry_normal);
            } else if ("封站".equals(stationModel.limited)) {
                ivLimit.setVisibility(View.VISIBLE);
                bannerTag.title = "当前站点封站中";
                ivLimit.setImageResource(R.drawable.no_entry_limit);
            } else {
                ivLimit.setVisibility(View.VISIBLE);
                bannerTag.title = "目前站点部分出入口限流，进站较缓";
                ivLimit.setImageResource(R.drawable.entry_normal);
            }
            ivLimit.setTag(bannerTag);

            // A non-empty stationOpen selects the all-gates text and icon. An empty or null value
            // selects the partial-gates text and icon.
            if (!TextUtils.isEmpty(stationModel.stationOpen)) {
                BannerTag open = new BannerTag();
                open.title = "全站闸机支持刷码乘车";
                ivStationOpen.setTag(open);
                ivStationOpen.setImageResource(R.drawable.ic_zhanjqk);
            } else {
                BannerTag open = new BannerTag();
                open.title = "部分闸机支持刷码乘车";
                ivStationOpen.setTag(open);
                ivStationOpen.setImageResource(R.drawable.opne_yellow);
            }

            stationName = stationModel.stationName;
            // When run times exist, pages come straight from them and lineNos is built in the same
            // order, so a chip's index equals its page index. stationRunTimes is dereferenced here
            // without a null check.
            if (stationModel != null && stationModel.stationRunTimes.size() > 0) {

                for (StationRunTime stationRunTime : stationModel.stationRunTimes) {
                    lineNos.add(stationRunTime.lineNo);
                }

                arrivalAdapter = new ArrivalPagerAdapter(getContext(), stationModel.stationRunTimes);
                viewPager.setAdapter(arrivalAdapter);
                viewPager.setCurrentItem(currentPage);
                // Cleared so that loadCongestion does not re-install an adapter from an earlier
                // bind.
                lineAdapter = null;
            } else {
                // Without run times the line data has to be fetched. Without a presenter the pager
                // keeps whatever adapter it had.
                if (presenter != null) {
                    presenter.loadStationSimple(stationModel.stationName, new HomePresenterImpl.StationSimpleCallback() {
                        @Override
                        public void onResult(StationSimpleResponse response) {

                            // Nothing changes when the result is null or its lines string is
                            // empty, so the previous adapter stays.
                            StationSimpleRsp stationSimple = response.result;
                            if (stationSimple != null && !TextUtils.isEmpty(stationSimple.lines)) {
                                // lines is comma-separated. For example "2,7,12" appends 2, 7 and
                                // 12 to lineNos. The pages themselves come from stationModelList,
                                // so the chip order depends on that string's order.
                                String[] lines = stationSimple.lines.split(",");
                                for (String lineNo : lines) {
                                    lineNos.add(lineNo);
                                }
                                lineAdapter = new LinePagerAdapter(getContext(), stationSimple.stationModelList);
                                viewPager.setAdapter(lineAdapter);
                                viewPager.setCurrentItem(currentPage);
                                // Cleared so that loadCongestion re-installs the line adapter and
                                // not an older arrival adapter.
                                arrivalAdapter = null;
                            }
                        }
                    });
                }
            }
        }
        // Congestion is requested on every bind with a presenter, whichever page source was chosen.
        if (stationModel != null && presenter != null) {
            loadCongestion(stationModel.stationName);
        }
    }


    /**
     * ButterKnife routes taps on the three bottom rows and the three status icons here. A Station
     * is built from the current page first, even for icon taps that do not use it.
     */
    @OnClick({R.id.lin_one, R.id.lin_two, R.id.lin_three, R.id.iv_alarm, R.id.iv_limit, R.id.iv_station_open})
    void onClick(View view) {
        Station station = new Station();
        station.stName = stationName;
        station.lines = "";
        // The page's station number is read from whichever adapter is installed. With no adapter,
        // stNo stays unset.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LinePagerAdapter) {
            List<StationModel> stationModels = ((LinePagerAdapter) adapter).stations;
            // Line pages carry stationNo, and arrival pages carry stationId. Both are used as the
            // Station's stNo.
            station.stNo = stationModels.get(viewPager.getCurrentItem()).stationNo;
        } else if (adapter instanceof ArrivalPagerAdapter) {
            List<StationRunTime> stationModels = ((ArrivalPagerAdapter) adapter).runTimes;
            station.stNo = stationModels.get(viewPager.getCurrentItem()).stationId;
        }

        switch (view.getId()) {
            case R.id.lin_one:
                //站点信息界面
                IntentNavigator.openStationDetail(getContext(), station);
                break;
            case R.id.lin_two:
                //设施情况
                IntentNavigator.openStationFacility(getContext(), station);
                break;
            case R.id.lin_three:
                // This screen gets only the display name, not the Station object.
                IntentNavigator.openEnterPassageInfo(getContext(), stationName);
                break;
            case R.id.iv_alarm:
            // All three icons share one popup path, and each supplies its own BannerTag through
            // its view tag.
            case R.id.iv_limit:
            case R.id.iv_station_open:
                showAlarm(view);
                break;

            default:
                break;
        }
    }

    /**
     * Shows a small arrow popup under the tapped icon and shows tvAlarm with the icon's tag title.
     * A second tap is ignored until the flag is cleared after the popup is dismissed.
     */
    public void showAlarm(View view) {
        if (!alarmShowing) {
            alarmShowing = true;
        } else {
            return;
        }
        if (alarmImage == null) {
            alarmImage = new ImageView(getContext());
        }
        // The tag is set by bindStation. If bindStation has not run, the tag is null and the popup
        // still shows with tvAlarm's previous text.
        BannerTag banner = (BannerTag) view.getTag();
        if (banner != null) {
            tvAlarm.setText(banner.title);
            // Only the ivAlarm banner carries a url. For the limit and open-gate tags the click
            // listener does nothing.
            tvAlarm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(banner.url)) {
                        IntentNavigator.openH5Page(getContext(), "", banner.url);
                    }
                }
            });
        }
        // Popup size is 15 dp square, converted to pixels through DensityUtil2.
        alarmImage.setImageResource(R.drawable.ic_tupian);
        alarmPopup = new PopupWindow(alarmImage,
                DensityUtil2.dpToPx(getContext(), 15),
                DensityUtil2.dpToPx(getContext(), 15));
        // Not focusable and touchable outside, so a tap elsewhere dismisses the popup while the
        // rest of the screen keeps receiving input.
        alarmPopup.setFocusable(false);
        alarmPopup.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it. An empty
        // BitmapDrawable gives one without drawing anything.
        alarmPopup.setBackgroundDrawable(new BitmapDrawable());
        if (alarmPopup.isShowing()) {
            alarmPopup.dismiss();
            tvAlarm.setVisibility(View.GONE);
        } else {
            // Offset 2 dp to the right of the anchor icon, directly below it.
            alarmPopup.showAsDropDown(view, DensityUtil2.dpToPx(getContext(), 2), 0);
            tvAlarm.setVisibility(View.VISIBLE);
        }
        // On dismiss, tvAlarm is hidden and the re-entry flag cleared after a 200 ms delay.
        alarmPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The Handler is created on the calling thread's Looper. The delay keeps an
                // outside tap on the icon from closing the popup and reopening it in the same
                // gesture.
                new Handler().postDelayed(() -> {
                    tvAlarm.setVisibility(View.GONE);
                    alarmShowing = false;
                }, 200);

            }
        });
    }

    /**
     * Pages built from StationModel entries when no live run times exist. They show each
     * direction's destination and a status text from first/last-train data, never a countdown.
     */
    public class LinePagerAdapter extends PagerAdapter {
        private Context context;
        /**
         * Public because onClick reads it to find the current page's stationNo.
         */
        public  List<StationModel> stations;

        public LinePagerAdapter(Context context, List<StationModel> stations) {
            super();
            this.context = context;
            this.stations = stations;
        }

        @Override
        public int getCount() {
            // stations comes from the simple-station response and is assumed non-null here.
            return stations.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key object is the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every lookup and binding runs inside one try block. If anything throws, the view is
            // returned without being added to the container.
            View view = View.inflate(context, R.layout.layout_alarm_left_new, null);
            try {
                TextView tvLeftDest = (TextView) view.findViewById(R.id.tvLeftDest);
                TextView tvRightDest = (TextView) view.findViewById(R.id.tvRightDest);
                TextView tvLineName = (TextView) view.findViewById(R.id.picker_);
                CountdownViewNormal cdLeft = (CountdownViewNormal) view.findViewById(R.id.tvLeftTime);
                TextView tvLeftNoRun = (TextView) view.findViewById(R.id.tvLeftNoRun);
                CountdownViewNormal cdRight = (CountdownViewNormal) view.findViewById(R.id.tvRightTime);
                TextView tvRightNoRun = (TextView) view.findViewById(R.id.tvRightNoRun);
                LinearLayout layLeft = (LinearLayout) view.findViewById(R.id.layLeft);
                LinearLayout layRight = (LinearLayout) view.findViewById(R.id.layRight);
                LinearLayout layLines = (LinearLayout) view.findViewById(R.id.layLines);
                TextView tvLeftMM = (TextView) view.findViewById(R.id.tvLeftMM);
                TextView tvRightMM = (TextView) view.findViewById(R.id.tvRightMM);
                ImageView ivUpLimit = (ImageView) view.findViewById(R.id.ivUpLimit);
                TextView tvUpProgress = (TextView) view.findViewById(R.id.tvUpProgress);
                ImageView ivDownLimit = (ImageView) view.findViewById(R.id.ivDownLimit);
                TextView tvDownProgress = (TextView) view.findViewById(R.id.tvDownProgress);
                TextView tvUpLimit = (TextView) view.findViewById(R.id.tvUpLimit);
                TextView tvDownLimit = (TextView) view.findViewById(R.id.tvDownLimit);
                // 站点服务状态
                tvRightMM.setVisibility(View.GONE);
                tvLeftMM.setVisibility(View.GONE);

                final StationModel station = stations.get(position);

                // Flags record whether a congestion entry for this station was found for each
                // direction. A direction with no entry falls back to an empty dot and "0%".
                int upFound = 0, downFound = 0;
                if (congestionList != null) {
                    for (StationCongestionModel congestionModel : congestionList) {
                        // Every congestion entry whose stationId equals this page's stationNo is
                        // applied. Both limit labels get that entry's lineCongestion text, so the
                        // last matching entry wins.
                        if (StringUtils.equals(congestionModel.stationId, station.stationNo)) {

                            tvUpLimit.setText(congestionModel.lineCongestion);
                            tvDownLimit.setText(congestionModel.lineCongestion);
                            // The direction text picks the side. Example: one matching entry with
                            // the up-direction literal and free "40%" colours the up dot and shows
                            // "40%", while the down side falls back to "0%".
                            if (StringUtils.equals("上行", congestionModel.directionNew)) {
                                setLimit(congestionModel.congestionColor, congestionModel.free, congestionModel.frameColor, ivUpLimit, tvUpProgress);
                                upFound = 1;
                            } else if (StringUtils.equals("下行", congestionModel.directionNew)) {
                                downFound = 1;
                                setLimit(congestionModel.congestionColor, congestionModel.free, congestionModel.frameColor, ivDownLimit, tvDownProgress);
                            }

                        }
                    }
                    if (upFound == 0) {
                        setLimit("", "0%", "", ivUpLimit, tvUpProgress);
                    }
                    if (downFound == 0) {
                        setLimit("", "0%", "", ivDownLimit, tvDownProgress);
                    }
                } else {
                    // No congestion data yet, so both sides show the default dot and "0%" until
                    // loadCongestion rebuilds the pages.
                    setLimit("", "0%", "", ivUpLimit, tvUpProgress);
                    setLimit("", "0%", "", ivDownLimit, tvDownProgress);
                }

                tvLineName.setText(ResourceUtils.getLineName(station.lineNo));
                if (stations != null && stations.size() > 0) {
                    layLines.removeAllViews();
                    // One 24 dp chip per entry in lineNos, with a 6 dp left margin. The chip for
                    // this page's line gets its line colour and the others a fixed grey.
                    for (String lineNo : lineNos) {

                        TextView tvLine = new TextView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 24), DensityUtil2.dpToPx(context, 24));
                        params.leftMargin = DensityUtil2.dpToPx(context, 6);
                        tvLine.setTextColor(context.getResources().getColor(R.color.texiao_color));
                        tvLine.setText(ResourceUtils.getLineNo(lineNo));
                        tvLine.setGravity(Gravity.CENTER);
                        tvLine.setLayoutParams(params);
                        tvLine.setTag(lineNo);
                        tvLine.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chip's tag is its line number. The first index holding that
                                // number in lineNos becomes the page index.
                                String lineNo = (String) v.getTag();
                                for (int i = 0; i < lineNos.size(); i++) {
                                    if (lineNos.get(i).equals(lineNo)) {
                                        viewPager.setCurrentItem(i);
                                        break;
                                    }
                                }
                            }
                        });
                        if (lineNo.equals(station.lineNo)) {
                            tvLine.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.shapie_line_code),
                                    context.getResources().getColor(ResourceUtils.getLineColor(station.lineNo))));
                        } else {
                            tvLine.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.shapie_line_code),
                                    Color.parseColor("#D9E2E8")));
                        }
                        layLines.addView(tvLine);
                    }
                }

                // The line-name badge uses the same line colour as the highlighted chip.
                tvLineName.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.bg_tag),
                        context.getResources().getColor(ResourceUtils.getLineColor(station.lineNo))));

                cdLeft.setOnCountdownEndListener(cv -> {
                    cv.setVisibility(View.GONE);
                    tvLeftNoRun.setVisibility(View.VISIBLE);
                });
                cdRight.setOnCountdownEndListener(cv -> {
                    cv.setVisibility(View.GONE);
                    tvRightNoRun.setVisibility(View.VISIBLE);
                });

                List<StationFirstLastModel> stationFirstLastDetailModelList = station.stationFirstLastDetailModelList;
                // Needs at least two entries, one per direction. With one entry or none, both
                // sides fall back to "--" and the send_out text.
                if (stationFirstLastDetailModelList != null && stationFirstLastDetailModelList.size() > 1) {

                    // Each entry updates only the side whose string matches its upDown. An entry
                    // matching neither string changes nothing.
                    for (StationFirstLastModel item : stationFirstLastDetailModelList) {

                        // Directions are matched against the text_shijjc (left) and text_shijjr
                        // (right) strings. The countdown is always hidden on these pages. The
                        // no-run text shows either the bingling wording or send_out.
                        if (TextUtils.equals(item.upDown, ArriveTimeHomeViewNew3.this.getResources().getString(R.string.text_shijjc))) {
                            if (TextUtils.isEmpty(item.lastStName)) {
                                SetStringUtils.setTextString(tvLeftDest, getResources().getString(R.string.noDest));
                            } else {
                                SetStringUtils.setTextString(tvLeftDest, item.lastStName);
                            }
                            cdLeft.setVisibility(View.GONE);
                            tvLeftNoRun.setVisibility(View.VISIBLE);
                            // isServiceOver sorts and fills this entry's firstLastTimeModelList in
                            // place each time a page is instantiated.
                            if (isServiceOver(item.firstLastTimeModelList)) {
                                tvLeftNoRun.setText(getResources().getString(R.string.bingling));
                            } else {
                                tvLeftNoRun.setText(getResources().getString(R.string.send_out));
                            }
                            tvLeftNoRun.setTextColor(ArriveTimeHomeViewNew3.this.getContext().getResources().getColor(R.color.font_gray_8));
                        }
                        if (TextUtils.equals(item.upDown, ArriveTimeHomeViewNew3.this.getResources().getString(R.string.text_shijjr))) {
                            if (TextUtils.isEmpty(item.lastStName)) {
                                SetStringUtils.setTextString(tvRightDest, getResources().getString(R.string.noDest1));
                            } else {
                                SetStringUtils.setTextString(tvRightDest, item.lastStName);
                            }
                            cdRight.setVisibility(View.GONE);
                            tvRightNoRun.setVisibility(View.VISIBLE);
                            if (isServiceOver(item.firstLastTimeModelList)) {
                                tvRightNoRun.setText(getResources().getString(R.string.bingling));
                            } else {
                                tvRightNoRun.setText(getResources().getString(R.string.send_out));
                            }

                            tvRightNoRun.setTextColor(ArriveTimeHomeViewNew3.this.getContext().getResources().getColor(R.color.font_gray_8));


                        }

                    }
                } else {
                    // Fallback for missing first/last data: no destination, no countdown, and the
                    // send_out status in grey.
                    SetStringUtils.setTextString(tvLeftDest, "--");
                    cdLeft.setVisibility(View.GONE);
                    tvLeftNoRun.setVisibility(View.VISIBLE);
                    tvLeftNoRun.setText(getResources().getString(R.string.send_out));
                    tvLeftNoRun.setTextColor(ArriveTimeHomeViewNew3.this.getContext().getResources().getColor(R.color.font_gray_8));


                    SetStringUtils.setTextString(tvRightDest, "--");
                    cdRight.setVisibility(View.GONE);
                    tvRightNoRun.setVisibility(View.VISIBLE);
                    tvRightNoRun.setText(getResources().getString(R.string.send_out));
                    tvRightNoRun.setTextColor(ArriveTimeHomeViewNew3.this.getContext().getResources().getColor(R.color.font_gray_8));

                }

                // The left row opens arrival reminders with upOrDown 2 and the right row with
                // upOrDown 1, keyed by this page's line and station number.
                layLeft.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lineNo", station.lineNo);
                        // stationName is read when the row is tapped, so it reflects the latest
                        // bindStation.
                        bundle.putString("stName", stationName);
                        bundle.putInt("upOrDown", 2);
                        bundle.putString("stNo", station.stationNo);
                        IntentNavigator.openArrivalReminding(getContext(), bundle);
                    }
                });
                layRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lineNo", station.lineNo);
                        bundle.putString("stName", stationName);
                        bundle.putInt("upOrDown", 1);
                        bundle.putString("stNo", station.stationNo);
                        IntentNavigator.openArrivalReminding(getContext(), bundle);
                    }
                });
                // The view must be added before it is returned, or ViewPager would track a page
                // that is never drawn.
                container.addView(view);
            } catch (Exception e) {
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not recycled. Each destroyed view is removed and a new one is inflated on
            // the next instantiateItem.
            container.removeView((View) object);
        }

    }

    /**
     * Pages built from StationRunTime entries. They run a countdown per direction toward the first
     * listed arrival, and the chip row and congestion dots come from shared state.
     */
    public class ArrivalPagerAdapter extends PagerAdapter {
        private Context context;
        private List<StationRunTime> runTimes;

        public ArrivalPagerAdapter(Context context, List<StationRunTime> runTimes) {
            super();
            this.context = context;
            this.runTimes = runTimes;
        }

        @Override
        public int getCount() {
            // runTimes comes from bindStation, which installs this adapter only when the list is
            // non-empty.
            return runTimes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.layout_alarm_left_new, null);
            TextView tvLeftDest = (TextView) view.findViewById(R.id.tvLeftDest);
            TextView tvRightDest = (TextView) view.findViewById(R.id.tvRightDest);
            TextView tvLineName = (TextView) view.findViewById(R.id.picker_);
            CountdownViewNormal cdLeft = (CountdownViewNormal) view.findViewById(R.id.tvLeftTime);
            TextView tvLeftNoRun = (TextView) view.findViewById(R.id.tvLeftNoRun);
            CountdownViewNormal cdRight = (CountdownViewNormal) view.findViewById(R.id.tvRightTime);
            TextView tvRightNoRun = (TextView) view.findViewById(R.id.tvRightNoRun);
            LinearLayout layLeft = (LinearLayout) view.findViewById(R.id.layLeft);
            LinearLayout layRight = (LinearLayout) view.findViewById(R.id.layRight);
            LinearLayout layLines = (LinearLayout) view.findViewById(R.id.layLines);
            TextView tvLeftMM = (TextView) view.findViewById(R.id.tvLeftMM);
            TextView tvRightMM = (TextView) view.findViewById(R.id.tvRightMM);
            ImageView ivUpLimit = (ImageView) view.findViewById(R.id.ivUpLimit);
            TextView tvUpProgress = (TextView) view.findViewById(R.id.tvUpProgress);
            ImageView ivDownLimit = (ImageView) view.findViewById(R.id.ivDownLimit);
            TextView tvDownProgress = (TextView) view.findViewById(R.id.tvDownProgress);
            TextView tvUpLimit = (TextView) view.findViewById(R.id.tvUpLimit);
            TextView tvDownLimit = (TextView) view.findViewById(R.id.tvDownLimit);

            // StationRunTime carries stationId where StationModel carries stationNo. Congestion
            // matching and the row taps use stationId here.
            final StationRunTime runTime = runTimes.get(position);

            // Congestion dots and line chips are drawn only when lineNos is non-empty. Otherwise
            // those views keep their inflated defaults.
            if (ArriveTimeHomeViewNew3.this.lineNos != null && ArriveTimeHomeViewNew3.this.lineNos.size() > 0) {
                int upFound = 0, downFound = 0;
                if (ArriveTimeHomeViewNew3.this.congestionList != null) {
                    for (StationCongestionModel congestionModel : ArriveTimeHomeViewNew3.this.congestionList) {
                        // The same matching rule as the line pages. Every entry for this stationId
                        // sets both labels, and the direction text selects which dot it colours.
                        if (StringUtils.equals(congestionModel.stationId, runTime.stationId)) {

                            tvUpLimit.setText(congestionModel.lineCongestion);
                            tvDownLimit.setText(congestionModel.lineCongestion);
                            if (StringUtils.equals("上行", congestionModel.directionNew)) {
                                ArriveTimeHomeViewNew3.this.setLimit(congestionModel.congestionColor, congestionModel.free, congestionModel.frameColor, ivUpLimit, tvUpProgress);
                                upFound = 1;
                            } else if (StringUtils.equals("下行", congestionModel.directionNew)) {
                                downFound = 1;
                                ArriveTimeHomeViewNew3.this.setLimit(congestionModel.congestionColor, congestionModel.free, congestionModel.frameColor, ivDownLimit, tvDownProgress);
                            }
                        }
                    }
                    if (upFound == 0) {
                        ArriveTimeHomeViewNew3.this.setLimit("", "0%", "", ivUpLimit, tvUpProgress);
                    }
                    if (downFound == 0) {
                        ArriveTimeHomeViewNew3.this.setLimit("", "0%", "", ivDownLimit, tvDownProgress);
                    }
                } else {
                    ArriveTimeHomeViewNew3.this.setLimit("", "0%", "", ivUpLimit, tvUpProgress);
                    ArriveTimeHomeViewNew3.this.setLimit("", "0%", "", ivDownLimit, tvDownProgress);
                }

                layLines.removeAllViews();
                for (String lineNo : ArriveTimeHomeViewNew3.this.lineNos) {
                    TextView tvLine = new TextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 24), DensityUtil2.dpToPx(context, 24));
                    params.leftMargin = DensityUtil2.dpToPx(context, 6);
                    // This plain background is replaced a few lines below by the tinted one.
                    tvLine.setBackgroundResource(R.drawable.shapie_line_code);
                    tvLine.setTextColor(context.getResources().getColor(R.color.texiao_color));
                    tvLine.setText(ResourceUtils.getLineNo(lineNo));
                    tvLine.setGravity(Gravity.CENTER);
                    tvLine.setLayoutParams(params);
                    tvLine.setTag(lineNo);
                    tvLine.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String lineNo = (String) v.getTag();
                            for (int i = 0; i < ArriveTimeHomeViewNew3.this.lineNos.size(); i++) {
                                if (ArriveTimeHomeViewNew3.this.lineNos.get(i).equals(lineNo)) {
                                    viewPager.setCurrentItem(i);
                                    break;
                                }
                            }
                        }
                    });
                    if (lineNo.equals(runTime.lineNo)) {
                        tvLine.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.shapie_line_code),
                                context.getResources().getColor(ResourceUtils.getLineColor(runTime.lineNo))));
                    } else {
                        tvLine.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.shapie_line_code),
                                Color.parseColor("#D9E2E8")));
                    }
                    layLines.addView(tvLine);
                }
            }

            tvLineName.setText(ResourceUtils.getLineName(runTime.lineNo));
            tvLineName.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.bg_tag),
                    context.getResources().getColor(ResourceUtils.getLineColor(runTime.lineNo))));

            // The left countdown is paired with tvRightMM and the right countdown with tvLeftMM.
            // When a countdown ends, its paired label is hidden and the no-run text is shown.
            cdLeft.setOnCountdownEndListener(cv -> {
                cv.setVisibility(View.GONE);
                tvLeftNoRun.setVisibility(View.VISIBLE);
                tvRightMM.setVisibility(View.GONE);
            });
            cdRight.setOnCountdownEndListener(cv -> {
                cv.setVisibility(View.GONE);
                tvRightNoRun.setVisibility(View.VISIBLE);
                tvLeftMM.setVisibility(View.GONE);
            });
            // Only the first entry of the up-direction list is used, and it drives the left side.
            // A missing or empty list shows "--" and send_out.
            if (runTime.upStationDetail != null && runTime.upStationDetail.detailModelList != null && runTime.upStationDetail.detailModelList.size() > 0) {

                DetailModel detailModel = runTime.upStationDetail.detailModelList.get(0);
                SetStringUtils.setTextString(tvLeftDest, detailModel.endStation);
                // The countdown length is the millisecond difference between the server's
                // currentTime and the train's arriveTime, both computed by DateUtil2.
                cdLeft.start(DateUtil2.getDateTimeDiffMillis(runTime.currentTime, detailModel.arriveTime));
                tvRightMM.setVisibility(View.VISIBLE);
                long leftTime = DateUtil2.getDateTimeDiffMillis(runTime.currentTime, detailModel.arriveTime);
                // The same difference is computed again. A result of zero or less replaces the
                // countdown with the no-run text and hides its paired label.
                if (leftTime <= 0) {
                    cdLeft.setVisibility(View.GONE);
                    tvLeftNoRun.setVisibility(View.VISIBLE);
                    tvRightMM.setVisibility(View.GONE);
                }
                // An empty arriveTime sets the send_out text, but on this side the no-run view is
                // then hidden.
                if (TextUtils.isEmpty(detailModel.arriveTime)) {
                    tvLeftNoRun.setText(getResources().getString(R.string.send_out));
                    tvLeftNoRun.setTextColor(ArriveTimeHomeViewNew3.this.getContext().getResources().getColor(R.color.font_gray_8));
                    tvLeftNoRun.setVisibility(View.GONE);
                }
            } else {
                // tvLeftNoRun is shown with send_out, and both the countdown and its paired label
                // are hidden.
                SetStringUtils.setTextString(tvLeftDest, "--");
                tvLeftNoRun.setText(getResources().getString(R.string.send_out));
                tvLeftNoRun.setVisibility(View.VISIBLE);
                tvRightMM.setVisibility(View.GONE);
                tvLeftNoRun.setTextColor(ArriveTimeHomeViewNew3.this.getContext().getResources().getColor(R.color.font_gray_8));
                cdLeft.setVisibility(View.GONE);
            }

            // The right side mirrors the left one using the down-direction list. Here an empty
            // arriveTime leaves the no-run text visible.
            if (runTime.downStationDetail != null && runTime.downStationDetail.detailModelList != null && runTime.downStationDetail.detailModelList.size() > 0) {
                DetailModel detailModel = runTime.downStationDetail.detailModelList.get(0);
                SetStringUtils.setTextString(tvRightDest, detailModel.endStation);
                cdRight.start(DateUtil2.getDateTimeDiffMillis(runTime.currentTime, detailModel.arriveTime));
                tvLeftMM.setVisibility(View.VISIBLE);
                long rightTime = DateUtil2.getDateTimeDiffMillis(runTime.currentTime, detailModel.arriveTime);
                // A result of zero or less hides the right countdown and its paired tvLeftMM, and
                // shows the no-run text.
                if (rightTime <= 0) {
                    cdRight.setVisibility(View.GONE);
                    tvRightNoRun.setVisibility(View.VISIBLE);
                    tvLeftMM.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(detailModel.arriveTime)) {
                    tvRightNoRun.setText(getResources().getString(R.string.send_out));
                    tvRightNoRun.setTextColor(ArriveTimeHomeViewNew3.this.getContext().getResources().getColor(R.color.font_gray_8));

                    tvLeftMM.setVisibility(View.GONE);
                }
            } else {
                SetStringUtils.setTextString(tvRightDest, "--");
                tvRightNoRun.setText(getResources().getString(R.string.send_out));
                tvRightNoRun.setVisibility(View.VISIBLE);
                tvLeftMM.setVisibility(View.GONE);
                tvRightNoRun.setTextColor(ArriveTimeHomeViewNew3.this.getContext().getResources().getColor(R.color.font_gray_8));

                cdRight.setVisibility(View.GONE);
            }

            // The left row passes upOrDown 2 and the right row 1, matching the line pages. Here
            // the station key is stationId.
            layLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lineNo", runTime.lineNo);
                    bundle.putString("stName", stationName);
                    bundle.putInt("upOrDown", 2);
                    bundle.putString("stNo", runTime.stationId);
                    IntentNavigator.openArrivalReminding(getContext(), bundle);
                }
            });
            layRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lineNo", runTime.lineNo);
                    bundle.putString("stName", stationName);
                    bundle.putInt("upOrDown", 1);
                    bundle.putString("stNo", runTime.stationId);
                    IntentNavigator.openArrivalReminding(getContext(), bundle);
                }
            });
            // Unlike the line adapter, no try block surrounds this method, so an exception during
            // binding propagates to ViewPager.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each destroyed page is removed, and a new one is inflated when the page comes back.
            container.removeView((View) object);
        }

    }

    /**
     * Gives each first/last model comparable millisecond times by attaching a fixed base day to
     * its HH:mm:ss strings. Times starting with "00" go on the following day so that
     * after-midnight times sort after late-evening ones. The list is changed in place and returned
     * as the same instance.
     */
    private List<FirstLastTimeModel> fillTimeMillis(List<FirstLastTimeModel> models) {
        if (models != null) {
            for (FirstLastTimeModel item : models) {
                // Example: startTime "05:30:00" goes on the base day and endTime "00:15:00" on the
                // next day, so the end millis exceed the start millis by 18 h 45 min.
                if (item.startTime.startsWith("00")) {
                    item.start = "2018-12-21 " + item.startTime;
                } else {
                    item.start = "2018-12-20 " + item.startTime;
                }

                if (item.endTime.startsWith("00")) {
                    item.end = "2018-12-21 " + item.endTime;
                } else {
                    item.end = "2018-12-20 " + item.endTime;
                }

                // Both strings must match "yyyy-MM-dd HH:mm:ss". startTime and endTime are
                // dereferenced without null checks.
                item.startTimeMillies = DateUtil2.parseDate(item.start, "yyyy-MM-dd HH:mm:ss").getTime();
                item.endTimeMillies = DateUtil2.parseDate(item.end, "yyyy-MM-dd HH:mm:ss").getTime();
            }
        }
        return models;
    }

    /**
     * Colours a congestion dot and sets its percentage text. color1 is the fill and color2 the
     * 2-pixel stroke. An empty colour falls back to texiao_color for the fill and white for the
     * stroke.
     */
    public void setLimit(String color1, String progress, String color2, ImageView imageView, TextView textView) {
        try {
            // mutate() gives this dot its own drawable state, so tinting one dot does not recolour
            // others that share the low_congestion resource.
            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.low_congestion).mutate();
            if (!TextUtils.isEmpty(color1)) {
                // Color.parseColor accepts forms such as "#RRGGBB". Any other string throws, the
                // catch below leaves the background unchanged, and the text is still set.
                drawable.setColor(Color.parseColor(color1));
            } else {
                drawable.setColor(getContext().getResources().getColor(R.color.texiao_color));
            }
            if (!TextUtils.isEmpty(color2)) {
                drawable.setStroke(2, Color.parseColor(color2));
            } else {
                drawable.setStroke(2, getContext().getResources().getColor(R.color.white));
            }
            imageView.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try block, so the progress text is shown even when the colours fail to
        // parse.
        textView.setText(progress);
    }

    /**
     * Whether the current time lies outside the line's service hours.
     */
    public boolean isServiceOver(List<FirstLastTimeModel> models) {
        // Tells whether service is over, from the first/last-train models of one direction.
        // Null or empty input gives false. The caller's list gets its millisecond fields filled
        // and is left re-sorted by end time.
        List<FirstLastTimeModel> lastTimeModels = fillTimeMillis(models);
        // fillTimeMillis returns the same list, so models and lastTimeModels refer to one list,
        // and both sorts below reorder the caller's data.
        boolean serviceOver = false;
        if (lastTimeModels != null && lastTimeModels.size() > 0) {
            // The first sort is ascending by start millis, which puts the earliest first train at
            // index 0.
            Collections.sort(models, new Comparator() {
                public int compareStartTime(FirstLastTimeModel o1, FirstLastTimeModel o2) {

                    // The long difference is cast to int for the comparison result.
                    return (int) (o1.startTimeMillies - o2.startTimeMillies);
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareStartTime((FirstLastTimeModel) o1, ((FirstLastTimeModel) o2));
                }
            });
            // The raw HH:mm:ss string is taken, not the prefixed one, because isTimeInRange
            // receives the time-of-day strings.
            String earlyStartTime = models.get(0).startTime;
            // The second sort is descending by end millis. With ends "23:00:00" and "00:15:00",
            // the latter is on the next day, sorts first, and becomes latestEndTime.
            Collections.sort(models, new Comparator() {
                public int compareEndTime(FirstLastTimeModel o1, FirstLastTimeModel o2) {

                    return (int) (o2.endTimeMillies - o1.endTimeMillies);
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareEndTime((FirstLastTimeModel) o1, ((FirstLastTimeModel) o2));
                }
            });
            String latestEndTime = models.get(0).endTime;

            // Service over is reported exactly when the earliest start and latest end do not form a
            // range for isTimeInRange.
            if (DateUtil2.isTimeInRange(earlyStartTime, latestEndTime)) {
                serviceOver = false;
            } else {
                serviceOver = true;
            }
        }
        // Stays false when the list is null or empty, so missing data shows the send_out text
        // rather than the bingling text.
        return serviceOver;
    }

    /**
     * The payload stored as a view tag on the three status icons. showAlarm shows title in tvAlarm
     * and opens url on click when it is non-empty.
     */
    class BannerTag {
        public String title;
        public String url;
    }

}
