/*
 * Pairs the view callbacks that the Changzhou open flow reports to with the presenter steps the
 * fragment triggers. The abstract presenter methods are package-private, so only classes in this
 * package can call or implement them.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface PayListContract {

  interface PayListView extends BaseView {

    void goToOpenPage();

    void openUnionPage(String unionPageUrl);

    void enablePayItem();

    void showOpenSuccess();

    void showErrorDialog(String msg);

    void showBlockedDialog(String msg);
  }

  abstract class PayListPresenter extends BasePresenter<PayListView> {
    abstract void queryBindStatus();

    abstract void openCard();

    abstract void confirmOpenSuccess();
  }
}
