package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

/**
 * Contract between the Changzhou open screen and its presenter.
 */
public interface ChangZhouOpenContract {
    interface ChangZhouOpenView extends BaseView {

        /**
         * 跳转阅读
         * @param url
         */
        void openUnionPage(String url);

        /**
         * 跳转到注册
         */
        void goToRegister();

        /**
         * 显示开通成功界面
         */
        void showSuccessLayout();

        /**
         * 更新状态为已开通
         */
        void updateStatus();

        /**
         * 提示有地铁卡/交通卡
         * @param message
         */
        void showOpenDialog(String message);

        /**
         * 其他错误提示,并阻止开通
         * @param message
         */
        void showErrorDialog(String message);
    }

    /**
     * completeOpening is used by the presenter when the bind status reports "-3".
     */
    abstract class ChangZhouOpenPresenterBase extends BasePresenter<ChangZhouOpenView> {

        abstract void loadBindStatus();

        abstract void completeOpening();

        abstract void openCity();
    }
}
