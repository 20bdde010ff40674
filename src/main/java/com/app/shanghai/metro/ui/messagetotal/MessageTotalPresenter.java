package com.app.shanghai.metro.ui.messagetotal;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.UnreadSortCountModel;
import com.app.shanghai.metro.output.UnreadSortCountRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageTotalPresenter extends MessageTotalContract.MessageTotalPresenterBase {

    private MetroRepository dataManager;

    public MessageTotalPresenter(MetroRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    void loadUnreadSorts() {
        view.showLoading();
        final List<UnreadSortCountModel> msgSorts = new ArrayList<>();
        dataManager.observeUnreadSortCount()
                .map(new Function<UnreadSortCountRsp, List<UnreadSortCountModel>>() {
                    @Override
                    public List<UnreadSortCountModel> apply(UnreadSortCountRsp response) throws Exception {
                        return extractSorts(response);
                    }

                    // only a "9999" response yields the sort list
                    public List<UnreadSortCountModel> extractSorts(UnreadSortCountRsp response) {
                        return response.errCode.equals("9999") ? response.unreadSortCount : new ArrayList<UnreadSortCountModel>();
                    }

                })
                .flatMap(new Function<List<UnreadSortCountModel>, ObservableSource<UnreadSortCountModel>>() {
                    @Override
                    public ObservableSource<UnreadSortCountModel> apply(List<UnreadSortCountModel> list) throws Exception {
                        return toObservable(list);
                    }

                    public Observable<UnreadSortCountModel> toObservable(List<UnreadSortCountModel> list) {
                        return Observable.fromIterable(list);
                    }
                })
                .map(new Function<UnreadSortCountModel, UnreadSortCountModel>() {
                    @Override
                    public UnreadSortCountModel apply(UnreadSortCountModel unreadSort) throws Exception {
                        return fillLetter(unreadSort);
                    }

                    public UnreadSortCountModel fillLetter(UnreadSortCountModel unreadSort) {
                        TravelRecordDao.saveLetters(view.context(), unreadSort.mLetter, unreadSort.letterSort);
                        unreadSort.letter = TravelRecordDao.getFirstLetter(view.context(), unreadSort.letterSort);
                        return unreadSort;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnreadSortCountModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //do nothing
                    }

                    @Override
                    public void onNext(UnreadSortCountModel sort) {
                        addSort(sort);
                    }

                    public void addSort(UnreadSortCountModel sort) {
                        msgSorts.add(sort);
                        if (view != null) {
                            view.showUnreadSorts(msgSorts);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onError("");
                        }
                    }

                    // an empty error message also ends the refresh state in the view
                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.onError("");
                            view.hideLoading();
                        }
                    }
                });
    }

}
