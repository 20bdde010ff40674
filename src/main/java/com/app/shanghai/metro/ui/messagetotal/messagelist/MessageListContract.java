package com.app.shanghai.metro.ui.messagetotal.messagelist;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Letter;

import java.util.List;

public interface MessageListContract {

    interface MessageListView extends BaseView {
        void showLetters(List<Letter> letters,int totalPages);
    }

    abstract class MessageListPresenterBase extends BasePresenter<MessageListView> {

        abstract void loadLetters(int page, String letterSort);

        abstract void markAsRead(String batchNo,String letterSort);
    }

}
