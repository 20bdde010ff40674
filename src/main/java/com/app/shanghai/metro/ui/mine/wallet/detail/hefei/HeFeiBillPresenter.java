/*
 * Fetches HeFei orders through MetroRepository and hands the result to the view between
 * showLoading and hideLoading. On success and on failure alike the view gets a list, so the
 * fragment's refresh indicators are stopped either way.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.HFOrderRsp;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class HeFeiBillPresenter extends HeFeiBillContract.Presenter {
    private MetroRepository apiService;

    public HeFeiBillPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadBills(String lastId) {
        view.showLoading();
        apiService.queryHfOrder(lastId, new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((HFOrderRsp) data);
            }

            protected void handleResponse(HFOrderRsp rsp) {
                // Only errCode "9999" passes rsp.list on; any other code yields an empty list,
                // just like a failed request.
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    view.showBills(rsp.list);
                } else {
                    view.showBills(new ArrayList<>());
                }
                view.hideLoading();
            }

            @Override
            protected void onFailure(String code, String message) {
                // Here loading is hidden before the empty list goes to showBills, the reverse of
                // the success order.
                view.hideLoading();
                view.showBills(new ArrayList<>());
            }
        });
    }
}
