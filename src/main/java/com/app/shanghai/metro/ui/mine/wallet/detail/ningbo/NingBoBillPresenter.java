/*
 * Loads crossing records in two steps: a token refresh for the city yields an OrgBean holding the
 * target user ID, then the order query uses that ID with the page size and index and passes the
 * list to the view. The OrgBean is kept after the first success, so later pages skip the token
 * step.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

import android.content.Context;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.OrgBean;

import java.util.List;

public class NingBoBillPresenter extends NingBoBillContract.NingBoBasePresenter {
    private final MetroRepository repository;

    public NingBoBillPresenter(MetroRepository repository) {
        this.repository = repository;
    }

    private OrgBean orgBean;

    public void loadBills(String cityCode, int pageSize, int pageIndex) {
        // Both calls read view.context(), so a view must be attached when this runs.
        repository.refreshAccessToken(view.context(), cityCode, new LoadingObserver2<OrgBean>(view) {

            @Override
            protected void onSuccess(OrgBean ret) {
                orgBean = ret;
                requestBills(NingBoBillPresenter.this.view.context(), cityCode, ret.getTargetUserID(), pageSize, pageIndex);
            }
        });
    }

    // the target user id is looked up once and then reused
    public void fetchBills(String cityCode, int pageSize, int pageIndex) {
        // Until the first token refresh succeeds, orgBean stays null, so each fetch in that window
        // starts its own refresh.
        if (orgBean == null) {
            loadBills(cityCode, pageSize, pageIndex);
        } else {
            requestBills(view.context(), cityCode, orgBean.getTargetUserID(), pageSize, pageIndex);
        }
    }

    private void requestBills(Context context, String cityCode, String userId, int pageSize, int pageIndex) {
        repository.loadAcrossOrders(context, cityCode, userId, pageSize, pageIndex, new LoadingObserver2<List<AccrossBean>>(view) {
            @Override
            protected void onSuccess(List<AccrossBean> ret) {
                NingBoBillPresenter.this.view.showBills(ret);
            }
        });
    }

}
