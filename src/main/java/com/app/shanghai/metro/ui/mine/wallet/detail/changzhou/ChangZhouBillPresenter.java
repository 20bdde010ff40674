/*
 * Queries bill records for a fixed city code and pushes them to the view. loadBills shows the
 * loading state and calls querySzBill with the cursor. In both outcomes handled here it hides
 * loading and calls showBills, sending an empty list when the response is not accepted or the call
 * fails.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

/**
 * 常州账单
 */
public class ChangZhouBillPresenter extends  ChangZhouBillContract.ChangZhouBaseBillPresenter {
    private MetroRepository api;
    /**
     * The city code is converted to a string once for each presenter.
     */
    private String cityCode = CityCode.CityCodeCz.getCityCode() + "";

    public ChangZhouBillPresenter(MetroRepository api) {
        this.api = api;
    }

    /**
     * 查询账单数据
     */
    @Override
    void loadBills(String lastBillId) {
        view.showLoading();
        api.querySzBill(lastBillId,cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleRsp((SzBillRsp) baseResponse);
            }

            protected void handleRsp(SzBillRsp response) {
                // Only errCode "9999" passes response.data through; any other code shows an empty
                // list, which still lets the view end its refresh indicators.
                if (StringUtils.equals(response.errCode, "9999")) {
                    view.showBills(response.data);
                } else {
                    view.showBills(new ArrayList<>());
                }
                view.hideLoading();
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
                // Sending an empty list makes the view's showBills end the refresh and load-more
                // indicators.
                view.showBills(new ArrayList<>());
            }
        });
    }
}
