/*
 * Shows one metro train's progress along its line and lets the rider set an arrival reminder or a
 * get-off reminder. The train detail, line code and direction arrive in the intent bundle in
 * initView. initData asks the presenter for the train's list and restores any reminder saved in
 * shared preferences, and onResume starts polling the train's run time. The presenter answers
 * through showStationList and showEndStation, which pass the stations, the next station and the
 * stopped flag to TrainDetailView, rebuild the transfer badges and scroll to the current station.
 * The scenery scroll animators are built once CarriageView reports its animation finished, then
 * paused and resumed with the lifecycle.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrailDetailModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.spmodel.TrainRemindModel;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountTrainUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener for carriage clicks, the carriage animation's
 * end and the countdown's end.
 */
public class TrainDdetailsActivity extends BaseActivity implements CountdownViewNormal.OnCountdownEndListener, CarriageView.OnAnimListener, CarriageView.OnCarriageClickListener, TrainDetailContract.TrainDetailContractView {
    //站点详情
    @BindView(R.id.trainView)
    TrainDetailView trainView;

    /**
     * setPresenter dereferences this field, so injection in initInjector has to have run before
     * it.
     */
    @Inject
    TrainDetailPresenterImpl presenter;
    @BindView(R.id.bg_scroll)
    HorizontalScrollView bgScroll;
    @BindView(R.id.line_scroll)
    HorizontalScrollView lineScroll;
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvTrainId)
    TextView tvTrainId;

    //车厢视图
    @BindView(R.id.carriageView)
    CarriageView carriageView;

    @BindView(R.id.tvArriveStation)
    TextView tvArriveStation;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.layChange)
    LinearLayout layChange;
    @BindView(R.id.tvCanChange)
    TextView tvCanChange;
    @BindView(R.id.tvHasArrive)
    TextView tvHasArrive;
    @BindView(R.id.tvSelectName)
    TextView tvSelectName;
    @BindView(R.id.tvSetRemind)
    TextView tvSetRemind;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.cv_time)
    CountdownViewNormal cvTime;
    @BindView(R.id.ToggleButton)
    ToggleButton ToggleButton;

    /**
     * Read from the bundle and possibly null, which is why every use below is guarded.
     */
    private TrainDetail trainDetail;
    /**
     * Two-character line code such as "04" or "05". When the bundle has none, initData derives it
     * from trainGroupId.
     */
    private String lineNo;
    /**
     * 1 keeps the presenter's station order and any other value reverses it. 0 is treated as
     * unknown: showEndStation won't store it, and the toggle won't save a reminder with it.
     */
    private int upOrDown;
    /**
     * Holds the presenter's list itself, so the reversal in showStationList changes that list in
     * place.
     */
    private List<Station> stations;
    /**
     * Name of the next station as reported by showEndStation. It stays null until the first
     * report.
     */
    private String arriveStName;
    ObjectAnimator sunAnimator;
    /**
     * bgAnimator and lineAnimator stay null until onAnimationFinished runs, so resume and pause
     * must check for null.
     */
    ValueAnimator bgAnimator, lineAnimator,trainScrollAnimator;
    private PopupWindow popWindow;
    private View popView;
    private boolean isStopped;

    @Override
    public int getContentLayout() {
        return R.layout.activity_train_detail2;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitTrainDdetails(this);
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Assumes a bundle is present. getSerializable may still give a null trainDetail.
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        trainDetail = (TrainDetail) bundle.getSerializable("trainDetail");
        lineNo = bundle.getString("lineNo");
        upOrDown = bundle.getInt("upOrDown");
        // Turns the sun a full circle every 30 s forever (a repeat count of -1 means infinite). It
        // pivots at 110 dp by 50 dp inside the image.
        sunAnimator = ObjectAnimator.ofFloat(ivSun, "rotation", 0f, 360f);
        ivSun.setPivotX(DensityUtil2.dp2px(getContext(), 110));
        ivSun.setPivotY(DensityUtil2.dp2px(getContext(), 50));
        sunAnimator.setRepeatCount(-1);
        sunAnimator.setDuration(30 * 1000);
        sunAnimator.start();
    }



    @Override
    public void initData() {
        // trainGroupId must be longer than two characters. Its first two characters give the line
        // code, so "0512" gives "05", and an id of exactly two characters is skipped entirely.
        if (trainDetail != null && !TextUtils.isEmpty(trainDetail.trainGroupId) && trainDetail.trainGroupId.length() > 2) {
            //如果lineNo不存在，通过trainGroupId的前两位数获取lineNo
            if (TextUtils.isEmpty(lineNo))
                lineNo = trainDetail.trainGroupId.substring(0, 2);
            // The results come back through the contract's show callbacks.
            presenter.loadTrainList(trainDetail.trainGroupId);
            tvTrainId.setText(trainDetail.trainGroupId);
        }
        if (!TextUtils.isEmpty(lineNo))
            setActivityTitle(ResourceUtils.getLineName(lineNo));
        //查询是否已经设置到站提醒
        TrainRemindModel trainRemindModel = SharePreferenceUtils.getObject("trainRemindModel", TrainRemindModel.class);
        // A saved arrival reminder is restored only for this same train group. Setting the cancel
        // label makes onClick take its cancel branch.
        if (trainRemindModel != null && trainDetail != null && StringUtils.equals(trainDetail.trainGroupId, trainRemindModel.getTrainGroupId())) {
            tvSelectName.setText(trainRemindModel.getArriveStname());
            tvSetRemind.setText(getString(R.string.cancel_arrival_remind));
        }
        //查询是否已经设置到站下车提醒
        TrainRemindModel stationRemind = SharePreferenceUtils.getObject("stationRemind", TrainRemindModel.class);
        if (stationRemind != null && trainDetail != null && StringUtils.equals(trainDetail.trainGroupId, stationRemind.getTrainGroupId())) {
            // Checked before the listener is attached at 171, so restoring the state neither saves
            // the model again nor restarts the reminder.
            ToggleButton.setChecked(true);
        }
        ToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // With an unknown direction the toggle still shows as checked, but nothing is
                    // saved or started.
                    if(upOrDown!=0){
                        TrainRemindModel stationRemind = new TrainRemindModel();
                        if (trainDetail != null)
                            stationRemind.setTrainGroupId(trainDetail.trainGroupId);
                        stationRemind.setUpOrDown(upOrDown);
                        stationRemind.setLineNo(lineNo);
                        SharePreferenceUtils.saveSharePerfence("stationRemind", stationRemind);
                        IntentNavigator.startStationRemind(TrainDdetailsActivity.this);
                    }
                } else {
                    // Unchecking stops the reminder first, then deletes its saved model.
                    IntentNavigator.stopStationRemind(TrainDdetailsActivity.this);
                    SharePreferenceUtils.remove("stationRemind");
                }
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        //获取列车详情，实时更新数据
        if (trainDetail != null && !TextUtils.isEmpty(lineNo))
            presenter.pollTrainRunTime(lineNo, trainDetail.trainGroupId, upOrDown);
        resumeAnimations();
        trainView.startRefreshTimer();
        FloatViewManager.getInstance().attach(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消定时器
        TimeCountUtil.cancel();
        TimeCountTrainUtil.cancel();
        pauseAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The get-off reminder is dropped whenever the screen is destroyed. The arrival reminder
        // under "trainRemindModel" is kept.
        SharePreferenceUtils.remove("stationRemind");
        IntentNavigator.stopStationRemind(TrainDdetailsActivity.this);
        if(cvTime!=null)
            cvTime.stop();
        // The sun animator is cancelled only here. The scenery animators are handled in onPause
        // and onResume instead.
        if (sunAnimator != null)
            sunAnimator.cancel();
    }

    @Override
    public void showStationList(ArrayList<Station> stationList) {
        stations = stationList;
        // Reverses in place, so stationList below sees the same order and index 0 is the start
        // station as displayed.
        if (upOrDown != 1)
            Collections.reverse(stations);
        // arriveStName may still be null here if showEndStation has not answered yet.
        trainView.setValue(stations, arriveStName, isStopped, upOrDown, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        scrollToCurrentStation();
        if (stationList != null && stationList.size() > 0) {
            String startStationName = stationList.get(0).stName;
            String endStationName = stationList.get(stationList.size() - 1).stName;
            // Each end is checked against three pairs of branch terminals. A name containing
            // either member of a pair is replaced by the combined label for that pair.
            if (startStationName.contains("虹桥火车站") || startStationName.contains("航中路"))
                startStationName = "虹桥火车站/航中路";
            if (endStationName.contains("虹桥火车站") || endStationName.contains("航中路"))
                endStationName = "虹桥火车站/航中路";
            if (startStationName.contains("嘉定北") || startStationName.contains("花桥"))
                startStationName = "嘉定北/花桥";
            if (endStationName.contains("嘉定北") || endStationName.contains("花桥"))
                endStationName = "嘉定北/花桥";
            if (startStationName.contains("闵行开发区") || startStationName.contains("奉贤新城"))
                startStationName = "奉贤新城/闵行开发区";
            if (endStationName.contains("闵行开发区") || endStationName.contains("奉贤新城"))
                endStationName = "奉贤新城/闵行开发区";
            tvStart.setText(startStationName);
            tvEnd.setText(endStationName);
            showTransferLines();
        }
    }

    /**
     * 显示可换乘线路
     */
    public void showTransferLines() {
        // Rebuilds the badge row for the station named arriveStName from its comma-separated
        // lines, skipping the current line. For example, lines "02,10,12" on line "10" give badges
        // for 02 and 12. Any exception, such as null lines or lineNo, leaves whatever badges were
        // built so far.
        try {
            layChange.removeAllViews();
            if (stations == null || stations.size() <= 0)
                return;
            for (int i = 0; i < stations.size(); i++) {
                if (stations.get(i).stName.equals(arriveStName)) {
                    String[] changlines = stations.get(i).lines.split(",");
                    if (changlines != null && changlines.length > 0) {
                        for (int j = 0; j < changlines.length; j++) {
                            if(!lineNo.equals(changlines[j])){
                                TextView tvLine = new TextView(TrainDdetailsActivity.this);
                                tvLine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                tvLine.setPadding(0, 0, 3, 0);
                                tvLine.setGravity(Gravity.CENTER);
                                tvLine.setTextColor(getResources().getColor(R.color.white));
                                tvLine.setBackgroundResource(R.drawable.shape_train_change_line);
                                // Each badge is a 25 dp square with a 5 dp left margin.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(TrainDdetailsActivity.this, 25), DensityUtil2.dp2px(TrainDdetailsActivity.this, 25));
                                layoutParams.leftMargin = DensityUtil2.dp2px(TrainDdetailsActivity.this, 5);
                                tvLine.setLayoutParams(layoutParams);
                                tvLine.setText(ResourceUtils.getLineIntTrain(changlines[j]));
                                layChange.addView(tvLine);
                                tvCanChange.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Fewer than two entries means the station serves only this line, so the label
                    // is hidden again.
                    if(changlines!=null&&changlines.length<2){
                        tvCanChange.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showTrainList(List<TrailDetailModel> list) {
        // Only registers this activity for carriage clicks and for the end of the carriage
        // animation; the list argument is not read here.
        carriageView.setCarriageViewOnClickListener(this);
        carriageView.setAnimListener(this);
    }

    @Override
    public void showEndStation(String endStation, boolean isStopped, int upOrDown) {
        this.isStopped = isStopped;
        // Must be set before showTransferLines, which looks up this name.
        arriveStName = endStation;
        // A 0 direction from the presenter keeps the previous value.
        if (upOrDown != 0)
            this.upOrDown = upOrDown;
        showTransferLines();
        tvArriveStation.setText(endStation);
        trainView.setValue(stations, endStation, isStopped, upOrDown, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        //没有下一站时,停止倒计时
        if (TextUtils.isEmpty(endStation)) {
            TimeCountTrainUtil.cancel();
        }
        scrollToCurrentStation();
        // When the last station is selected on any line but "04", a dialog appears, and confirming
        // it closes the screen.
        if (trainView.isLastStationSelected()&&!TextUtils.equals(lineNo,"04")) {
            new MessageDialog(TrainDdetailsActivity.this, getString(R.string.reminder), getString(R.string.train_has_not_station), false, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    finish();
                }
            }).showDialog().setSureValue(getString(R.string.confirm_finish_remind));

        }
    }

    @Override
    public void showArrival(long arrivalTime, String endStation, List<StationTrainFreeRspModel> data) {

    }

    @Override
    public void showDoorSide(String openingDirection) {

    }

    public void scrollToCurrentStation() {
        try {
            // Target scroll is (position − 3) × step + step, where step is 50 dp on line "05" and
            // 60 dp otherwise; the added step is in raw pixels. At density 2 with position 8 on
            // another line: 5 × 120 + 60 = 660 px.
            if (StringUtils.equals("05", lineNo)){
                trainScrollAnimator = ValueAnimator.ofInt(trainView.getScrollX(), ((trainView.getPosition() - 3) * DensityUtil2.dp2px(TrainDdetailsActivity.this, 50)) + 50);
            }
            else{
                trainScrollAnimator = ValueAnimator.ofInt(trainView.getScrollX(), ((trainView.getPosition() - 3) * DensityUtil2.dp2px(TrainDdetailsActivity.this, 60)) + 60);
            }
            // At scroll 0, the first placement, it jumps in 1 ms. Otherwise it glides over 1 s,
            // but only when the view reports a station change.
            if(trainView.getScrollX()==0){
                trainScrollAnimator.setDuration(1);
            }else{
                trainScrollAnimator.setDuration(1000);
            }
            trainScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    if (trainView != null) {
                        trainView.setScrollX(value);
                    }
                }
            });
            if (trainView.getScrollX() == 0) {
                trainScrollAnimator.start();
            } else {
                if (trainView.getStationChanged()) {
                    trainScrollAnimator.start();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showAdvertisement(String imageUrl, String clickUrl) {

    }

    @Override
    public void showNotices(ArrayList<Notice> noticeList) {

    }

    @Override
    public void showUpDown(String upDown) {

    }

    @Override
    public void showPositionReady(boolean isReady) {

    }

    @Override
    public void showCongestion(List<StationCongestionModel> list) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onRemindDialog(TrainDetail trainDetail) {
        super.onRemindDialog(trainDetail);
        // Type 1 resets the reminder button and prompt to their unset state.
        if (trainDetail.type == 1 && tvSetRemind != null && tvSelectName != null) {
            tvSetRemind.setText(R.string.set_station_remind);
            tvSelectName.setText(getString(R.string.select_station_tip));
        }
    }
       @OnClick({R.id.iv_tips,R.id.tvSetRemind, 604963644})
    void onClick(View v) {
        // The station-selection screen gets the line, direction, current station and both
        // direction reached flags.
        Bundle bundle = new Bundle();
        bundle.putString("lineNo", lineNo);
        bundle.putInt("upOrDown", upOrDown);
        bundle.putString("stName", arriveStName);
        if (trainView != null) {
            bundle.putBoolean("isUpLight", trainView.getUpReached());
            bundle.putBoolean("isDownLight", trainView.getDownReached());
        }
        switch (v.getId()) {
            case R.id.iv_tips:
                v.setVisibility(View.GONE);
                break;
            case R.id.tvSetRemind:
                // The label decides the action. "Set" opens station selection; any other label,
                // including the one saveRemindAndShowDialog sets, deletes the saved reminder and
                // stops it.
                if (tvSetRemind.getText().toString().trim().equals(getString(R.string.set_station_remind))) {
                    IntentNavigator.openSelectDownStation(TrainDdetailsActivity.this, bundle);
                } else {
                    SharePreferenceUtils.remove("trainRemindModel");
                    IntentNavigator.stopTrainRemind(this);
                    tvSetRemind.setText(R.string.set_station_remind);
                    tvSelectName.setText(getString(R.string.select_station_tip));
                    showMsg("取消成功");
                }
                break;
            // This third bound view always opens station selection, whatever the label says.
            case 604963644:
                IntentNavigator.openSelectDownStation(TrainDdetailsActivity.this, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK is handled. The chosen Station comes back under
        // the "station" extra.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Station station = (Station) data.getSerializableExtra("station");
            // saveRemindAndShowDialog reads the name back from this label, so it has to be set
            // first.
            tvSelectName.setText(station.stName);
            saveRemindAndShowDialog();
        }
    }

    /**
     * 保存提醒信息
     */
    public void saveRemindAndShowDialog() {
        try {
            // Wraps the station name in a font tag inside the formatted reminder text.
            String message = String.format(getString(R.string.arrival_remind_msg), "<font color=#459FFF>" + tvSelectName.getText().toString().trim() + "</font>");
            TrainRemindModel trainRemindModel = new TrainRemindModel();
            trainRemindModel.setArriveStname(tvSelectName.getText().toString().trim());
            trainRemindModel.setLineNo(lineNo);
            if (trainDetail != null)
                trainRemindModel.setTrainGroupId(trainDetail.trainGroupId);
            trainRemindModel.setUpOrDown(upOrDown);
            // The model is saved before the reminder starts. initData later matches it by
            // trainGroupId.
            SharePreferenceUtils.saveSharePerfence("trainRemindModel", trainRemindModel);
            IntentNavigator.startTrainRemind(TrainDdetailsActivity.this);
            MessageDialog messageDialog = new MessageDialog(this, getString(R.string.reminder), message, false, true, null);
            messageDialog.showDialog().setSureValue(getString(R.string.confirm_arrival_remind));
            // After this label the next tap on the button takes the clearing branch of onClick.
            tvSetRemind.setText(getString(R.string.select_other_station));
        } catch (Exception e) {
        }
    }


    @Override
    public void clickListener(View view) {
        showPopWindow(view);
    }

    public void showPopWindow(View view) {
        // The tapped carriage view must carry a TrailDetailModel as its tag.
        TrailDetailModel trailDetailModel = (TrailDetailModel) view.getTag();
        popView = getLayoutInflater().inflate(R.layout.car_info_pop_layout, null);
        TextView tvCarriageNum = popView.findViewById(R.id.tvCarriageNum);
        TextView tvCongess = popView.findViewById(R.id.tvCongess);
        TextView tvTem = popView.findViewById(R.id.tvTem);
        tvCarriageNum.setText(trailDetailModel.carNo);
        tvCongess.setText(trailDetailModel.congestion);
        tvTem.setText(trailDetailModel.temp + "℃");
        // Measuring with unspecified specs gives the popup's natural height before it is shown.
        popView.measure(0, 0);
        int popwidth = popView.getMeasuredWidth();
        int popHeight = popView.getMeasuredHeight();
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is what lets a PopupWindow close on outside touches.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        if (popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            final int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            // x = the view's left + half its width − 200 px. y puts the popup's bottom at the
            // view's top. A view at x 300 and 100 wide gives x 150.
            popWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    viewLocation[0] - 200 + view.getWidth() / 2,
                    viewLocation[1] - popHeight
            );
        }
        ivTips.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationFinished() {
        try {
            carriageView.setOnScollChangedListener(new CarriageView.OnScrollChangedListener() {
                @Override
                public void onScrolled() {
                    ivTips.setVisibility(View.GONE);
                }
            });
            // Loops the background scroll from 0 to half its content width every 13 s, restarting
            // at 0 each cycle.
            bgAnimator = ValueAnimator.ofInt(0, bgScroll.getChildAt(0).getWidth() / 2);
            bgAnimator.setInterpolator(new LinearInterpolator());
            bgAnimator.setRepeatCount(-1);
            bgAnimator.setDuration(13000);
            bgAnimator.setRepeatMode(ValueAnimator.RESTART);
            bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    if (bgScroll != null) {
                        bgScroll.scrollTo(value, 0);
                    }
                }
            });
            // A stopped train gets no moving scenery.
            if (!isStopped)
                bgAnimator.start();

            // Same loop for the track layer, but faster, at 6 s per cycle.
            lineAnimator = ValueAnimator.ofInt(0, lineScroll.getChildAt(0).getWidth() / 2);
            lineAnimator.setInterpolator(new LinearInterpolator());
            lineAnimator.setRepeatCount(-1);
            lineAnimator.setDuration(6000);
            lineAnimator.setRepeatMode(ValueAnimator.RESTART);
            lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    if (lineScroll != null) {
                        lineScroll.scrollTo(value, 0);
                    }
                }
            });
            if (!isStopped)
                lineAnimator.start();
        } catch (Exception e) {

        }
    }

    //恢复动画
    public void resumeAnimations() {
        // Restarts from the beginning, because pauseAnimations cancels rather than pauses.
        if (bgAnimator != null && !bgAnimator.isRunning()) {
            bgAnimator.start();
        }
        if (lineAnimator != null && !lineAnimator.isRunning()) {
            lineAnimator.start();
        }
    }

    //暂停动画
    public void pauseAnimations() {
        if (bgAnimator != null) {
            bgAnimator.cancel();
        }
        if (lineAnimator != null) {
            lineAnimator.cancel();
        }
    }

    @Override
    public void onEnd(CountdownViewNormal cv) {
        cv.setVisibility(View.GONE);
        pauseAnimations();
        if(tvPre!=null){
            tvPre.setText("已到站");
        }
        if(tvTime!=null){
            tvTime.setText("");
            tvTime.setVisibility(View.VISIBLE);
        }
        if(tvHasArrive!=null){
            tvHasArrive.setVisibility(View.GONE);
        }
    }


}
