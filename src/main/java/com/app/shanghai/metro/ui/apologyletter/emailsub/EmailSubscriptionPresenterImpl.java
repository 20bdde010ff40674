/*
 * Presenter behind the email subscription screen. loadData combines the stored subscription with
 * the line list, decides which lines count as selected and whether the choice covers all lines,
 * and hands the result to the view's showBindInfo. saveSubscription sends the address, on/off
 * state and line JSON through the repository and shows the returned message. The inherited view
 * field is checked for null in loadData and its callbacks.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.MetroLetterBindInfo;
import com.app.shanghai.metro.output.MetroLetterBindRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.utils.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmailSubscriptionPresenterImpl extends EmailSubscriptionContract.EmailSubscriptionPresenter {
    private MetroRepository model;

    public EmailSubscriptionPresenterImpl(MetroRepository model) {
        this.model = model;
    }

    @Override
    void loadData() {
        if (view != null) {
            view.showLoading();
        }
        // zip waits for one result from each source and pairs them. A failure in either source
        // ends in onError, which only hides the loading indicator.
        Observable.zip(model.observeLetterBind(), model.observeLines(), new BiFunction<MetroLetterBindRes, getLinesRes, MetroLetterBindInfo>() {
            @Override
            public MetroLetterBindInfo apply(MetroLetterBindRes bindRes, getLinesRes linesRes) {
                Iterator<Line> itr = linesRes.lineList.iterator();
                while ( itr.hasNext() ) {
                    // Lines whose number is CF in any letter case are removed first, so they never
                    // appear in the dialog or in the all-lines JSON.
                    if ( itr.next().lineNo.toUpperCase().equals ("CF") ) {
                        itr.remove();
                    }
                }
                List<String> keys = new ArrayList<>();
                // A missing subscription info counts as no stored choice.
                String stored = bindRes.userBindEmail != null ? bindRes.userBindEmail.lineList : "";
                if (linesRes.lineList != null) {
                    for (Line line : linesRes.lineList) {
                        keys.add(line.lineNo);
                        // This matches the quoted line number in the stored JSON text, so a line
                        // number contained in another, such as 1 in 11, is not marked selected.
                        if (stored.contains("\"" + line.lineNo + "\"")) {
                            line.isSelected = true;
                        }
                    }
                }
                MetroLetterBindInfo bindInfo = new MetroLetterBindInfo(bindRes.userBindEmail, linesRes.lineList);
                bindInfo.setLineAllInfo(JsonUtil.objetcToJson(keys));
                if (!JsonUtil.objetcToJson(keys).equals(stored) && !stored.equals(JsonUtil.objetcToJson(new ArrayList<>()))) {
                    bindInfo.setAll(false);
                } else {
                    bindInfo.setAll(true);
                }
                // When all lines count, every line is marked selected, overriding the matching
                // above.
                if (bindInfo.isAll()) {
                    for (Line l : linesRes.lineList) {
                        l.isSelected = true;
                    }
                }
                return bindInfo;
            }
        }).subscribe(new Observer<MetroLetterBindInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MetroLetterBindInfo bindInfo) {
                // showBindInfo runs before hideLoading, and only while a view is attached.
                handleBindInfo(bindInfo);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBindInfo(MetroLetterBindInfo bindInfo) {
                if (view != null) {
                    view.showBindInfo(bindInfo);
                    view.hideLoading();
                }
            }
        });
    }


    @Override
    void saveSubscription(String email,boolean isSubscription, String lineList) {
        // The repository takes the flag before the address, unlike this method's parameter order.
        model.setEmailSubscription(isSubscription, email,lineList,new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // On success, the errMsg field of the commonRes response is the text the user
                // sees.
                showResult(((commonRes) baseResponse));
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showMsg(message);
            }

            protected void showResult(commonRes commonRes) {
                    view.showMsg(commonRes.errMsg);
            }
        });
    }
}
