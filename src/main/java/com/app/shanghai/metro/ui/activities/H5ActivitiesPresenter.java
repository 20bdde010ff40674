package com.app.shanghai.metro.ui.activities;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class H5ActivitiesPresenter extends H5ActivitiesContract.Presenter {

    private final MetroRepository apiService;

    public H5ActivitiesPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    /**
     * unionCode is the UnionPay page type a push names ("balance", "payChannel").
     */
    @Override
    void loadUnionPage(String unionCode) {
        view.showLoading();
        GetUnionMetroPayAccessUrl req = new GetUnionMetroPayAccessUrl(unionCode, AppUserInfoUitl.getInstance().getOpenCode());
        addDisposable(apiService.getUnionPayAccessUrl(req, new ContextSubscriber<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void onSuccess(UnionMetropayAccessUrlRes res) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.equals("9999", res.errCode) && !TextUtils.isEmpty(res.unionPageUrl)) {
                    view.showUnionPage(res.unionPageUrl);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }
        }));
    }
}
