/*
 * Contract between BomActivity and BomPresenter. The abstract presenter is typed to View2, which
 * adds callbacks for a successful cloud BOM response and for the 0099 error dialog.
 */
package com.app.shanghai.metro.ui.bom;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.CloudBomInfoRes;

public interface BomContract {

    abstract class Presenter extends BasePresenter<View2> {
    }

    interface View2 extends BaseView {

        void showCloudBomInfo(CloudBomInfoRes data);

        /**
         * 错误码为0099时的提示
         */
        void showErrorDialog(String errMsg);
    }

}
