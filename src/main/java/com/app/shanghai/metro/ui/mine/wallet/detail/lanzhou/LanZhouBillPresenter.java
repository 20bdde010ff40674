/*
 * Loads Lanzhou bills in two steps. refreshAccessToken returns an OrgBean, and its target user id
 * is then passed to loadAcrossOrders for the requested page. The OrgBean is kept in a field, so
 * after the first success loadBills goes straight to the order query. Each page reaches
 * view.showBills only on success.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

import android.content.Context;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.OrgBean;

import java.util.List;

public class LanZhouBillPresenter extends LanZhouBillContract.Presenter {
    /**
     * Null until the first token refresh succeeds, and nothing in this class clears it afterwards.
     */
    private OrgBean orgBean;

    private final MetroRepository apiService;

    public LanZhouBillPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    public void loadOrgBills(String cityCode, int pageSize, int pageNum) {
        apiService.refreshAccessToken(view.context(), cityCode, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean data) {
                orgBean = data;
                // The order query starts only inside this success callback, so the page request
                // waits until the user id is known.
                queryAcrossBills(view.context(), cityCode, data.getTargetUserID(), pageSize, pageNum);
            }
        });
    }

    // The org info is fetched once and reused for later pages.
    public void loadBills(String cityCode, int pageSize, int pageNum) {
        if (orgBean == null) {
            loadOrgBills(cityCode, pageSize, pageNum);
        } else {
            queryAcrossBills(view.context(), cityCode, orgBean.getTargetUserID(), pageSize, pageNum);
        }
    }

    private void queryAcrossBills(Context context, String cityCode, String userId, int pageSize, int pageNum) {
        // Only success is handled here; the list goes unchanged to showBills, which appends it.
        apiService.loadAcrossOrders(context, cityCode, userId, pageSize, pageNum, new LoadingObserver2<List<AccrossBean>>(view) {
            @Override
            protected void onSuccess(List<AccrossBean> data) {
                view.showBills(data);
            }
        });
    }
}
