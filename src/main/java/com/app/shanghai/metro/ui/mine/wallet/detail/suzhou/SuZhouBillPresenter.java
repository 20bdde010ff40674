/*
 * Requests one batch of bills for the fixed cityCode, starting from the cursor the fragment
 * passes, and answers with showBills on success and on failure. A reply with errCode "9999" passes
 * its data. Any other code, or a failed request, passes an empty list, so the fragment appends
 * nothing but still stops its indicators. showLoading is called before the request and hideLoading
 * on each of these outcomes.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class SuZhouBillPresenter extends SuZhouBillContract.Presenter {
    private MetroRepository api;

    /**
     * City code from CityCode.CityCodeSz, as a string, sent with every request.
     */
    private String cityCode=CityCode.CityCodeSz.getCityCode()+"";

    public SuZhouBillPresenter(MetroRepository api) {
        this.api = api;
    }


    @Override
    void loadBills(String lastAssetsFlowId) {
        view.showLoading();
        api.querySzBill(lastAssetsFlowId, cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse value) {
                handleResponse((SzBillRsp) value);
            }

            protected void handleResponse(SzBillRsp value) {
                if(StringUtils.equals(value.errCode,"9999")){
                    view.showBills(value.data);
                }else {
                    view.showBills(new ArrayList<>());
                }
                view.hideLoading();
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
                view.showBills(new ArrayList<>());
            }
        });
    }
}
