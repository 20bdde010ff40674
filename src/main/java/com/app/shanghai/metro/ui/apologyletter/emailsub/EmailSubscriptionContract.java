package com.app.shanghai.metro.ui.apologyletter.emailsub;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetroLetterBindInfo;

/**
 * The contract between the subscription screen and its presenter.
 */
public interface EmailSubscriptionContract {
    interface EmailSubscriptionView extends BaseView {
        void showBindInfo(MetroLetterBindInfo bindInfo);
    }
    abstract class EmailSubscriptionPresenter extends BasePresenter<EmailSubscriptionContract.EmailSubscriptionView> {
        abstract void loadData();
        /**
         * isSubscription true means subscribe and false means unsubscribe; lineList is a JSON array
         * of line numbers.
         */
        abstract void saveSubscription(String email,boolean isSubscription, String lineList);
    }
}
