/*
 * Final confirmation step of account cancellation. On start it creates a MetroRepository and fires
 * two requests, for the metro-pay account and the family ticket status, whose replies fill
 * metroPayAccount and canUnsubscribe. When btn_next is pressed, checkAndUnsubscribe weighs that
 * state with the local travel record and stored user info, then either shows a blocking dialog or
 * calls submitUnsubscribe. That call sends the intent's string extra through applyLogout and opens
 * the success screen when the reply's errCode is "9999". A press before the loads reply is judged
 * on defaults: a null account and canUnsubscribe true.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.FamilyTicketStatusRsp;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;

import io.reactivex.subscribers.DisposableSubscriber;

public class UnSubscribeEnsureActivity extends BaseActivity implements UnSubscribeView {
    /**
     * Created in initData; all three requests in this class go through it, so none can be made
     * before initData runs.
     */
    private MetroRepository presenter;
    private String userToken;
    /**
     * Starts true so a missing or failed family-ticket reply does not block cancellation; only a
     * successful reply with state true sets it false.
     */
    private boolean canUnsubscribe = true;
    /**
     * Stays null until getMyAccountInfo answers with errCode "9999"; while null, the
     * negative-balance check is skipped.
     */
    private MetroPayAccountInfo metroPayAccount;

    @Override
    public int getContentLayout() {
        return R.layout.activity_unsubscribe_ensure;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.activity_unsubscribe_submit));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // String extra from the launching intent, passed unchanged as the first argument of
        // applyLogout.
        userToken = IntentNavigator.getStringExtra(this);
    }

    @Override
    public void initData() {
        presenter = new MetroRepository(this);

        // Both loads start together and may finish in either order; each writes its own field, so
        // neither depends on the other.
        loadMetroPayAccount();

        loadFamilyTicketStatus();
    }

    @Override
    public void onError(String message) {
    }

    @OnClick({R.id.btn_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                checkAndUnsubscribe();
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: an unfinished trip, then a negative
     * balance, then an active family ticket; only when none applies is the request sent. Example:
     * a user with an open trip and a balance of -2.0 sees only the unfinished-trip dialog.
     */
    public void checkAndUnsubscribe() {
        try {
            if (TravelRecordDao.isEntered(this)) {
                new MessageDialog(this,
                        getString(R.string.dialog_hint_title),
                        getString(R.string.message_unsubscribe_unfinished_travel),false,null).showDialog().setSureValue(getString(R.string.confirm));
            } else if (StringUtils.equals("1", AppUserInfoUitl.getInstance().getUserInfo().isOpenMetropay) &&
                    StringUtils.equals("metropay", AppUserInfoUitl.getInstance().getUserInfo().getMetropayType()) &&
                    metroPayAccount != null && Double.valueOf(metroPayAccount.accountBalance) < 0) {
                // Reached only when isOpenMetropay is "1", the pay type is "metropay", the account
                // has loaded and its balance parses below zero; e.g. accountBalance "-3.5" shows
                // this dialog, "0" does not.
                new MessageDialog(this,
                        getString(R.string.dialog_hint_title),
                        getString(R.string.message_money_nagative),false,null).showDialog().setSureValue(getString(R.string.confirm));
            } else if (!canUnsubscribe) {
                // canUnsubscribe is false only after a family-ticket reply reported state true.
                new MessageDialog(this,
                        getString(R.string.dialog_hint_title),
                        getString(R.string.message_unsubscribe_unfinished_family_ticket),false,null).showDialog().setSureValue(getString(R.string.confirm));
            } else {
                submitUnsubscribe();
            }
        } catch (Exception e) {

        }

    }

    public void submitUnsubscribe() {
        // The loading indicator shown here is hidden on both the success and failure paths below.
        showLoading();
        presenter.applyLogout(userToken,new BaseObserver(this) {

            @Override
            protected void onSuccess(BaseResponse response) {
                // The cast assumes applyLogout's reply is a commonRes.
                handleSubmitResult((commonRes) response);
            }

            protected void handleSubmitResult(commonRes errRes) {
                hideLoading();
                // Only errCode "9999" opens the success screen; any other code passes errMsg to
                // this activity's onError.
                if ("9999".equals(errRes.errCode)) {
                    openSuccessPage();
                } else {
                    UnSubscribeEnsureActivity.this.onError(errRes.errMsg);
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                hideLoading();
                UnSubscribeEnsureActivity.this.onError(message);
            }
        });
    }

    public void loadMetroPayAccount() {
        // The subscriber is cast to DisposableSubscriber to match getMyAccountInfo's parameter;
        // failures are ignored, leaving metroPayAccount as it was.
        presenter.getMyAccountInfo((DisposableSubscriber) new ContextSubscriber(this) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleAccountInfo((MetroPayAccountInfoRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {

            }

            protected void handleAccountInfo(MetroPayAccountInfoRes accountRes) {
                // Any other errCode keeps the previous account, which is null at first.
                if (StringUtils.equals(accountRes.errCode, "9999")) {
                    metroPayAccount = accountRes.metroPayAccountInfo;
                }
            }
        });
    }

    public void openSuccessPage() {
        IntentNavigator.openUnSubscribeSuccess(this);
    }

    public void loadFamilyTicketStatus() {
        presenter.getFamilyTicketStatus(new BaseObserver(this) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleStatus((FamilyTicketStatusRsp) response);
            }

            protected void handleStatus(FamilyTicketStatusRsp rsp) {
                // Another errCode or a null state changes nothing, so canUnsubscribe keeps its
                // last value. Example: errCode "9999" with state true blocks cancellation, while
                // state false allows it again.
                if (StringUtils.equals("9999", rsp.errCode) && rsp.state != null) {
                    if (rsp.state) {
                        canUnsubscribe = false;
                    } else {
                        canUnsubscribe = true;
                    }
                }
            }

            @Override
            protected void onFailure(String code, String message) {

            }
        });
    }
}
