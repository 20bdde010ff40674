/*
 * Loads AccrossBean bill pages, first getting an OrgBean through refreshAccessToken when none is
 * cached. loadBills either goes through loadOrgAndBills or calls requestBills directly with the
 * cached target user ID. loadOrgAndBills stores the OrgBean and then calls requestBills with its
 * target user ID. requestBills passes each page to the view's showBills.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

import android.content.Context;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.OrgBean;

import java.util.List;

/**
 * 杭州
 */
public class HangZhouBillPresenter extends HangZhouBillContract.HangZhouBaseBillPresenter {
    private final MetroRepository api;
    /**
     * Null until the first successful refreshAccessToken; once set, it is reused for every later
     * loadBills, whatever cityCode is passed.
     */
    private OrgBean org;

    public HangZhouBillPresenter(MetroRepository api) {
        this.api = api;
    }

    public void loadOrgAndBills(String cityCode, int pageSize, int pageNo) {
        api.refreshAccessToken(view.context(), cityCode, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean response) {
                org = response;
                // The bill request is chained inside onSuccess because it needs the response's
                // target user ID.
                requestBills(view.context(), cityCode, response.getTargetUserID(), pageSize, pageNo);
            }
        });
    }

    public void loadBills(String cityCode, int pageSize, int pageNo) {
        // With no cached OrgBean, the call is routed through refreshAccessToken first; otherwise
        // the bills are requested straight away.
        if(org==null){
            loadOrgAndBills(cityCode,pageSize,pageNo);
        }else {
            // 查询账单
            requestBills(view.context(), cityCode, org.getTargetUserID(), pageSize, pageNo);
        }
    }

    private void requestBills(Context context, String cityCode, String targetUserID, int pageSize, int pageNo) {
        // Only success is handled here; the page goes to showBills unchanged.
        api.loadAcrossOrders(context, cityCode, targetUserID, pageSize, pageNo, new LoadingObserver2<List<AccrossBean>>(view) {

            @Override
            protected void onSuccess(List<AccrossBean> response) {
                view.showBills(response);
            }
        });
    }
}
