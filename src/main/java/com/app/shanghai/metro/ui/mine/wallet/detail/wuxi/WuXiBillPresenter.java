/*
 * Requests the WuXi bill entries that follow lastId through MetroRepository.querySzBill, tagged
 * with the WuXi city code, and hands them to the attached view. showLoading is called before the
 * request starts. Each callback path then calls hideLoading and showBills once, with an empty list
 * when the code does not match or the request fails.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuxi;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class WuXiBillPresenter extends WuXiBillContract.WuXiBillBasePresenter {

    private String cityCode;

    private MetroRepository apiService;

    public WuXiBillPresenter(MetroRepository apiService) {
        this.apiService = apiService;
        // The city code is turned into a string once, at construction, and sent unchanged with
        // every request.
        this.cityCode = CityCode.CityCodeWx.getCityCode() + "";
    }

    @Override void loadBills(String lastId) {
        view.showLoading();
        apiService.querySzBill(lastId, cityCode, new BaseObserver<SzBillRsp>(view) {
            @Override
            protected void onSuccess(SzBillRsp rsp) {
                handleResult(rsp);
            }

            protected void handleResult(SzBillRsp rsp) {
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    // rsp.data is forwarded as is, and the fragment appends it directly.
                    view.showBills(rsp.data);
                } else {
                    view.showBills(new ArrayList<>());
                }
                view.hideLoading();
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                // The empty list still goes through showBills so the fragment's refresh indicators
                // stop after a failure.
                view.hideLoading();
                view.showBills(new ArrayList<>());
            }
        });

    }

}
