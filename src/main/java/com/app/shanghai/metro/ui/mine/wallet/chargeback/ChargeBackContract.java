/*
 * Defines the calls between the travel-type screen and its presenter: the presenter chooses,
 * loads, filters and saves the ordered list, and the view picks a code and shows the result.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;

import java.util.List;

public interface ChargeBackContract {

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadTravelTypes(String code);

        abstract void saveSortOrder(List<TravelTypeModel> data);

        /**
         * Chooses which of the view's two load methods to call; the view then calls
         * loadTravelTypes with its code.
         */
        abstract void checkPaymentType();
    }

    interface View2 extends BaseView {

        void loadChargeBackTravelTypes();

        void loadDefaultTravelTypes();

        void showTravelTypes(TravelTypeRes res);
    }
}
