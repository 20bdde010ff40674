/*
 * Loads one page of WenZhou bills through MetroRepository.queryWzBill and forwards the result to
 * the attached view. Every callback path in the observer ends in one showBills call. An empty list
 * stands in whenever the code does not match or the request fails. Because of that, the fragment's
 * page rollback and indicator handling run for every outcome.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.output.WZBillInquireRsp;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class WenZhouBillPresenter extends WenZhouBillContract.WenZhouBillBasePresenter {

    private MetroRepository apiService;

    public WenZhouBillPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override void loadBills(int pageIndex, int pageSize) {
        apiService.queryWzBill(pageIndex, pageSize, new BaseObserver<WZBillInquireRsp>(view) {
            @Override
            protected void onSuccess(WZBillInquireRsp rsp) {
                handleResult(rsp);
            }

            protected void handleResult(WZBillInquireRsp rsp) {
                // Only the "9999" code counts as success; any other code passes an empty list
                // so the view stops its refresh indicators.
                if (StringUtils.equals("9999", rsp.errCode)) {
                    // rsp.Items is passed as is; the fragment's showBills treats null the same as
                    // an empty list.
                    view.showBills(rsp.Items);
                } else {
                    view.showBills(new ArrayList<>());
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                // The message is shown first, and then the empty list lets the fragment step back
                // a load-more page and stop its indicators.
                view.showMsg(errMsg);
                view.showBills(new ArrayList<>());
            }
        });

    }

}
