/*
 * Contract between the pay settings screen and its presenter. View2 lists the callbacks the
 * presenter uses to push results, and Presenter, a BasePresenter over View2, lists the
 * package-private operations the activity calls.
 */
package com.app.shanghai.metro.ui.payset;

import android.content.Context;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetropayType;

import java.util.ArrayList;

public interface PaySetContract {
    interface View2 extends BaseView {

        /**
         * limitMessage is passed with the list, and the activity shows it in place of the close
         * dialog when it is non-empty.
         */
        void showPayTypes(ArrayList<MetropayType> metropayTypeList, String limitMessage);

        void openUnionPage(String unionPageUrl);

        void showMessageDialog(String errMsg);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void selectPayType(MetropayType metropayType, Context cxt);

        abstract void requestUnionAccess(String payCode);

        abstract void cancelPayType(String payCode);

        abstract void loadPayTypes();
    }
}
