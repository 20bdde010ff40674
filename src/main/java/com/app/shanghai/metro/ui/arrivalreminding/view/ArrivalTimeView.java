/*
 * Shows the next trains at one station as swipeable countdown pages and keeps a shared list of
 * train entries in step with the selected page. The run-time overload of setValue picks the
 * arrival list for one line and direction, carries over earlier fetched train data by index, pads
 * the list to three pages and attaches a fresh pager adapter. The train-detail overload of
 * setValue copies group ids onto those entries by index and requests congestion and temperature
 * for each, rebuilding the adapter once the requests complete. Selecting a page, or finishing a
 * load, links the matching TrainDetail to the shown entry, refreshes the outside list adapter and,
 * on page selection, reports the group id to the registered listener.
 */
package com.app.shanghai.metro.ui.arrivalreminding.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.countdownview.CountdownView;
import com.app.shanghai.library.countdownview.CountdownConfig;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.DetailModelList;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.TrainDetailGetRes;
import com.app.shanghai.metro.ui.arrivalreminding.ArrivalMultipleItemAdapter;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageViewNew;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * Both setValue overloads and the page listener share detailModels and currentPosition, and each
 * adapter rebuild reuses that list and returns to the stored page, so the visible page survives
 * data refreshes.
 */
public class ArrivalTimeView extends LinearLayout {
    private UltraViewPager pager;
    /**
     * One entry per pager page; after the run-time setValue this refers to whichever direction
     * list it adopted last.
     */
    private List<DetailModel> detailModels;
    private ArrivalPagerAdapter adapter;
    private String stationId;
    private int direction;
    /**
     * Reference time for every countdown, taken from the last StationRunTime read in the run-time
     * setValue.
     */
    private String currentTime;
    private List<TrainDetail> trainDetails;
    /**
     * Page last selected; restored with setCurrentItem whenever a new adapter is attached.
     */
    private int currentPosition;
    private String stationCodes;
    private CarriageViewNew carriageView;
    private List<StationTrainFreeRspModel> freeTrainModels;
    private ArrivalMultipleItemAdapter multipleItemAdapter;

    public ArrivalTimeView(Context context) {
        super(context);
        initView();
    }

    public ArrivalTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Must be set before any adapter is attached, because instantiating page 0 always writes a
     * title to this view.
     */
    public void setCarriageViewNew(CarriageViewNew carriageView) {
        this.carriageView = carriageView;
    }

    private boolean firstLoad = true;
    // Page views are cached and reused for the first three positions
    private View firstPageView;
    private View secondPageView;
    private View thirdPageView;

    private MetroRepository service;

    private MetroRepository trainService;

    /**
     * Runs from both constructors: inflates the pager layout, sets a 10 dp gap between pages and a
     * height that follows page content, and starts with an empty model list so later size checks
     * see a list rather than null.
     */
    public void initView() {
        if (service == null) {
            service = new MetroRepository(getContext());
        }

        inflate(getContext(), R.layout.view_arrivaltime_layout, this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setClipChildren(false);
        pager = ((UltraViewPager) findViewById(R.id.car_guide_view_pager));
        pager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        pager.setHGap(DensityUtil2.dip2px(getContext(), 10.0F));
        pager.setAutoMeasureHeight(true);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page is recorded first, so a later adapter rebuild returns here even if the
                // size check fails. The listener receives the id returned by selectDetailModel,
                // which is empty when no TrainDetail matches.
                try {
                    currentPosition = position;
                    if (detailModels.size() > position) {
                        DetailModel m = detailModels.get(position);
                        String groupId = selectDetailModel(m);
                        if (detailSelectListener != null) {
                            detailSelectListener.onDetailSelected(groupId, position);
                        }
                    }
                } catch (Exception ex) {
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        detailModels = new ArrayList<>();
        trainService = new MetroRepository(getContext());

    }

    /**
     * Stores the train list and the station codes, then fetches per-train details for the
     * pages already loaded.
     */
    public void setValue(List<TrainDetail> trainDetails, String stationCodes,
                         ArrivalMultipleItemAdapter itemAdapter) {
        this.trainDetails = trainDetails;
        this.stationCodes = stationCodes;
        multipleItemAdapter = itemAdapter;
        loadTrainDetails();
    }

    /**
     * Returns without doing anything while either list is null, which is the case until setValue
     * has supplied trainDetails.
     */
    public void loadTrainDetails() {
        if (detailModels == null || trainDetails == null)
            return;

        // Group ids are matched by position: page i takes the id of trainDetails entry i. Pages
        // past the end keep their old id, e.g. with 3 pages and 2 details, page 2 keeps whatever
        // id it had.
        for (int i = 0; i < detailModels.size(); i++) {
            DetailModel m = detailModels.get(i);
            if (trainDetails.size() > i) {
                m.trainGroupId = trainDetails.get(i).trainGroupId;
            }
        }

        // Only entries with a group id are requested. If none qualifies the stream completes at
        // once, and onComplete still rebuilds the adapter with the current data.
        Observable.fromIterable(detailModels)
                .filter(new Predicate<DetailModel>() {
                    @Override
                    public boolean test(DetailModel m) throws Exception {
                        return !TextUtils.isEmpty(m.trainGroupId);
                    }
                })
                .flatMap(new Function<DetailModel, ObservableSource<TrainDetailGetRes>>() {
                    @Override
                    public ObservableSource<TrainDetailGetRes> apply(DetailModel m) throws Exception {
                        // Clears the old values before the request; the reply then fills this
                        // model.
                        m.weight = "";
                        m.congestion = "";
                        m.temp = "";
                        // flatMap merges the replies, so they may arrive in any order; each map
                        // closure writes to its own model m, so the order does not matter. Only
                        // the first trainModelList entry is read, and an empty or null reply
                        // leaves congestion and temp as the empty strings set above.
                        return Observable.wrap(trainService.observeTrainDetail(m.trainGroupId))
                                .map(res -> {
                                    if (res != null && res.trainModelList != null && res.trainModelList.size() > 0) {
                                        m.congestion = res.trainModelList.get(0).congestion;
                                        m.temp = res.trainModelList.get(0).temp;
                                    }
                                    return res;
                                });
                    }
                })
                .map(new Function<TrainDetailGetRes, List<DetailModel>>() {
                    @Override
                    public List<DetailModel> apply(TrainDetailGetRes res) throws Exception {
                        // Each response was already written to the model that requested it in
                        // flatMap. Models without a group id keep their old values, since only
                        // filtered models were cleared there.
                        return detailModels;
                    }
                })
                .subscribe(new Observer<List<DetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<DetailModel> m) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // Runs only after every request has finished; a failing request goes to
                    // onError, which does nothing, so in that case the adapter is not rebuilt
                    // here.
                    @Override
                    public void onComplete() {


                        try {

                            // This adapter also holds trainDetails; attaching it makes the pager
                            // create its pages again with the refreshed congestion and
                            // temperature.
                            adapter = new ArrivalPagerAdapter(getContext(), detailModels, trainDetails);
                            pager.setAdapter(adapter);
                            pager.setCurrentItem(currentPosition);

                            firstLoad = false;

                            // Re-applies the selection for the restored page, which relinks its
                            // TrainDetail and refreshes the outside list but does not call
                            // detailSelectListener.
                            int position = currentPosition;
                            if (detailModels != null && detailModels.size() > position) {
                                DetailModel m = detailModels.get(position);
                                selectDetailModel(m);
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
    }

    /**
     * Links the selected entry to every TrainDetail with the same group id, marks it with isBirght
     * and clears detailModel on all others. Example: details with ids A and B and a selected model
     * with id B leave A unlinked, link B, and return B; the result is empty when trainDetails is
     * null or nothing matches.
     */
    public String selectDetailModel(DetailModel selectedModel) {

        String gid = "";
        try {
            if (trainDetails != null) {

                for (TrainDetail d : trainDetails) {

                    if (StringUtils.equals(d.trainGroupId, selectedModel.trainGroupId)) {
                        d.detailModel = selectedModel;
                        if (d.detailModel != null) {
                            d.detailModel.isBirght = true;
                            gid = d.detailModel.trainGroupId;
                        }
                    } else {
                        d.detailModel = null;
                    }
                }

                // Redrawn after the links change; skipped when setValue was given no item adapter.
                if (multipleItemAdapter != null) {
                    multipleItemAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
        }

        return gid;
    }

    /**
     * Rebuilds the pages from the run-time response; arrival time and end station are cleared
     * first, so an entry not replaced below shows the nearest-station text.
     */
    public void setValue(List<StationRunTimeModelList> modelLists, String lineNo, int direction, String stationId,
                         String stationCodes, List<StationTrainFreeRspModel> freeTrainModels) {

        try {
            this.stationId = stationId;
            this.direction = direction;
            this.stationCodes = stationCodes;
            this.freeTrainModels = freeTrainModels;

            // The clearing acts on the current list; if a matching direction list is found it
            // replaces this list, otherwise these cleared entries are what the pages show.
            if (detailModels != null) {
                for (DetailModel m : detailModels) {
                    m.arriveTime = null;
                    m.endStation = "";
                }
            }

            if (modelLists != null && modelLists.size() > 0) {

                for (StationRunTimeModelList model : modelLists) {
                    List<StationRunTime> models = model.stationRunTimes;
                    if (models != null && models.size() > 0) {

                        for (StationRunTime m : models) {
                            // Overwritten for every run-time record, matching line or not, so the
                            // last record read sets the countdown reference.
                            currentTime = m.currentTime;
                            if (m.lineNo.equals(lineNo)) {
                                DetailModelList dm;
                                // Direction 1 takes the down-line list; any other value takes the
                                // up-line list.
                                if (direction == 1) {
                                    dm = m.downStationDetail;
                                } else {
                                    dm = m.upStationDetail;
                                }

                                if (dm != null) {

                                    // Copies fetched data from the old entry at the same index, so
                                    // a refresh keeps congestion, temperature, weight and group id
                                    // until loadTrainDetails fetches again. Example: an old list
                                    // of 3 and a new list of 4 copy into indices 0 to 2; index 3
                                    // starts without them.
                                    for (int i = 0; i < dm.detailModelList.size(); i++) {
                                        DetailModel d = dm.detailModelList.get(i);
                                        if (detailModels.size() > i) {
                                            d.temp = detailModels.get(i).temp;
                                            d.congestion = detailModels.get(i).congestion;
                                            d.weight = detailModels.get(i).weight;
                                            d.trainGroupId = detailModels.get(i).trainGroupId;
                                        }
                                    }
                                    // From here detailModels is the response's own list object, so
                                    // the padding below adds to it; a later matching record
                                    // replaces it again.
                                    detailModels = dm.detailModelList;
                                }

                            }
                        }
                    }
                }

            }

            // Pads to three pages: with one entry the first two passes each add one and the third
            // adds none; with three or more nothing is added.
            for (int i = 0; i < 3; i++) {
                if (detailModels.size() < 3) {
                    detailModels.add(new DetailModel());
                }
            }

            // Built without trainDetails; a new adapter replaces the old one and currentPosition
            // restores the page the user was on.
            adapter = new ArrivalPagerAdapter(getContext(), detailModels);
            pager.setAdapter(adapter);
            pager.setCurrentItem(currentPosition);

        } catch (Exception ex) {

        }

    }

    private DetailSelectListener detailSelectListener;

    /**
     * Despite the name this only stores the receiver of page selections; the pager's own listener
     * from initView calls it.
     */
    public void setOnPageChangeListener(
            DetailSelectListener l) {
        this.detailSelectListener = l;
    }

    public interface DetailSelectListener {
        void onDetailSelected(String groupId, int position);
    }

    /**
     * Builds one countdown page per DetailModel; because pages 0 to 2 reuse views, every widget's
     * visibility and text is set on each call.
     */
    public class ArrivalPagerAdapter extends PagerAdapter {

        private List<DetailModel> models;
        private Context context;
        private List<TrainDetail> trainDetails;

        public ArrivalPagerAdapter(Context context, List<DetailModel> models) {
            this.context = context;
            this.models = models;
        }

        public ArrivalPagerAdapter(Context context, List<DetailModel> models, List<TrainDetail> trainDetails) {
            this.context = context;
            this.models = models;
            this.trainDetails = trainDetails;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = null;
            if (position == 0) {
                if (firstPageView == null) {
                    firstPageView = View.inflate(context, R.layout.item_main_page_time_view, null);
                }
                view = firstPageView;
            } else if (position == 1) {
                if (secondPageView == null) {
                    secondPageView = View.inflate(context, R.layout.item_main_page_time_view, null);
                }
                view = secondPageView;
            } else if (position == 2) {
                if (thirdPageView == null) {
                    thirdPageView = View.inflate(context, R.layout.item_main_page_time_view, null);
                }
                view = thirdPageView;
            } else {
                view = View.inflate(context, R.layout.item_main_page_time_view, null);
            }

            TextView indexTextView = view.findViewById(R.id.time_view_index_text_view);
            TextView stateTextView = view.findViewById(R.id.time_view_freeze_status_text_view);
            CountdownView countdownView = view.findViewById(R.id.time_view_timer_view);
            TextView cutOffTextView = view.findViewById(R.id.time_view_cut_off_text_view);
            // Each page uses the same layout, so these lookups find the same widgets in whichever
            // cached view was picked above. A position of 3 or more gets a freshly inflated view.
            TextView timeTextView = view.findViewById(R.id.time_view_message_text_view);
            TextView congestionTextView = view.findViewById(R.id.time_view_passenger_load_text_view);
            TextView tempTextView = view.findViewById(R.id.time_view_temp_text_view);

            TextView stationView = view.findViewById(R.id.time_view_terminating_station_text_view);

            final DetailModel m = models.get(position);
            // The gap from currentTime to this train's arrival, in milliseconds as passed to the
            // timer.
            long leftTime = DateUtil2.getDateTimeDiffMillis(currentTime, m.arriveTime);
            // Three cases follow: a difference of exactly 1 shows a gray "--", a gap
            // createCountdownFormat rejects shows the arriving text, and any other gap starts the
            // timer.
            if (leftTime == 1l) {
                stationView.setVisibility(VISIBLE);
                timeTextView.setVisibility(VISIBLE);
                countdownView.setVisibility(GONE);
                stationView.setText("--");
                stationView.setTextColor(getResources().getColor(R.color.fill_gray_color));
                // Only page 0 sets the shared carriage title, so the title follows the first
                // train.
                if (position == 0) {
                    carriageView.setTitle(context.getResources().getString(R.string.car_this_train_end));
                }
            } else if (createCountdownFormat(leftTime) == null) {
                // Reached for a gap of zero or less, e.g. 0 or -5000, when the train is due or
                // past due.
                stationView.setVisibility(VISIBLE);
                timeTextView.setVisibility(GONE);
                countdownView.setVisibility(GONE);
                stationView.setText(getResources().getString(R.string.main_station_arrival_arriving));
                if (position == 0) {
                    carriageView.setTitle(context.getResources().getString(R.string.car_guide_tip));
                }
                stationView.setTextColor(getResources().getColor(R.color.main_blue_color));
            } else {
                stationView.setVisibility(GONE);
                if (position == 0) {
                    carriageView.setTitle(context.getResources().getString(R.string.car_this_train_end));
                }
                timeTextView.setVisibility(VISIBLE);
                countdownView.setVisibility(VISIBLE);
                // Counts down from leftTime; destroyItem stops the timer when the page leaves the
                // pager.
                countdownView.start(leftTime);

                // When the timer reaches zero the page switches to the arriving layout without a
                // rebuild: timer and time text hidden, station text shown, and page 0 sets the
                // guide title.
                countdownView.setOnCountdownEndListener(end -> {
                    end.setVisibility(GONE);
                    stationView.setVisibility(VISIBLE);

                    if (position == 0) {
                        carriageView.setTitle(context.getResources().getString(R.string.car_guide_tip));
                    }

                    timeTextView.setVisibility(GONE);
                });
            }

            // Entries cleared by setValue or added as padding have no end station, so they hide
            // the index label and show the nearest-station text.
            if (!TextUtils.isEmpty(m.endStation)) {
                cutOffTextView.setText(m.endStation);
                indexTextView.setVisibility(VISIBLE);
            } else {
                indexTextView.setVisibility(GONE);
                cutOffTextView.setText(getResources().getString(R.string.main_near_station));
            }

            // English labels exist only for positions 0 to 2; a fourth or later page gets an empty
            // label. Other languages build the label from position + 1, so position 0 reads as
            // train 1.
            if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                String indexString = "";
                switch (position) {
                    case 0:
                        indexString = "1st train";
                        break;
                    case 1:
                        indexString = "2nd train";
                        break;
                    case 2:
                        indexString = "3rd train";
                        break;
                }

                stateTextView.setText(indexString);
            } else {
                stateTextView.setText("第" + (position + 1) + "列车");
            }

            // Both values are always written, with a placeholder when missing, because cached
            // views are reused.
            congestionTextView.setText(!TextUtils.isEmpty(m.congestion) ? m.congestion : "--");
            // Example: a temp of 26 shows as 体感26℃; an empty temp shows "--".
            tempTextView.setText(!TextUtils.isEmpty(m.temp) ? "体感" + m.temp + "℃" : "--");

            // A cached view can only be added after destroyItem has removed it, since Android
            // rejects adding a view that already has a parent.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Stops the page's timer before removal so a cached view does not keep counting while
            // off screen, then detaches it so it can be added again.
            CountdownView countdownView = ((View) object).findViewById(R.id.time_view_timer_view);
            countdownView.stop();
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every notifyDataSetChanged destroy and recreate all pages, so reused views get
            // fresh data.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Returns null when no time is left, i.e. the train is arriving
        public CountdownConfig.Builder createCountdownFormat(long leftTime) {
            // Above one minute only minutes are shown, below it only seconds. Example: 90000 ms
            // gives 90000/1000/60 = 1, so minutes; 45000 ms gives 0, so seconds; 0 or less leaves
            // the builder null, which instantiateItem treats as arriving.
            CountdownConfig.Builder builder = null;
            if (leftTime > 0L) {
                if (leftTime / 1000L / 60L > 0L) {
                    builder = new CountdownConfig.Builder();
                    builder.setShowSecond(Boolean.valueOf(false)).setShowMinute(Boolean.valueOf(true));
                } else if (leftTime / 1000L / 60L == 0L) {
                    builder = new CountdownConfig.Builder();
                    builder.setShowSecond(Boolean.valueOf(true)).setShowMinute(Boolean.valueOf(false));
                }
            }
            return builder;
        }
    }
}
