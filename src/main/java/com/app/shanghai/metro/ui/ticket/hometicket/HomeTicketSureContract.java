/*
 * Pairs the view and presenter for the family-code confirmation page: the presenter asks to open a
 * code by index and reports back through one of two view callbacks.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

/**
 * Desc: 亲情赠送页面
 */
public interface HomeTicketSureContract {

    interface SureView extends BaseView {

        //赠送成功
        void showSureSuccess();

        //赠送失败
        void showSureFailure();

    }

    abstract class SurePresenter extends BasePresenter<SureView> {

        //请求开通亲情开码
        abstract void requestOpen(int qrCodeIndex);
    }

}
