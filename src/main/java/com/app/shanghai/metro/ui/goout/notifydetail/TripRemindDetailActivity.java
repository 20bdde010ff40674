/*
 * Shows one saved trip reminder's route and lets the user change its reminder time or cancel it.
 * initData asks the injected presenter for the detail by id. The presenter calls back showDetail,
 * which fills the departure text, the remark block and the station names, then hands the segment
 * list to the adapter through refreshViews. The two buttons open dialogs whose callbacks first
 * record a pending action in mPendingAction and then call the presenter. A ToggleState event with
 * checked true replays that recorded action, and a successful modify or cancel posts a
 * SelectionEvent(true) on the default EventBus.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAdapter;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.ReminderTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View2 so the presenter can call back showDetail, onModifySuccess, onCancelSuccess and
 * onError.
 */
public class TripRemindDetailActivity extends BaseActivity implements TripRemindDetailContract.View2 {

    @BindView(R.id.rv_commuting_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_go_time)
    TextView tvGoTime;
    @BindView(R.id.tv_line_name)
    TextView mTvLineName;
    @BindView(R.id.tv_change_remind_time)
    TextView mTvChangeRemindTime;
    @BindView(R.id.tv_cancel_remind)
    TextView mTvCancelRemind;
    @BindView(R.id.lay_bottom)
    LinearLayout mLayBottom;
    TextView tvRemark;
    LinearLayout layRemark;
    TripRemindDetailPresenter presenter;
    /**
     * Both stay empty unless collectName contains an arrow, so in that case the header and footer
     * show blank station names.
     */
    private String mStartStation = "", mEndStation = "";
    /**
     * The adapter holds this same list instance, so refreshViews fills it in place rather than
     * replacing it.
     */
    private List<Segment> mSegments = new ArrayList<>();
    private RecommendRouteDetailAdapter mAdapter;
    private TextView tvFooterText, tvHeaderTitle;
    /**
     * Set only when the intent carries a parcelable; the cancel, modify and replay paths all read
     * its lineCollectId.
     */
    private lineCollect mLineCollect;
    private lineCollectDetailRes mDetailRes;
    /**
     * Kept so the replay in onLoginSuccess can resend the same modify request.
     */
    private CollectModReq mModReq;
    /**
     * Holds only the HH:mm:ss part of the departure time, which is passed to the adapter.
     */
    private String mDepartureTime;
    /**
     * Changed only inside the dialog callbacks and never reset after success, so a later replay
     * repeats the last requested action.
     */
    private String mPendingAction = "01";//01表示待执行操作是加载详情，02----修改明细，03----取消明细


    @Override
    public int getContentLayout() {
        return R.layout.activity_trip_remind_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitTripRemindDetail(this);
    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.go_out_remind_detail));
    }

    /**
     * Attaches this view to the presenter and returns null; presenter must already hold an
     * injected value when this runs.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return null;
    }

    @Override
    public void initView() {
        // Inflated against the RecyclerView's parent so it gets layout params, but not attached,
        // so the adapter can add it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.header_commuting_fragment, (ViewGroup) mRecyclerView.getParent(), false);
        tvHeaderTitle = headerView.findViewById(R.id.tv_header_title);
        tvRemark = headerView.findViewById(R.id.tv_remark);
        layRemark = headerView.findViewById(R.id.lay_remark);
        ToggleButton tbRemark = headerView.findViewById(R.id.tb_remark);
        tvRemark.setLines(1);
        // Tapping the row flips the toggle and switches the remark between one line and unlimited
        // lines, so the toggle and the text stay in step.
        layRemark.setOnClickListener(v -> {
            if (tbRemark.isChecked()) {
                tbRemark.setChecked(false);
                tvRemark.setLines(1);
            } else {
                tbRemark.setChecked(true);
                tvRemark.setSingleLine(false);
            }
        });
        // The adapter gets the presenter and the shared mSegments list.
        mAdapter = new RecommendRouteDetailAdapter(presenter, mSegments);
        View footerView = getLayoutInflater().inflate(R.layout.footer_commuting_fragment, (ViewGroup) mRecyclerView.getParent(), false);
        tvFooterText = footerView.findViewById(R.id.tv_footer_text);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);
        mAdapter.setExpanded(false);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        // A pushFlag of "1" hides the bottom bar, and with it the change and cancel buttons.
        if (TextUtils.equals("1", getIntent().getStringExtra("pushFlag")))
            mLayBottom.setVisibility(View.GONE);
        // There are two possible id sources; if both the parcelable and the string extra are
        // present, loadDetail is called twice.
        mLineCollect = (lineCollect) IntentNavigator.getParcelableExtra(this);
        if (mLineCollect != null) {
            // Gives an early value from the parcel; showDetail overwrites it with the server's
            // departure time.
            mDepartureTime = DateUtil2.reformatDate(mLineCollect.departureTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            presenter.loadDetail(mLineCollect.lineCollectId);
        }
        String lineCollectId = IntentNavigator.getStringExtra(this);
        if (!TextUtils.isEmpty(lineCollectId)) {
            presenter.loadDetail(lineCollectId);
        }
    }

    @Override
    public void showDetail(lineCollectDetailRes detailRes) {
        mDetailRes = detailRes;
        mDepartureTime = DateUtil2.reformatDate(mDetailRes.departureTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        tvGoTime.setText(StringUtils.stationName(mDetailRes.departureTime + " " + getString(R.string.departure)));

        // "A→B" splits into start "A" and end "B"; only the first two parts are used.
        if (mDetailRes.collectName.contains("→")) {
            String[] stations = mDetailRes.collectName.split("→");
            mStartStation = stations[0];
            mEndStation = stations[1];
        }
        tvStartTime.setText(mDetailRes.departureTime + getString(R.string.departure));
        // Remarks are joined with newlines and no trailing one, so "a" and "b" give "a\nb". If the
        // text is blank after trimming, the block is hidden.
        if (mDetailRes.noticeList != null &&
                mDetailRes.noticeList.size() > 0) {
            String remarkContent = "";
            for (int i = 0; i < mDetailRes.noticeList.size(); i++) {
                if (i != mDetailRes.noticeList.size() - 1) {
                    remarkContent += mDetailRes.noticeList.get(i).remark + "\n";
                } else {
                    remarkContent += mDetailRes.noticeList.get(i).remark;
                }
            }
            if (remarkContent.trim().length() > 0) {
                tvRemark.setText(remarkContent);
                layRemark.setVisibility(View.VISIBLE);
            } else {
                layRemark.setVisibility(View.GONE);
            }
        } else {
            layRemark.setVisibility(View.GONE);
        }
        // Runs after the station parse so the header and footer use the new names.
        refreshViews(mDetailRes);
        mTvLineName.setText(mDetailRes.collectName);
    }

    @Override
    public void onModifySuccess(collectStationRes res) {
        ToastUtil.showToast(getString(R.string.modify_succeed));
        // Unlike cancel, a modify keeps the screen open.
        EventBus.getDefault().post(new EventModels.SelectionEvent(true));
    }

    @Override
    public void onCancelSuccess(collectStationRes res) {
        EventBus.getDefault().post(new EventModels.SelectionEvent(true));
        finish();
    }

    private void refreshViews(lineCollectDetailRes detailRes) {
        // A null or empty list keeps the previous segments and shows a no-plan toast. The header,
        // footer and time are still refreshed, and the adapter is notified.
        if (detailRes.segmentList != null && detailRes.segmentList.size() > 0) {
            mSegments.clear();
            mSegments.addAll(detailRes.segmentList);
        } else {
            ToastUtil.showToast(getString(R.string.no_plan_tip));
        }
        tvFooterText.setText(getString(R.string.reach_detination, mEndStation));
        tvHeaderTitle.setText(getString(R.string.commute_start_station_negative_one_step_forward, mStartStation));
        mAdapter.setTime(mDepartureTime);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }


    @OnClick({R.id.tv_change_remind_time, R.id.tv_cancel_remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_remind:
                MessageDialog dialog = new MessageDialog(this, getString(R.string.confirm_cancellation),
                        getString(R.string.confirm), true, () -> {
                    // The action is recorded before the request so a replay after login repeats
                    // the cancel.
                    mPendingAction = "03";
                    presenter.cancelCollect(mLineCollect.lineCollectId);
                });
                dialog.show();
                break;
            case R.id.tv_change_remind_time:
                // Ignored until a detail has loaded, because the dialog's title and times come
                // from it.
                if (mDetailRes == null) break;
                // hours until departure are capped at 72; exactly one hour is shown as 0:59
                long sss = DateUtil2.getMillisSinceNow(mDetailRes.departureTime) / 1000;
                // abs makes the split sign-free. Both 9000 and -9000 seconds give hour 2 and
                // minutes 30, since -9000/60 is -150 and -150 % 60 is -30.
                int hour = Math.abs(Integer.valueOf("" + sss) / 3600);
                int minutes = Math.abs(Integer.valueOf("" + sss) / 60 % 60);
                hour = hour > 72 ? 72 : hour;
                if (hour == 1 && minutes == 0) {
                    hour = 0;
                    minutes = 59;
                }
                ReminderTimePickerDialog reminderDialog = new ReminderTimePickerDialog(
                        this, hour,
                        minutes, 2, 0,
                        getString(R.string.remind_time_before_commuting) + mDetailRes.departureTime, (remindTime) -> {
                    // The new request is stored in mModReq before sending so the replay can reuse
                    // it.
                    mPendingAction = "02";
                    mModReq = new CollectModReq(mLineCollect.lineCollectId, "03", remindTime);
                    presenter.modifyCollect(mModReq);
                });
                reminderDialog.show();
                break;
        }
    }

    /**
     * Runs on the main thread and acts only when checked is true. It reissues the pending action:
     * a reload, the saved modify request, or the cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState toggleState) {
        if (toggleState.checked) {
            if ("01".equals(mPendingAction)) {
                presenter.loadDetail(mLineCollect.lineCollectId);
            } else if ("02".equals(mPendingAction)) {
                presenter.modifyCollect(mModReq);
            } else if ("03".equals(mPendingAction)) {
                presenter.cancelCollect(mLineCollect.lineCollectId);
            }
        }
    }
}
