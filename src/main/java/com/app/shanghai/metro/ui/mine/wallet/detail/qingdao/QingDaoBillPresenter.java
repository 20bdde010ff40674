/*
 * Fetches one page of orders from the repository and hands the view the running list of every page
 * loaded since the last refresh. A reply counts as success only when errCode equals "9999". Any
 * other code, or a failed request, goes to onError instead.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.QDOrderListRsp;
import com.app.shanghai.metro.output.QDOrderModel;

import java.util.ArrayList;
import java.util.List;

public class QingDaoBillPresenter extends QingDaoBillContract.Presenter {

    private final MetroRepository api;

    /**
     * Accumulates orders across pages and is cleared only when a refresh reply succeeds. For
     * example, a refresh returning 20 followed by a load-more returning 5 shows 25 rows.
     */
    private List<QDOrderModel> orders;

    public QingDaoBillPresenter(MetroRepository api) {
        this.api = api;
        orders = new ArrayList();
    }

    @Override
    void loadOrders( String page, String pageSize,boolean isRefresh) {

        api.getQdOrderList(page, pageSize, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse value) {
                handleResponse((QDOrderListRsp)value);
            }

            protected void handleResponse(QDOrderListRsp value) {
                // The view may be detached by the time the reply arrives, and then nothing is
                // called on it.
                if(view!=null) {
                    if (TextUtils.equals("9999",value.errCode)) {
                        if (isRefresh) {
                            orders.clear();
                        }
                        orders.addAll(value.orderList);
                        view.showOrders(orders);
                    } else {
                        view.onError("");
                    }
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                if(view!=null) {
                    view.onError(message);
                }
            }
        });
    }
}
