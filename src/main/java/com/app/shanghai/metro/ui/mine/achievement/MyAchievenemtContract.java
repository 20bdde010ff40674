/*
 * Contract between the achievement screen and its presenter: the presenter loads achievements, and
 * the view receives the achievement count together with the list to display.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UserAchieveInfoModel;

import java.util.List;

public interface MyAchievenemtContract {

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadAchievements();
    }

    interface View extends BaseView {
        void showAchievements(int achieveCount,  List<UserAchieveInfoModel> achieves);
    }
}
