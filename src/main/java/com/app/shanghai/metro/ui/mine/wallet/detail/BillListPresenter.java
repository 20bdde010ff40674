/*
 * Loads one page of bills through MetroRepository and passes each successful response to the view
 * unchanged. The view handles merging pages. The presenter only keeps its own BillListRsp
 * instance, which the refresh flag may clear.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.BillListRsp;

public class BillListPresenter extends BillListContract.Presenter {

    private final MetroRepository api;
    private BillListRsp billList;

    public BillListPresenter(MetroRepository api) {
        this.api = api;
        // Starts as an empty response object. The clear in handleResponse only acts when this
        // object's nested data lists are present.
        billList = new BillListRsp();
    }

    @Override
    void loadBills(String pageNo, String pageSize, boolean clearFlag) {

        // The third request argument is always an empty string, and view.context() is read here,
        // so a view must be attached before loadBills is called.
        addDisposable(api.getBillList(pageNo, pageSize,"",
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        handleResponse((BillListRsp) value);
                    }

                    @Override
                    protected void onFailure(String retCode, String retDetails) {
                        if (view != null)
                            view.onError(retDetails);
                    }


                    protected void handleResponse(BillListRsp rsp) {
                        if (view != null) {
                            if (TextUtils.equals("9999", rsp.errCode)) {
                                // The refresh flag only touches this presenter's billList, never
                                // the incoming rsp, which reaches showBills whole.
                                if (clearFlag && billList.data != null && billList.data.data != null) {
                                    billList.data.data.clear();
                                }
                                view.showBills(rsp);
                            } else {
                                // A non-"9999" code reaches the view as an empty error message
                                // rather than the server's details.
                                view.onError("");
                            }

                        }
                    }
                }));
    }


}
