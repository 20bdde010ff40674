/*
 * Loads one wallet flow's detail through MetroRepository. It shows loading first, then either
 * reports the failure message or passes a successful response to the view. Both callbacks hide
 * loading, but the success path does so only when the errCode check passes.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.UserFlowDetailResq;

public class BillDetailPresenterImpl extends BillDetailContract.Presenter {

    private MetroRepository apiService;

    public BillDetailPresenterImpl(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadDetail(String assetsFlowId) {
        // Dereferences view without a null check, so loadDetail needs an attached view.
        this.view.showLoading();
        // The subscription is registered through addDisposable. The callbacks check view for null
        // before using it.
        addDisposable(apiService.getUserAssetsFlowDetail(assetsFlowId, new ContextSubscriber(view.context()) {
            @Override
            protected void onFailure(String errCode, String msg) {
                if(view != null){
                    view.onError(msg);
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                handleDetail((UserFlowDetailResq)response);
            }

            protected void handleDetail(UserFlowDetailResq response) {
                // Only errCode "9999" reaches the view. Any other code skips showDetail and
                // hideLoading, so the loading indicator stays visible.
                if(view != null && TextUtils.equals(response.errCode, "9999")){
                    view.showDetail(response);
                    view.hideLoading();
                }
            }
        }));
    }
}
