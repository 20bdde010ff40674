/*
 * Requests one page of orders through the BRTOrder builder and passes the outcome to the attached
 * view. A successful list goes to showBills, and a failure message goes to onError. Each callback
 * first checks that view is not null, so no result is delivered while no view is attached.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import com.app.shanghai.metro.api.MetroRepository;
import com.quavevo.xmbrtlib.BRTOrder;
import com.quavevo.xmbrtlib.bean.OrderBean;
import com.quavevo.xmbrtlib.listener.OnNetListener;

import java.util.List;

public class XiaMenBillPresenter extends XiaMenBillContract.XiaMenBillPresenterBase {

    private MetroRepository dataManager;

    public XiaMenBillPresenter(MetroRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    void loadBills(int page, int pageSize) {
        BRTOrder.with().setPage(page).setOnNetListener(new OnNetListener<List<OrderBean>>() {
            @Override
            public void onRequestSuccess(List<OrderBean> results) {
                if (null != view) {
                    view.showBills(results);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if (null != view) {
                    view.onError(message);
                }
            }
        }).build();
    }


}
