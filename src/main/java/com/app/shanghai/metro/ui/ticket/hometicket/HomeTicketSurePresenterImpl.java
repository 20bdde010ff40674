/*
 * Presenter for the confirmation page: requestOpen sends the code index to the repository and maps
 * the asynchronous reply onto the view's success or failure callback.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.output.FamilyOpenRsp;
import com.app.shanghai.metro.utils.StringUtils;

public class HomeTicketSurePresenterImpl extends HomeTicketSureContract.SurePresenter {

    private MetroRepository api;

    public HomeTicketSurePresenterImpl(MetroRepository api) {
        this.api = api;
    }

    /**
     * 请求开通亲情开码
     */
    @Override
    void requestOpen(int qrCodeIndex) {
        api.openFamilyTicket(qrCodeIndex, new BaseObserver<FamilyOpenRsp>(view) {
            @Override
            protected void onSuccess(FamilyOpenRsp rsp) {
                handleResult(rsp);
            }

            protected void handleResult(FamilyOpenRsp rsp) {
                // Only errCode 9999 goes on to inspect the payload; any other code shows failure
                // plus the server's errMsg.
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    // With a 9999 reply but null data, neither callback is invoked.
                    if (rsp.data != null) {
                        //如果是开码中，则视为成功
                        if (StringUtils.equals(rsp.data.qrCodeState, HomeTickState.OPEN.getState())) {
                            view.showSureSuccess();
                        } else {
                            //其他状态视为失败
                            view.showSureFailure();
                        }
                    }
                } else {
                    view.showSureFailure();
                    view.showMsg(rsp.errMsg);
                }

            }

            @Override
            protected void onFailure(String error, String msg) {
                // Here the message is shown before the failure callback, the reverse of the
                // error-code branch above.
                view.showMsg(msg);
                view.showSureFailure();
            }
        });
    }
}
