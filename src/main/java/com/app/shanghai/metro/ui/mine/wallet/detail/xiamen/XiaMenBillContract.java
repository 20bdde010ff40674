/*
 * Pairs the Xiamen bill screen with its presenter: the view receives a page of OrderBean records
 * through showBills, and the presenter fetches pages through loadBills.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.quavevo.xmbrtlib.bean.OrderBean;

import java.util.List;

public interface XiaMenBillContract {
    interface XiaMenBillView extends BaseView {
        void showBills(List<OrderBean> list);
    }

    abstract class XiaMenBillPresenterBase extends BasePresenter<XiaMenBillView> {
        abstract void loadBills(int page, int pageSize);
    }
}
