/*
 * Decides whether a balance refund may be offered, sends it through MetroRepository and reports
 * results to the attached RefundContract.View2. checkRefund picks one of three dialogs, and the
 * confirm dialog's callback calls submitRefund. A failed submit triggers refreshAccountState,
 * which re-reads the account and treats a FROZED state as success. Both network calls are
 * registered with addDisposable, and both success paths set the shared refresh flag on
 * AppUserInfoUitl before the view closes.
 */
package com.app.shanghai.metro.ui.refund;

import android.content.Context;
import android.text.TextUtils;

import javax.inject.Inject;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.subscribers.DisposableSubscriber;

public class RefundPresenter extends RefundContract.Presenter {

    private MetroRepository dataManager;

    @Inject public RefundPresenter(MetroRepository dataManager){
        this.dataManager=dataManager;
    }

    /**
     * Order matters: the entered check wins over the balance check. Example: balance "0.00" gives
     * unavailable; balance "5.00" with markertingAmount "5.00" also gives unavailable; balance
     * "5.00" with "2.00" gives the confirm dialog. The equality is a string comparison, so "5" and
     * "5.00" count as different.
     */
    @Override void checkRefund(Context context, MetroPayAccountInfo accountInfo) {
        if (TravelRecordDao.isEntered(context)) {
            view.showRefundNotAllowed();
        } else if (Double.valueOf(accountInfo.accountBalance) <= 0 || accountInfo.accountBalance.equals
                (accountInfo.markertingAmount)) {
            view.showRefundUnavailable();
        } else {
            view.showRefundConfirm();
        }
    }

    @Override void submitRefund() {
        // On success, loading is hidden in handleResponse. On failure it stays up until
        // refreshAccountState finishes and hides it.
        view.showLoading();
        addDisposable(dataManager.refundBalance( new ContextSubscriber(view.context()) {
            @Override protected void onSuccess(BaseResponse response) {
                handleResponse((commonRes)response);
            }

            // Rather than ending on the failure, the account state is re-read; if it comes back
            // FROZED the screen closes as if the refund had succeeded, and the message below is
            // still shown.
            @Override protected void onFailure(String errCode, String msg) {
                if(view!=null){
                    refreshAccountState();
                    view.onError(msg);
                }
            }

            protected void handleResponse(commonRes response) {
                if(view!=null){
                    view.hideLoading();
                    // Only errCode "9999" counts as success; any other code shows the server's
                    // errMsg and keeps the screen open.
                    if(TextUtils.equals("9999",response.errCode)){
                        markRefreshNeeded();
                        view.onRefundSuccess();
                    }else{
                        view.showMsg(response.errMsg);
                    }
                }
            }
        }));
    }

    /**
     * Sets a flag on the AppUserInfoUitl singleton, which outlives this screen and presenter.
     */
    @Override void markRefreshNeeded() {
        AppUserInfoUitl.getInstance().setRefresh(true);
    }

    /**
     * Loading is hidden on every outcome. Only a "9999" response with a non-null account whose
     * accountState is "FROZED" ends the screen; any other state leaves it open and shows no
     * further message.
     */
    void refreshAccountState(){
        view.showLoading();
        addDisposable(dataManager.getMyAccountInfo((DisposableSubscriber) new ContextSubscriber(view.context()) {
            @Override protected void onSuccess(BaseResponse response) {
                handleResponse((MetroPayAccountInfoRes)response);
            }
            @Override protected void onFailure(String errCode, String msg) {
                if(view!=null){
                    view.hideLoading();
                }
            }
            protected void handleResponse(MetroPayAccountInfoRes response) {
                if(view!=null){
                    view.hideLoading();
                    if(TextUtils.equals("9999",response.errCode)){
                        if(response.metroPayAccountInfo!=null){
                            if(TextUtils.equals("FROZED",response.metroPayAccountInfo.accountState)){
                                markRefreshNeeded();
                                view.onRefundSuccess();
                            }
                        }
                    }
                }
            }
        }));
    }
}
