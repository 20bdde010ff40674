/*
 * Declares the callbacks a presenter uses to push data to its view: one category, one subcategory,
 * user phone and name, the id returned after a submission, the line list, the stations of one
 * line, and MLine lists. The Presenter is an abstract BasePresenter bound to this View and adds no
 * methods.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.bean.MLine;

import java.util.ArrayList;
import java.util.List;

public interface LossContract {
    interface View extends BaseView{
        void showCategory(RecevingListCategory category);
        void showSubCategory(RecevingListSubCategory subCategory);
        void showUserInfo(String phone, String name);
        void showLossSubmitted(String lossId);
        void showLines(ArrayList<Line> lines);
        void showStations(String lineId, ArrayList<Station> station);
        void showMLines(List<? extends MLine> lines);
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
