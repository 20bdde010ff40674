/*
 * Contract between the push-settings screen and its presenter. The presenter loads the config,
 * which the view shows, and sends changes. The view's saveConfig stores locally what the server
 * accepted.
 */
package com.app.shanghai.metro.ui.mine.push;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.getPushConfigRes;

public interface PushSettingContract {
  interface View2 extends BaseView {
    void showConfig(getPushConfigRes res);
    void saveConfig(String allowed, String noDisturb, String startTime, String endTime);
  }

  abstract class Presenter extends BasePresenter<View2> {
    abstract void loadConfig();
    abstract void saveConfig(String allowed, String noDisturb, String startTime, String endTime);
  }
}
