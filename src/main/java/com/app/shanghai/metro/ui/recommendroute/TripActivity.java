/*
 * Screen for choosing a trip's start, end and time before opening route planning. Station search
 * results arrive as SearchResult events with keyword "0002", and pickTarget records which field
 * the next result fills. Each position TextView holds a display name as its text and a location
 * string as its tag; submitTrip and useCollect copy these pairs and tripDate into the shared
 * RoutePlaningReq and open the route plan. Saved home and work places load for a logged-in user
 * and reload on a checked login event.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.DatePickDialog;
import com.app.shanghai.metro.widget.MessageDialog;

import io.reactivex.Observer;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripActivity extends BaseActivity {
    @BindView(R.id.tv_start_pos)
    TextView mTvStartPos;
    @BindView(R.id.tv_end_pos)
    TextView mTvEndPos;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    /**
     * 3 sends the next search result to the start field and 4 to the end field; 0, set before
     * home, work and submit, makes later results fill neither.
     */
    private int pickTarget;
    /**
     * Null until a date is picked, and copied into the request's tripTime as is.
     */
    private String tripDate;
    private stationCollect homeCollect;
    private stationCollect workCollect;
    /**
     * One request object is reused, so each submit or saved-place trip overwrites its fields.
     */
    private RoutePlaningReq request;

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.route_view_line));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_trip;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // request can be null here, and an empty one is used then so submitTrip and useCollect can fill it.
        request = (RoutePlaningReq) IntentNavigator.getParcelableExtra(this);
        if (request != null) {
            mTvStartPos.setText(request.originName);
            mTvStartPos.setTag(request.origin);

            mTvEndPos.setText(request.destinationName);
            mTvEndPos.setTag(request.destination);
        } else {
            request = new RoutePlaningReq(null, null, null, null);
        }
        // Saved places are only fetched for a logged-in user; otherwise homeCollect and
        // workCollect stay null until a login event reloads them.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            loadCollections();
        }
    }

    @OnClick({R.id.tv_start_pos, R.id.tv_end_pos, R.id.tv_trip_swap, R.id.tv_start_time, R.id.tv_home, R.id.tv_work, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_pos:
                pickTarget = 3;
                IntentNavigator.openStationSearch(this, "0002");
                break;
            case R.id.tv_end_pos:
                pickTarget = 4;
                IntentNavigator.openStationSearch(this, "0002");
                break;
            case R.id.tv_trip_swap:
                swapPositions();
                break;
            case R.id.tv_start_time:
                // The picked date is stored and shown first; the label is then rewritten from the
                // millisecond result below, while tripDate keeps the raw date.
                new DatePickDialog(this, tripDate, date -> {
                    tripDate = date;
                    mTvStartTime.setText(date);
                    if (!TextUtils.isEmpty(date)) {
                        long res = DateUtil2.getMillisSinceNow(date);
                        // A positive result shows the route_choice_time toast and leaves the raw
                        // date as the label; zero or less formats the label with
                        // route_has_choice_time.
                        if (res > 0) {
                            showToast(getString(R.string.route_choice_time));
                        } else {
                            mTvStartTime.setText(String.format(getString(R.string.route_has_choice_time), date));
                        }
                    }
                }).show();
                break;
            case R.id.tv_home:
                // Without login, a dialog offers to open the login screen and nothing else happens
                // for this tap.
                if (!AppUserInfoUitl.getInstance().isLogin()) {
                    new MessageDialog(this, getString(R.string.route_login), getString(R.string.accounts_login), true,
                            () -> IntentNavigator.openLogin(this)).show();
                    return;
                }
                // Logged in but no place flagged as home: a toast names the missing address
                // instead of planning.
                if (homeCollect == null) {
                    showToast(String.format(getString(R.string.route_no_set_address), getString(R.string.address_choice_home)));
                } else {
                    pickTarget = 0;
                    useCollect(homeCollect);
                }
                break;
            case R.id.tv_work:
                if (!AppUserInfoUitl.getInstance().isLogin()) {
                    new MessageDialog(this, getString(R.string.route_login), getString(R.string.accounts_login), true,
                            () -> IntentNavigator.openLogin(this)).show();
                    return;
                }
                if (workCollect == null) {
                    showToast(String.format(getString(R.string.route_no_set_address), getString(R.string.address_choice_work)));
                } else {
                    pickTarget = 0;
                    useCollect(workCollect);
                }
                break;
            case R.id.tv_submit:
                pickTarget = 0;
                submitTrip();
                break;
        }
    }

    private void submitTrip() {
        // Checks run in order: empty start or end first, then identical names; both compare
        // display text only, not the location tags.
        if (TextUtils.isEmpty(mTvStartPos.getText().toString()) || TextUtils.isEmpty(mTvEndPos.getText().toString())) {
            ToastUtil.show(getString(R.string.route_no_point));
            return;
        }
        if (TextUtils.equals(mTvStartPos.getText().toString(), mTvEndPos.getText().toString())) {
            ToastUtil.show(getString(R.string.route_same_point));
            return;
        }
        request.tripTime = tripDate;
        request.originName = mTvStartPos.getText().toString();
        // The tag is cast to String and is null if the field was never filled from a search, a
        // saved request or a swap.
        request.origin = (String) mTvStartPos.getTag();
        request.destinationName = mTvEndPos.getText().toString();
        request.destination = (String) mTvEndPos.getTag();

        IntentNavigator.openRoutePlan(this, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(EventModels.SearchResult tipInfo) {
        // Results with any other keyword are ignored; pickTarget is not reset, so a repeat result
        // for the same target overwrites the same field.
        if (TextUtils.equals("0002", tipInfo.keyword)) {
            if (pickTarget == 3) {
                mTvStartPos.setText(tipInfo.point.pointName);
                mTvStartPos.setTag(tipInfo.point.pointPosition);
            } else if (pickTarget == 4) {
                mTvEndPos.setText(tipInfo.point.pointName);
                mTvEndPos.setTag(tipInfo.point.pointPosition);
            }
        }
    }

    /**
     * Text and tag are swapped together so each name stays paired with its location.
     */
    private void swapPositions() {
        String startStr = mTvStartPos.getText().toString();
        String endStr = mTvEndPos.getText().toString();

        String startLoc = (String) mTvStartPos.getTag();
        String endLoc = (String) mTvEndPos.getTag();

        mTvStartPos.setText(endStr);
        mTvStartPos.setTag(endLoc);

        mTvEndPos.setText(startStr);
        mTvEndPos.setTag(startLoc);
    }

    private void useCollect(stationCollect info) {
        // A saved place always becomes the destination, and the origin is the start shown on
        // screen.
        request.originName = mTvStartPos.getText().toString();
        request.origin = (String) mTvStartPos.getTag();
        request.destinationName = info.collectName;
        request.destination = info.location;
        request.tripTime = tripDate;
        // Unlike submitTrip, no empty-start or same-point check is done before opening the route
        // plan.
        IntentNavigator.openRoutePlan(this, request);
    }

    public void loadCollections() {
        MetroRepository repository = new MetroRepository(this);
        // Failures are ignored, so the home and work places stay as they were before the call.
        repository.loadCollections((Observer) new TokenAwareObserver() {
            @Override
            protected void onFailure(String status, String message) {

            }

            @Override
            public void onSuccess(BaseResponse res) {
                handleResponse((getCollectionListRes) res);
            }

            public void handleResponse(getCollectionListRes response) {
                applyCollections(response.stationCollectList);

            }
        });
    }

    /**
     * Both places are reset first, so a null list or one with no matching flag leaves them null;
     * "01" sets home and "02" sets work, and a later entry with the same flag replaces an earlier
     * one.
     */
    private void applyCollections(ArrayList<stationCollect> collectList) {
        homeCollect = null;
        workCollect = null;

        if (collectList == null) {
            return;
        }
        for (stationCollect info : collectList) {
            if (TextUtils.equals("01", info.collectFlag)) {
                homeCollect = info;
            } else if (TextUtils.equals("02", info.collectFlag)) {
                workCollect = info;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState event) {
        // Only an event whose checked flag is true triggers a reload.
        if (event.checked) loadCollections();
    }
}
