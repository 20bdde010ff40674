/*
 * Pairs an abstract presenter with a view type for the city open flow; neither adds members to its
 * base.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface ThirdCityOpenContract {

    abstract class OpenPresenter extends BasePresenter<OpenView> {

    }

    interface OpenView extends BaseView {

    }
}
