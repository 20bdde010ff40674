/*
 * Declares the Alipay login MVP pair: three presenter steps (sign, auth, quick login) and the view
 * callbacks that chain them, each view method answering the step before it.
 */
package com.app.shanghai.metro.ui.user.alipay;

import com.alipay.sdk.app.AuthTask;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.QuickLoginRes;

/*
    支付宝登录页面的MVP接口文件
 */
public interface AliPayLoginContract {
    abstract class Presenter extends BasePresenter<View2> {

        abstract void requestSign();
        abstract void startAuth(AuthTask authTask);
        abstract void quickLogin(String deviceToken);
    }


    interface View2 extends BaseView {
        void launchAlipayAuth();
        void onAuthSucceeded();
        void onQuickLoginResult(QuickLoginRes result);

    }
}
