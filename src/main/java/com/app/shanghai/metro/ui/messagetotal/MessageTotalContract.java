package com.app.shanghai.metro.ui.messagetotal;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UnreadSortCountModel;

import java.util.List;

public interface MessageTotalContract {

    interface MessageTotalView extends BaseView {
        void showUnreadSorts(List<UnreadSortCountModel> list);
    }

    abstract class MessageTotalPresenterBase extends BasePresenter<MessageTotalView> {

        abstract void loadUnreadSorts();
    }

}
