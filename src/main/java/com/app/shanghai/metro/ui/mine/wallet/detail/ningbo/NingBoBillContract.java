/*
 * Pairs the bill screen with its presenter; the view takes a list of crossing records, and the
 * presenter base adds no methods beyond BasePresenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AccrossBean;

import java.util.List;

public interface NingBoBillContract {
    interface NingBoBillView extends BaseView {
        void showBills(List<AccrossBean> ret);

    }

    abstract class NingBoBasePresenter extends BasePresenter<NingBoBillView> {

    }
}
