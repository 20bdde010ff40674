/*
 * Pairs a bill list view that receives SzBillDetail records with a presenter base that loads the
 * entries following a given last entry id.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuxi;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SzBillDetail;

import java.util.List;

public interface WuXiBillContract {
    interface WuXiBillView extends BaseView {

        void showBills(List<SzBillDetail> list);
    }

    abstract class WuXiBillBasePresenter extends BasePresenter<WuXiBillView> {

        abstract void loadBills(String lastId);
    }
}
