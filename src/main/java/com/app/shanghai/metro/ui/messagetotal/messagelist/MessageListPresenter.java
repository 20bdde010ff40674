package com.app.shanghai.metro.ui.messagetotal.messagelist;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.Letter;
import com.app.shanghai.metro.output.commonRes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageListPresenter extends MessageListContract.MessageListPresenterBase {

    private MetroRepository dataManager;

    public MessageListPresenter(MetroRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    void loadLetters(int page, final String sort) {
        view.showLoading();
        Observable.just(TravelRecordDao.getLetters(view.context(),sort))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Letter>>() {
            @Override
            public void accept(List<Letter> list) {
                onLettersLoaded(list);
            }

            public void onLettersLoaded(List<Letter> list) {
                view.hideLoading();
                view.showLetters(list,1);
                // report the batch of the first letter as read
                if(list!=null&&list.size()>0){
                    markAsRead(list.get(0).batch_no,sort);
                }
            }
        });
    }

    @Override
    void markAsRead(String msgBatch,String letterSort) {
        dataManager.markMessagesRead(letterSort, msgBatch,new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse response) {
                commonRes res = (commonRes) response;
                onCommonRes(res);
            }

            protected void onCommonRes(commonRes res) {

            }

            @Override
            protected void onFailure(String errCode, String errDesc) {

            }
        });
    }


}
