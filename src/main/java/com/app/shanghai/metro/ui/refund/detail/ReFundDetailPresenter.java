/*
 * Loads the user's refund applications of a given type from MetroRepository, registers the request
 * with addDisposable and passes the result to the attached view. No loading indicator is shown.
 */
package com.app.shanghai.metro.ui.refund.detail;

import android.text.TextUtils;

import javax.inject.Inject;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.RefundQueryRes;

public class ReFundDetailPresenter extends ReFundDetailContract.Presenter {

    private MetroRepository dataManager;

    @Inject
    public ReFundDetailPresenter(MetroRepository dataManager){
        this.dataManager=dataManager;
    }

    @Override void queryRefundList(String queryType) {
        // view.context() is read when the request starts, so a view must be attached before
        // queryRefundList is called.
        addDisposable(dataManager.queryRefund(queryType, new ContextSubscriber(view.context()) {
            @Override protected void onSuccess(BaseResponse response) {
                handleResponse((RefundQueryRes)response);
            }

            // The server message is shown only if a view is still attached when the failure
            // arrives.
            @Override protected void onFailure(String errCode, String msg) {
                if(view!=null){
                    view.showMsg(msg);
                }
            }

            protected void handleResponse(RefundQueryRes response) {
                if(view!=null){
                    // Only "9999" reaches the view: a null refundApplyList shows the empty state,
                    // any non-null list, even an empty one, goes to showRefundList, and any other
                    // errCode is dropped with no message.
                    if(TextUtils.equals("9999",response.errCode)){
                        if(response.refundApplyList!=null){
                            view.showRefundList(response);
                        }else{
                            view.showEmptyView();
                        }
                    }
                }
            }
        }));
    }
}
