/*
 * Shows every station of one train's run in a horizontally scrolling TrainDetailView and keeps the
 * current station in sight. initData reads the train, line and direction from the launch bundle,
 * then asks the presenter for the station list and notices. onResume starts polling the train's
 * run time, and onPause cancels both countdown utilities. The presenter calls back into
 * showStationList, showEndStation, showArrival and showNotices. These push data into the view and
 * then scroll it. The stations field keeps the list from showStationList so that later end-station
 * updates can redraw it.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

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
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountTrainUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.DensityUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TrainDetailAllStationActivity extends BaseActivity implements TrainDetailContract.TrainDetailContractView {
    @BindView(R.id.trainDetailView)
    TrainDetailView trainDetailView;

    @Inject
    TrainDetailPresenterImpl presenter;
    ValueAnimator animator;

    private TrainDetail trainDetail;
    private String currentStation;
    private String lineNo;
    private int upOrDown;
    private boolean arrive;
    private List<Station> stations;
    private String trainCarriageId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_train_detail_all_station;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitTrainDetailAllStation(this);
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
        ActivityTracker.setColor(this, 604897620);
        ActivityTracker.setLightMode(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) trainDetailView.getLayoutParams();
        // Narrows the view to the screen width minus 80dp; on a 1080px-wide screen at 3x density
        // it becomes 1080 - 240 = 840px.
        layoutParams.width = ScreenUtils.getScreenWidth((Context) this) - DensityUtil2.dp2px(this, 80.0F);
        trainDetailView.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        trainDetail = (TrainDetail) bundle.getSerializable("trainDetail");
        trainCarriageId = bundle.getString("trainCarriageId");
        lineNo = bundle.getString("lineNo");
        upOrDown = bundle.getInt("upOrDown");
        arrive = bundle.getBoolean("isArrive");
        // The length check keeps substring(0, 2) from throwing, so a group id beginning "05" gives
        // line "05" when the bundle had none. Without a usable group id no train list is loaded,
        // though notices still are.
        if (trainDetail != null && !TextUtils.isEmpty(trainDetail.trainGroupId) && trainDetail.trainGroupId.length() > 2) {
            if (TextUtils.isEmpty(lineNo)) {
                lineNo = trainDetail.trainGroupId.substring(0, 2);
            }
            presenter.loadTrainList(trainDetail.trainGroupId);
        }

        if (!TextUtils.isEmpty(lineNo)) {
            setActivityTitle(ResourceUtils.getLineName(lineNo));
        }

        presenter.loadNotices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling needs both a train and a line number, and it restarts on each resume because
        // onPause cancels the timers.
        if (trainDetail != null && !TextUtils.isEmpty(lineNo)) {
            presenter.pollTrainRunTime(lineNo, trainDetail.trainGroupId, upOrDown);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimeCountUtil.cancel();
        TimeCountTrainUtil.cancel();
    }

    @Override
    public void showStationList(ArrayList<Station> stationList) {
        // The stored reference is the same list that is reversed below, so showEndStation later
        // redraws in the already reversed order.
        this.stations = stationList;
        // Only direction 1 keeps the received order. Any other value reverses the stations,
        // including 0, which getInt returns when the bundle has no "upOrDown".
        if (upOrDown != 1) {
            Collections.reverse(stationList);
        }
        // currentStation is not assigned anywhere in this class, so this first draw passes null
        // and the current station arrives later through showEndStation.
        trainDetailView.setValue(stationList, currentStation, arrive, upOrDown, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        scrollToCurrentStation();
    }

    @Override
    public void showTrainList(List<TrailDetailModel> list) {

    }

    @Override
    public void showEndStation(String stationName, boolean isArrive, int upDown) {
        // Redraws with the list saved by showStationList; if this call comes first, stations is
        // still null.
        trainDetailView.setValue(stations, stationName, isArrive, upDown, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        scrollToCurrentStation();
    }

    @Override
    public void showArrival(long arrivalTime, String endStation, List<StationTrainFreeRspModel> trains) {
        // Only the end-station name reaches the view; the arrival time and train list are not used
        // here.
        trainDetailView.setValue(endStation);
    }

    @Override
    public void showDoorSide(String openingDirection) {

    }

    @Override
    public void showAdvertisement(String img, String url) {

    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
        // The remarks of matching notices are joined, each followed by four spaces and a newline,
        // and shown in a single dialog; if none match, no dialog appears.
        if (notices != null && notices.size() > 0) {
            StringBuffer notice = new StringBuffer();
            for (Notice n : notices) {
                // This needs lineNo to be set. If neither the bundle nor trainGroupId supplied
                // one, no notice matches.
                if (lineNo != null && lineNo.equals(n.lineId)) {
                    notice.append(n.remark).append("    \n");
                }
            }
            if (!TextUtils.isEmpty(notice.toString())) {
                RunInfoDialog messageDialog = new RunInfoDialog(this, notice.toString());
                messageDialog.show();
            }
        }
    }

    @Override
    public void showUpDown(String updown) {

    }

    @Override
    public void showPositionReady(boolean isReady) {

    }

    @Override
    public void showCongestion(List<StationCongestionModel> list) {

    }

    @Override
    public void onError(String errMsg) {

    }

    //自动滚动到当前位置
    public void scrollToCurrentStation() {

        try {
            if (StringUtils.equals("05", lineNo)) {
                animator = ValueAnimator.ofInt(trainDetailView.getScrollX(), (trainDetailView.getPosition() - 3) * DensityUtil2.dp2px(this, 50.0F) + 50);
            } else {
                animator = ValueAnimator.ofInt(trainDetailView.getScrollX(), (trainDetailView.getPosition() - 3) * DensityUtil2.dp2px(this, 60.0F) + 60);
            }
            // From scroll 0, as on the first draw, the move lasts 1ms and looks instant; otherwise
            // it glides over one second.
            if (trainDetailView.getScrollX() == 0) {
                animator.setDuration(1);
            } else {
                animator.setDuration(1000);
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int currentValue = (Integer) valueAnimator.getAnimatedValue();
                    // The field can be nulled by unbind while the animation is still running, so
                    // each frame checks it first.
                    if (null != trainDetailView) {
                        trainDetailView.setScrollX(currentValue);
                    }
                }
            });
            if (trainDetailView.getScrollX() == 0) {
                animator.start();
            } else if (trainDetailView.getStationChanged()) {
            }
            animator.start();


        } catch (Exception e) {
        }
    }
}
