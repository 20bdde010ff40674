/*
 * Loads the user's achievements from MetroRepository and passes the count and list to the view.
 * loadAchievements subscribes a LoadingObserver built with the current view. On success the
 * response is cast to UserAchieveInfoRsp, and its fields are handed to showAchievements.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.output.UserAchieveInfoRsp;

public class MyAchievenemtPresenter extends MyAchievenemtContract.Presenter {

    private MetroRepository dataManager;

    public MyAchievenemtPresenter(MetroRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    void loadAchievements() {
        dataManager.getUserAchieveInfo(new LoadingObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // The cast assumes getUserAchieveInfo delivers a UserAchieveInfoRsp; any other
                // response type would throw a ClassCastException.
                showAchieves((UserAchieveInfoRsp) response);
            }

            protected void showAchieves(UserAchieveInfoRsp rsp) {
                MyAchievenemtPresenter.this.view.showAchievements(rsp.achieveCount, rsp.achieves);
            }
        });
    }
}
