/*
 * Loads Xuzhou bill pages in two steps. refreshAccessToken yields an OrgBean, and its target user
 * ID then goes to loadAcrossOrders for the wanted page. The OrgBean is kept in a field, so
 * reloadBills skips the token step once one has arrived, while loadBills always runs it.
 * Successful pages go to the view's showBills.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

import android.content.Context;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.OrgBean;

import java.util.List;

public class XuZhouBillPresenter extends XuZhouBillContract.XuZhouBillPresenterBase {

    private final MetroRepository dataManager;

    /**
     * Null until the first token refresh succeeds, then reused for later page requests.
     */
    private OrgBean orgBean;

    public XuZhouBillPresenter(MetroRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void loadBills(final String cityCode, final int pageSize, final int page) {
        //每次loadBills都要获取token
        dataManager.refreshAccessToken(view.context(), cityCode, new LoadingObserver2<OrgBean>(view) {

            @Override
            protected void onSuccess(OrgBean orgBean) {
                // The callback parameter shadows the field, so the outer instance is named to
                // store it.
                XuZhouBillPresenter.this.orgBean = orgBean;
                requestBills(view.context(), cityCode, orgBean.getTargetUserID(), pageSize, page);
            }
        });

    }

    public void reloadBills(final String cityCode, final int pageSize, final int page) {
        if (orgBean == null) {
            loadBills(cityCode, pageSize, page);
        } else {
            requestBills(view.context(), cityCode, orgBean.getTargetUserID(), pageSize, page);
        }

    }

    private void requestBills(Context context, final String cityCode, String targetUserID, final int pageSize, final int page) {

        //请求账单数据
        dataManager.loadAcrossOrders(context, cityCode, targetUserID, pageSize, page, new LoadingObserver2<List<AccrossBean>>(view) {

            @Override
            protected void onSuccess(List<AccrossBean> accrossBeanList) {
                view.showBills(accrossBeanList);
            }

        });
    }

}
