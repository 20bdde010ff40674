/*
 * Pairs the entrance screen with its presenter: the presenter loads entrances for a station name,
 * and the view receives the resulting list through showPassages.
 */
package com.app.shanghai.metro.ui.enterpassage;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.EnterPassageModel;

import java.util.ArrayList;

public interface PassageContract {

    interface PassageView extends BaseView {
        void showPassages(ArrayList<EnterPassageModel> passages);
    }

    abstract class PassagePresenter extends BasePresenter<PassageView> {

        abstract void loadPassages(String station);

    }
}
