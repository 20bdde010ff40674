/*
 * Shows live status for one metro train and drives the view's contract callbacks. initData reads
 * the train, line, direction and carriage from the launching bundle and asks the presenter for the
 * train's carriage list. Each onResume asks the presenter to poll run time and restarts a timer
 * that alternates the next-station and direction labels. The presenter answers through
 * showEndStation, showStationList, showArrival, showAdvertisement and showUpDown, which share the
 * arrived, arriveStationName, stations and upOrDown fields to choose between countdown,
 * not-departed and arrived layouts and between background image and video. The static timers are
 * cancelled in onPause, and the station reminder preference is cleared in onDestroy.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.countdownview.CountdownConfig;
import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.video2.JzvdStd;
import com.app.shanghai.library.video2.VideoDataSource;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrailDetailModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.spmodel.TrainRemindModel;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.TrainRemindDialog;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountChangeDirectionUtil;
import com.app.shanghai.metro.utils.TimeCountTrainUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.utils.TimeIntervalUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.MessageTrainDialog;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 列车详情
 */
public class TrainDetailNewActivity extends BaseActivity implements CountdownViewNormal.OnCountdownEndListener, TrainDetailContract.TrainDetailContractView {

    /**
     * Countdown to arrival, made visible only in showArrival's positive-time branch and hidden
     * again by onEnd.
     */
    @BindView(R.id.cv_time)
    CountdownViewNormal cvTime;
    /**
     * Current or next station name, set by showEndStation and shown on even ticks of the direction
     * switch.
     */
    @BindView(R.id.tv_st_name)
    TextView tvStName;
    /**
     * Direction label, shown only on odd ticks of the direction switch together with
     * tvDirectionStName.
     */
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    /**
     * Takes remindView.getLastStation() on each odd tick, so it tracks the remind view rather than
     * any field of this class.
     */
    @BindView(R.id.tv_direction_st_name)
    TextView tvDirectionStName;
    @BindView(R.id.tv_st_no)
    TextView tvStNo;
    /**
     * Arrival marker, shown by showArrival's arrived branch and by onEnd.
     */
    @BindView(R.id.tv_arrived)
    TextView tvArrived;
    /**
     * Label whose text showArrival and onEnd switch among three strings; it also takes part in the
     * direction switch.
     */
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Shows "--" only while the train has not departed (diffTime -1); hidden in every other state.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_st_name_bottom)
    TextView tvStNameBottom;
    @BindView(R.id.tv_left_tips)
    TextView tvLeftTips;
    @BindView(R.id.tv_right_tips)
    TextView tvRightTips;
    @BindView(R.id.iv_indoor)
    ImageView ivIndoor;
    /**
     * Pre-arrival block, visible while the train is en route or not departed and hidden once it
     * has arrived.
     */
    @BindView(R.id.lay_pre_arrive)
    LinearLayout layPreArrive;
    @BindView(R.id.iv_left_tips)
    ImageView ivLeftTips;
    @BindView(R.id.iv_right_tips)
    ImageView ivRightTips;
    /**
     * Crowding view filled by showArrival; its direction data and line congestion are copied into
     * the in-station navigation bundle.
     */
    @BindView(R.id.carriage_view)
    CarriageViewNew carriageView;
    @BindView(R.id.iv_bgc)
    ImageView ivBgc;
    @BindView(R.id.iv_shadow_top)
    ImageView ivShadowTop;
    @BindView(R.id.iv_shadow_bottom)
    ImageView ivShadowBottom;
    /**
     * Plays one of two local videos chosen by videoType; stopped and released in finish.
     */
    @BindView(R.id.video_view)
    JzvdStd mVideoView;
    /**
     * Receives the station list and arrival state and supplies the last-station text for the
     * direction label.
     */
    @BindView(R.id.remind_view)
    StationRemindView remindView;
    /**
     * Train from the launching bundle; when null, no train list is loaded and no polling starts.
     */
    private TrainDetail trainDetail;
    /**
     * lineNo comes from the bundle, or from the first two characters of trainGroupId when the
     * bundle has none.
     */
    private String lineNo, trainCarriageId, arriveStationName;
    /**
     * Latest arrival flag from showEndStation; showArrival forces the arrived layout whenever it
     * is true.
     */
    private boolean arrived;
    private List<Station> stations;
    /**
     * Travel direction; showArrival reads 1 as down-direction data and any other value as
     * up-direction data.
     */
    private int upOrDown;
    private TrainDetailView detailView;
    /**
     * Filled by injection in initInjector; setPresenter dereferences it, so injection must already
     * have happened.
     */
    TrainDetailPresenterImpl presenter;
    private TrainRemindDialog remindDialog;
    /**
     * Last value passed to showUpDown; "0" selects video.mp4 and anything else, null included,
     * selects videoup.mp4.
     */
    private String videoType;
    private List<TrailDetailModel> trailDetails;
    /**
     * URL of the image last loaded into ivBgc, so a repeated URL is not loaded again.
     */
    private String bgUrl;
    /**
     * Becomes true the first time showEndStation reports arrival and never resets; the timed
     * station-change ad waits for it.
     */
    private boolean arrivedOnce;
    private String endStationName;
    /**
     * Station for which the station-change check last ran, so the check fires once per new station
     * name.
     */
    private String lastStationName;
    /**
     * True while the timed ad is on screen; showAdvertisement leaves view visibility alone until
     * the timer completes.
     */
    private boolean bgcTimerRunning;
    /**
     * Set by showPositionReady; hideLoading only acts while it is true.
     */
    public boolean loading;

    @Override
    public int getContentLayout() {
        return 604242093;
    }

    @Override
    public void initInjector() {
        // The injector fills presenter here, before setPresenter uses it.
        getDataServiceComponent().visitTrainDetailNew(this);
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this activity as the presenter's view so the show* callbacks below reach it.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        ActivityTracker.setStatusBarBackground(this, 604897620);
        ActivityTracker.setStatusBarTranslucent(this);
        // detailView must exist before the presenter calls showStationList or showEndStation, both
        // of which use it.
        detailView = new TrainDetailView(this);
    }

    /**
     * Reads the launch arguments and starts the carriage-list load; polling itself waits for
     * onResume.
     */
    @Override
    public void initData() {
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        trainDetail = (TrainDetail) bundle.getSerializable("trainDetail");
        trainCarriageId = bundle.getString("trainCarriageId");
        lineNo = bundle.getString("lineNo");
        upOrDown = bundle.getInt("upOrDown");
        if (trainDetail != null) {
            if (!TextUtils.isEmpty(trainDetail.trainGroupId)) {
                // Example: trainGroupId "0212345" with no lineNo in the bundle gives lineNo "02";
                // the length check keeps substring(0, 2) in range.
                if (TextUtils.isEmpty(lineNo) && trainDetail.trainGroupId.length() > 2) {
                    lineNo = trainDetail.trainGroupId.substring(0, 2);
                }
                // Ids of two characters or fewer hold only a line code, so neither the list load
                // nor the number label runs for them.
                if (trainDetail.trainGroupId.length() > 2) {//线路+列车id
                    presenter.loadTrainList(trainDetail.trainGroupId);
                    tvStNo.setText(String.format(getString(604569900), trainDetail.trainGroupId));
                }
            }
        }
        // The title is set only when a line is known, either from the bundle or from the id
        // prefix.
        if (!TextUtils.isEmpty(lineNo))
            setActivityTitle(ResourceUtils.getLineName(lineNo));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides the floating view while this screen is in front.
        FloatViewManager.getInstance().hide((Context) this);
        // Polling and the direction switch restart on every resume because onPause cancels their
        // timers.
        if (trainDetail != null && !TextUtils.isEmpty(lineNo)) {//列车识别号可以轮询
            showLoading();
            presenter.pollTrainRunTime(lineNo, trainDetail.trainGroupId, upOrDown);
            startDirectionSwitch();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All four timers are static utilities, so they are cancelled here to stop them firing
        // into a paused screen.
        TimeCountUtil.cancel();
        TimeCountTrainUtil.cancel();
        TimeIntervalUtil.cancel();
        TimeCountChangeDirectionUtil.cancel();
    }

    /**
     * 开始方向轮播
     */
    public void startDirectionSwitch() {
        // Cancelling first stops timers from stacking when this runs again from onResume or from
        // the station-change ad.
        TimeCountChangeDirectionUtil.cancel();
        TimeCountChangeDirectionUtil.interval(10, new TimeCountChangeDirectionUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                try {
                    // Even ticks show the next-station label and name; odd ticks show the
                    // direction and last station. Ticks 0, 1, 2 go next, direction, next.
                    if (number % 2 == 0) {
                        tvDirection.setVisibility(View.INVISIBLE);
                        tvDirectionStName.setVisibility(View.INVISIBLE);
                        tvNext.setVisibility(View.VISIBLE);
                        tvStName.setVisibility(View.VISIBLE);
                    } else {
                        tvDirection.setVisibility(View.VISIBLE);
                        if (remindView != null) {
                            tvDirectionStName.setText(remindView.getLastStation());
                        }
                        tvDirectionStName.setVisibility(View.VISIBLE);
                        tvNext.setVisibility(View.INVISIBLE);
                        tvStName.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The station reminder entry is removed and its background service stopped with the screen.
        SharePreferenceUtils.remove("stationRemind");
        IntentNavigator.stopStationRemind(this);
    }

    @Override
    public void finish() {
        // Video playback is stopped and released when the screen finishes, not in onDestroy.
        super.finish();
        if (mVideoView != null) {
            mVideoView.stopVideo();
            mVideoView.releaseVideo();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the video source from videoType after the activity comes back from the
        // background.
        setupVideo();
    }

    private void setupVideo() {
        VideoDataSource jzDataSource = null;
        try {
            // Picks the local file by videoType; the catch only guards building the source, after
            // which setUp and startVideo still run.
            if (StringUtils.equals("0", videoType)) {
                jzDataSource = new VideoDataSource("video.mp4");
            } else {
                jzDataSource = new VideoDataSource("videoup.mp4");
            }
            jzDataSource.title = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoView.setUp(jzDataSource, 0);
        mVideoView.startVideo();
    }

    @Override
    public void showStationList(ArrayList<Station> sts) {
        // Keeps the list so showEndStation can pass it to both views on later updates.
        this.stations = sts;
        remindView.setValue(sts, arriveStationName, arrived, lineNo, endStationName, upOrDown);
        detailView.setValue(sts, arriveStationName, arrived, upOrDown, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        // Asks the presenter for up/down position data using the new list and the current station.
        presenter.loadUpDownPosition(sts, arriveStationName);
    }

    @Override
    public void showTrainList(List<TrailDetailModel> trailDetailModels) {
        this.trailDetails = trailDetailModels;
        if (!TextUtils.isEmpty(trainCarriageId)) {
            if (trailDetailModels != null) {
                boolean flag = false;
                for (TrailDetailModel model : trailDetailModels) {
                    // Every matching model is passed to selectCarriage, so duplicate carNo values
                    // cause one call each.
                    if (StringUtils.equals(model.carNo, trainCarriageId)) {
                        selectCarriage(trailDetailModels, model);
                        flag = true;
                    }
                }
                if (!flag) {
                    selectCarriage(trailDetailModels, null);
                }
            }
        } else {
            selectCarriage(trailDetailModels, null);
        }
    }

    /**
     * Falls back to the first model when none is given; a null or empty list leaves the choice
     * null.
     */
    public void selectCarriage(List<TrailDetailModel> trailDetailModels, TrailDetailModel trailDetailModel) {
        if (trailDetailModel == null && trailDetailModels != null && trailDetailModels.size() > 0) {
            trailDetailModel = trailDetailModels.get(0);
        }
    }

    /**
     * @param nextName 到站 或 下站名称
     * @param isArrived 是否到站
     * @param direction 上下行方向
     */
    @Override
    public void showEndStation(String nextName, boolean isArrived, int direction) {
        // Stores the arrival state and station that showArrival, showAdvertisement and the click
        // handlers read later.
        this.arrived = isArrived;
        if (arrived) {
            arrivedOnce = true;
        }
        this.arriveStationName = nextName;
        tvStName.setText(nextName);
        tvStNameBottom.setText(nextName);
        // A direction of 0 keeps the previous upOrDown, yet the views below receive the raw value,
        // 0 included.
        if (direction != 0) {
            this.upOrDown = direction;
        }
        // Only line "02" toggles the indoor image, visible while arrived and gone otherwise; other
        // lines leave it untouched.
        if (StringUtils.equals(lineNo, "02")) {
            if (arrived) {
                ivIndoor.setVisibility(View.VISIBLE);
            } else {
                ivIndoor.setVisibility(View.GONE);
            }
        }
        remindView.setValue(stations, arriveStationName, arrived, lineNo, endStationName, direction);
        detailView.setValue(stations, nextName, arrived, direction, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        // When detailView reports the last station selected on any line but "04", a dialog with a
        // single confirm button closes the screen.
        if (detailView.isLastStationSelected() && !TextUtils.equals(lineNo, "04")) {
            new MessageDialog(this, getString(604570389), getString(604570219),
                    false, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    finish();
                }
            }).showDialog()
                    .setSureValue(getString(604570583));
        }
        // Position data is requested again because the station may have changed.
        presenter.loadUpDownPosition(stations, arriveStationName);
    }

    @Override
    public void showArrival(long diffTime, String endStation, List<StationTrainFreeRspModel> stationTrainFrees) {
        // The end station is stored before the branches so the next station-list refresh
        // passes it to the remind view.
        this.endStationName = endStation;
        // diffTime is milliseconds until arrival; -1 means not departed and other negatives mean
        // arrived. arrived forces -100, which lands in the arrived branch.
        if (arrived) {
            //已到站
            diffTime = -100;
        }
        // The order of tests matters: -1 must be checked before the general negative case, or a
        // not-departed train would show as arrived.
        if (diffTime == -1) {//车未开
            tvTime.setText("--");
            cvTime.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvArrived.setVisibility(View.GONE);
            tvNext.setText(getString(604570357));
            //车厢部分提示
            layPreArrive.setVisibility(View.VISIBLE);
            carriageView.setTitle(getString(604570481));
        } else if (diffTime < 0) {//已到站
            cvTime.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvArrived.setVisibility(View.VISIBLE);
            tvNext.setText(getString(604569873));
            //车厢部分提示
            layPreArrive.setVisibility(View.GONE);
            carriageView.setTitle(getString(604570136));
        } else {
            carriageView.setTitle(getString(604570481));
            cvTime.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvArrived.setVisibility(View.GONE);
            tvNext.setText(getString(604570357));
            layPreArrive.setVisibility(View.VISIBLE);
            cvTime.applyConfig(buildCountdownStyle(diffTime).build());
            cvTime.start(diffTime);
            cvTime.setOnCountdownEndListener(this);
            tvTime.setVisibility(View.GONE);
            // Every 1000 ms the style is rebuilt from the remaining time, so minutes drop out once
            // it falls below 60000 ms, e.g. 61000 shows minutes and 59000 does not.
            cvTime.setOnCountdownIntervalListener(1000, new CountdownViewNormal.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownViewNormal minutesView, long time) {
                    minutesView.applyConfig(buildCountdownStyle(time).build());
                }
            });
            cvTime.setVisibility(View.VISIBLE);
        }
        List<DirectionData> directionDataList = null;
        String lineGroutchPass = "";
        // Carriage crowding is only updated when the list is non-null; if several entries match
        // lineNo, the last one wins.
        if (stationTrainFrees != null) {
            for (StationTrainFreeRspModel stationTrainFree : stationTrainFrees) {
                if (StringUtils.equals(lineNo, stationTrainFree.lineNo)) {
                    directionDataList = upOrDown == 1 ? stationTrainFree.downDirectionData : stationTrainFree.upDirectionData;
                    lineGroutchPass = stationTrainFree.lineCongestion;
                }
            }
            carriageView.setColor(604897327);
            // The carriage view is sized to the screen width minus 50 dp.
            carriageView.setValue(directionDataList, ScreenUtils.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), 50)
                    , upOrDown, arriveStationName, lineNo, lineGroutchPass);
            // The crowding view stays visible only when the chosen direction actually has data.
            if (carriageView.hasDirectionData()) {
                carriageView.setVisibility(View.VISIBLE);
            } else {
                carriageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEnd(CountdownViewNormal cv) {
        // Switches to the arrived layout when the countdown reaches zero, setting a label string
        // different from the one in showArrival's arrived branch.
        cvTime.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvArrived.setVisibility(View.VISIBLE);
        carriageView.setTitle(getString(604570136));
        layPreArrive.setVisibility(View.GONE);
        tvNext.setText(getString(604570786));
    }

    /**
     * Positive time of at least one minute shows minutes and seconds; under a minute (e.g. 45000
     * ms, where 45000/1000/60 is 0) shows seconds only; zero or negative shows both. Integer
     * division makes the positive cases exhaustive, so the builder is always set before margins
     * are applied.
     */
    public CountdownConfig.Builder buildCountdownStyle(long diffTime) {
        CountdownConfig.Builder leftTimeStyle = null;
        if (diffTime > 0) {
            if (diffTime / 1000 / 60 > 0) {
                leftTimeStyle = new CountdownConfig.Builder();
                leftTimeStyle.setShowSecond(true).setShowMinute(true);
            } else if (diffTime / 1000 / 60 == 0) {
                leftTimeStyle = new CountdownConfig.Builder();
                leftTimeStyle.setShowSecond(true).setShowMinute(false);
            }
        } else {
            leftTimeStyle = new CountdownConfig.Builder();
            leftTimeStyle.setShowSecond(true).setShowMinute(true);
        }
        leftTimeStyle.setMarginLeft(DensityUtil2.dp2px(this, 1)).setMarginTop(DensityUtil2.dp2px(this, 1))
                .setMarginRight(DensityUtil2.dp2px(this, 1)).setMarginBottom(DensityUtil2.dp2px(this, 1));
        return leftTimeStyle;
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showDoorSide(String leftOrRight) {
        // Accepts "left", "right" or "left,right"; any other value leaves both icons and colours
        // as they were.
        if (StringUtils.equals(leftOrRight, "left"))//左边车门
        {
            ivLeftTips.setImageResource(604111377);
            tvLeftTips.setTextColor(getResources().getColor(604897577));
            ivRightTips.setImageResource(604111378);
            tvRightTips.setTextColor(getResources().getColor(604897576));
        } else if (StringUtils.equals(leftOrRight, "right"))//右边车门
        {
            ivLeftTips.setImageResource(604111376);
            tvLeftTips.setTextColor(getResources().getColor(604897576));
            ivRightTips.setImageResource(604111379);
            tvRightTips.setTextColor(getResources().getColor(604897577));
        } else if (StringUtils.equals(leftOrRight, "left,right"))//左右边车门
        {
            ivLeftTips.setImageResource(604111377);
            tvLeftTips.setTextColor(getResources().getColor(604897577));
            ivRightTips.setImageResource(604111379);
            tvRightTips.setTextColor(getResources().getColor(604897577));
        }
    }

    @Override
    public void showAdvertisement(String imgUrl, String link) {
        // An empty URL resets the background to a resource image; otherwise the image loads only
        // when the URL differs from bgUrl.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!StringUtils.equals(this.bgUrl, imgUrl)) {
                this.bgUrl = imgUrl;
                Glide.with(this).load(imgUrl)
                        .centerCrop().into(ivBgc);
            }
            // A click listener is set only when a link is given; with no link, a listener from an
            // earlier call stays in place.
            if (!TextUtils.isEmpty(link)) {
                ivBgc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openH5Page(TrainDetailNewActivity.this, "", link);
                    }
                });
            }
        } else {
            ivBgc.setImageResource(604897620);
        }

        //显示图片
        if (!bgcTimerRunning) {
            // Outside the timed ad, an arrived train shows the image and a moving one shows the
            // video with its shadows.
            if (arrived) {
                ivShadowTop.setVisibility(View.GONE);
                ivShadowBottom.setVisibility(View.GONE);
                ivBgc.setVisibility(View.VISIBLE);
            } else {
                //显示视频
                ivBgc.setVisibility(View.GONE);
                ivShadowTop.setVisibility(View.VISIBLE);
                ivShadowBottom.setVisibility(View.VISIBLE);
            }
        }
        // Example: showEndStation("A", true) sets arrivedOnce and this records A with no ad; a
        // later showEndStation("B", false) records B and starts the timed ad. lastStationName
        // updates even when no ad is shown.
        if (!TextUtils.isEmpty(arriveStationName) && !StringUtils.equals(lastStationName, arriveStationName) && arrivedOnce) {
            lastStationName = arriveStationName;
            //站点变化时，显示到站区域广告10S
            if (!arrived && !TextUtils.isEmpty(imgUrl)) {
                // The ad shows only after the train has left a station and an image exists; the
                // flag holds the layout until the timer completes.
                bgcTimerRunning = true;
                ivBgc.setVisibility(View.VISIBLE);
                ivShadowTop.setVisibility(View.GONE);
                ivShadowBottom.setVisibility(View.GONE);
                startDirectionSwitch();
                // Cancelling first keeps a single 10-second countdown when stations change
                // quickly.
                TimeIntervalUtil.cancel();
                TimeIntervalUtil.timeCount(10, new TimeIntervalUtil.CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The timer end restores the video layout without checking whether the
                        // train has since arrived.
                        bgcTimerRunning = false;
                        ivBgc.setVisibility(View.GONE);
                        ivShadowTop.setVisibility(View.VISIBLE);
                        ivShadowBottom.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
    }

    @Override
    public void showCongestion(List<StationCongestionModel> congestionModels) {

    }

    @Override
    public void showUpDown(String upOrDown) {
        // The video is rebuilt only when the direction changes, so repeated polls with the same
        // value do not restart playback.
        if (!StringUtils.equals(this.videoType, upOrDown)) {
            this.videoType = upOrDown;
            setupVideo();
        }
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @OnClick({R.id.tv_all_station, R.id.lay_next_station, R.id.tv_leave_remind,
            R.id.iv_referch, R.id.tv_cancle})
    void onClick(View view) {
        // Each case reads the launching bundle again and adds to it, so the next screen also
        // receives the original train arguments.
        switch (view.getId()) {
            case R.id.tv_all_station://全部列车信息
                Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
                // The all-stations screen gets the current arrival flag on top of the launch
                // arguments.
                bundle.putBoolean("isArrive", arrived);
                IntentNavigator.openTrainDetailAllStation(this, bundle);
                break;
            case R.id.iv_referch://手动刷新
                showLoading();
                // Manual refresh repeats the resume poll; the delayed hideLoading only acts while
                // loading is true.
                if (trainDetail != null && !TextUtils.isEmpty(lineNo))
                    presenter.pollTrainRunTime(lineNo, trainDetail.trainGroupId, upOrDown);
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 1000);
                break;
            case R.id.lay_next_station:
                Bundle args = (Bundle) IntentNavigator.getBundleExtra(this);
                // Passes the carriage view's current crowding data and the live station, line,
                // direction and carriage to in-station navigation.
                args.putSerializable("directionDataList", (Serializable) carriageView.getDirectionDataList());
                args.putString("arriveStname", arriveStationName);
                args.putString("mLineNo", lineNo);
                args.putString("trainCarriageId", trainCarriageId);
                args.putInt("upOrDown", upOrDown);
                args.putString("lineCongestion", carriageView.getLineCongestion());
                //弹出提示信息
                if (StringUtils.equals(arriveStationName, "虹桥2号航站楼") && upOrDown == 2) {
                    // For this station in direction 2 the user picks a side: confirm sends "right"
                    // and cancel sends "left"; other cases open navigation with no side.
                    new MessageTrainDialog(TrainDetailNewActivity.this, "", getString(604570167), true, new MessageTrainDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            args.putString("leftOrRight", "right");
                            IntentNavigator.openInStationNavigation(TrainDetailNewActivity.this, args);
                        }

                        @Override
                        public void OnCancelClick() {
                            args.putString("leftOrRight", "left");
                            IntentNavigator.openInStationNavigation(TrainDetailNewActivity.this, args);
                        }
                    }).showDialog().setSureValue(getString(604569671)).setSureColor(604897322).setCancelValue(getString(604569670)).setCancelColor(604897322).setTitleVisible(View.GONE);
                } else {
                    IntentNavigator.openInStationNavigation(TrainDetailNewActivity.this, args);
                }
                break;
            case R.id.tv_leave_remind://离站提醒
                // The dialog is created once and reused; train info is refreshed after each show
                // so it reflects the live station.
                if (remindDialog == null) {
                    remindDialog = new TrainRemindDialog(this);
                }
                remindDialog.show();
                remindDialog.setTrainInfo(trainDetail, upOrDown, lineNo, arriveStationName, detailView);
                break;
            case R.id.tv_cancle://取消提醒
                // Reminders are removed only when their train group id matches this train;
                // non-matching ones are set to null so the message counts only removed ones.
                TrainRemindModel stationRemind = SharePreferenceUtils.getObject("stationRemind", TrainRemindModel.class);
                TrainRemindModel trainRemind = SharePreferenceUtils.getObject("trainRemindModel", TrainRemindModel.class);
                if (trainDetail != null) {
                    if (stationRemind != null && StringUtils.equals(trainDetail.trainGroupId, stationRemind.getTrainGroupId())) {
                        SharePreferenceUtils.remove("stationRemind");
                        IntentNavigator.stopStationRemind(this);
                    } else {
                        stationRemind = null;
                    }
                    if (trainRemind != null && StringUtils.equals(trainDetail.trainGroupId, trainRemind.getTrainGroupId())) {
                        SharePreferenceUtils.remove("trainRemindModel");
                        IntentNavigator.stopTrainRemind(this);
                    } else {
                        trainRemind = null;
                    }
                }
                // The open dialog is refreshed so its state reflects the cancelled reminders.
                if (remindDialog != null)
                    remindDialog.setTrainInfo(trainDetail, upOrDown, lineNo, arriveStationName, detailView);
                if (stationRemind != null || trainRemind != null) {
                    showMsg("取消成功");
                } else {
                    showMsg("暂未设置提醒");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 returns the station picked for the reminder; only its name is passed to the
        // dialog.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Station station = (Station) data.getSerializableExtra("station");
            if (remindDialog != null)
                remindDialog.setSelectedStation(station.stName);
        }
    }

    @Override
    public void hideLoading() {
        // The loading indicator is hidden only after showPositionReady has set the flag to true.
        if (loading)
            super.hideLoading();
    }

    @Override
    public void showPositionReady(boolean isReady) {
        // A false value leaves the indicator showing, because hideLoading then does nothing.
        this.loading = isReady;
        hideLoading();
    }
}
