/*
 * Requests one page of bills from the repository and hands the result to the attached view. A
 * response whose errCode is "9999" counts as success and goes to showBills; any other code, or a
 * failure reported to the observer, ends in onError. Every callback checks that a view is still
 * attached before using it, since the view may have been detached by the time the observer fires.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.BillListRsp;
import com.app.shanghai.metro.output.NJBillResp;

public class NanJingBillPresenter extends BillContract.BillPresenter {
    private final MetroRepository repository;
    private BillListRsp billList;

    public NanJingBillPresenter(MetroRepository repository) {
        this.repository = repository;
        billList=new BillListRsp();
    }

    @Override
    void loadBills(String pageIndex, String pageSize, boolean onRefresh) {
        repository.queryNjBill(pageIndex, pageSize, new BaseObserver(this.view) {
            @Override
            protected void onSuccess(BaseResponse ret) {
                handleResponse((NJBillResp) ret);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (null != NanJingBillPresenter.this.view) {
                    NanJingBillPresenter.this.view.onError(message);
                }
            }

            protected void handleResponse(NJBillResp rsp) {
                if (null != NanJingBillPresenter.this.view) {
                    // On a refresh, any rows held in billList are cleared first; the view itself
                    // decides whether to replace or append what it shows.
                    if (TextUtils.equals("9999", rsp.errCode)) {
                        if (onRefresh) {
                            if (null != billList.data && null != billList.data.data) {
                                billList.data.data.clear();
                            }
                        }
                        NanJingBillPresenter.this.view.showBills(rsp);
                    } else {
                        NanJingBillPresenter.this.view.onError("");
                    }
                }
            }

        });
    }

}
