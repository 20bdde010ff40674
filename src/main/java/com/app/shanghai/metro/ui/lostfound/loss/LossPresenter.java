/*
 * Presenter for the lost-item report form. It loads metro lines, one line's stations, item
 * categories and subcategories, and the user's contact details, and it submits the report. Server
 * calls show loading and pass data to a view method when errCode is "9999"; otherwise they show
 * the error message. loadCachedLines starts from ACache, and a NoneCacheException in that chain
 * hands off to loadLinesFromServer. That method shows the raw lines and then converts them into
 * MLine objects for showMLines. loadLineStations keeps its subscription in a field, so a new
 * request disposes the previous one.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import android.text.TextUtils;

import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.output.ApplyInfoReq;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.UserInfoResp;
import com.app.shanghai.metro.output.applyCreateResp;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.ui.bom.bean.MLine;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LossPresenter extends LossContract.Presenter {

    private MetroRepository model;

    public LossPresenter(MetroRepository model) {
        this.model = model;
    }


    /**
     * The key is the class's full name followed by "_lines".
     */
    public static final String LINES_CACHE_KEY = LossPresenter.class.getName() + "_lines";

    public void loadCachedLines() {
        view.showLoading();
        // Observable.just takes an already computed value, so ACache.get runs on the calling
        // thread, not on the io scheduler set below.
        Observable.just(ACache.get(view.context()))
                .flatMap(aCache -> {
                    String json = "";
                    // An empty JSON string becomes a NoneCacheException, which lets onError tell
                    // "no cache" apart from other failures such as parse errors.
                    if (TextUtils.isEmpty(json)) {
                        return Observable.error(new NoneCacheException());
                    }
                    return Observable.just(json);
                })
                .map(s -> JsonUtil.jsonToList(s, MLine.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MLine>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MLine> list) {
                        handleLines(list);
                    }

                    private void handleLines(List<MLine> list) {
                        view.showMLines(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On NoneCacheException, loading stays visible and the server request
                        // takes over. loadLinesFromServer calls showLoading again. Any other error
                        // only hides loading.
                        if (e instanceof NoneCacheException) {
                            loadLinesFromServer();
                        } else {
                            view.hideLoading();
                        }

                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Holds only the most recent loadLineStations subscription.
     */
    private Disposable disposable;

    public void loadLineStations(String lineNo) {
        // Disposes the previous request so its response cannot reach the view. If line A and then
        // line B are picked quickly, only B's stations are shown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        view.showLoading();

        disposable = model.postGetLineDetail(lineNo, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse getLineDetailRes) {
                handleResponse((getLineDetailRes) getLineDetailRes);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.onError(errMsg);
            }

            protected void handleResponse(getLineDetailRes getLineDetailRes) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.equals("9999", getLineDetailRes.errCode)) {
                    if (getLineDetailRes.stationList != null && getLineDetailRes.stationList.size() > 0) {
                        // The lineNo argument is passed back with the stations so the view can
                        // tell which line they belong to. An empty or null list hides loading and
                        // shows nothing.
                        view.showStations(lineNo, getLineDetailRes.stationList);
                    }
                } else {
                    view.showMsg(getLineDetailRes.errMsg);
                }
            }
        });
        // The same subscription is also registered with addDisposable, alongside the presenter's
        // other calls.
        addDisposable(disposable);
    }

    /**
     * Marker type used only to signal an empty cache from inside the Rx chain.
     */
    private static class NoneCacheException extends Exception {
    }

    private void loadLinesFromServer() {
        view.showLoading();
        addDisposable(model.loadLines(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse found) {
                handleResponse((getLinesRes) found);
            }

            // Loading is not hidden on the success branch; the conversion callbacks in
            // convertAndCacheLines hide it.
            protected void handleResponse(getLinesRes getLinesRes) {
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", getLinesRes.errCode)) {
                    // The raw lines feed the line picker; the converted ones feed the station
                    // picker once the conversion finishes.
                    convertAndCacheLines(getLinesRes.lineList);
                    view.showLines(getLinesRes.lineList);
                } else {
                    view.showMsg(getLinesRes.errMsg);
                    view.hideLoading();
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view == null) {
                    return;
                }
                view.onError(errMsg);
                view.hideLoading();
            }
        }));
    }

    /**
     * Logs and returns on a null list. Otherwise it drops lines whose lineNo is "CF" and wraps
     * each remaining line in an MLine. For example, lines [1, 2, CF] produce two MLines.
     */
    private void convertAndCacheLines(List<Line> lineList) {
        if (lineList == null) {
            LogUtil.e("lineList is null");
            return;
        }

        Observable.fromIterable(lineList)
                .filter(line -> !TextUtils.equals("CF", line.lineNo))
                .map(line -> {
                    MLine mLine = new MLine(line);
                    // Each MLine starts with an empty station list rather than null.
                    mLine.setStationList(new ArrayList<>());
                    return mLine;
                })

                .toList()
                .doOnSuccess(mLines -> JsonUtil.objetcToJson(mLines))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<MLine>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<MLine> list) {
                        handleLines(list);
                    }

                    private void handleLines(List<MLine> list) {
                        view.showMLines(list);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                });

    }

    /**
     * Loads the top-level item categories. On success, the whole response object goes to
     * showCategory.
     */
    public void loadCategories() {
        view.showLoading();
        addDisposable(model.getReceivingCategories(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse recevingListCategory) {
                handleResponse((RecevingListCategory) recevingListCategory);
            }

            protected void handleResponse(RecevingListCategory recevingListCategory) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.equals("9999", recevingListCategory.errCode)) {

                    view.showCategory(recevingListCategory);
                } else {
                    view.showMsg(recevingListCategory.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view == null) {
                    return;
                }
                view.onError(errMsg);
                view.hideLoading();

            }
        }));
    }

    /**
     * Loads the subcategories under the given ipTypeId. Failures from the call and from errCode
     * both go to onError.
     */
    public void loadSubCategories(String ipTypeId) {
        view.showLoading();
        addDisposable(model.getReceivingSubCategories(ipTypeId, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse recevingListSubCategory) {
                handleResponse((RecevingListSubCategory) recevingListSubCategory);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.onError(errMsg);
            }

            protected void handleResponse(RecevingListSubCategory recevingListSubCategory) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.equals("9999", recevingListSubCategory.errCode)) {
                    view.showSubCategory(recevingListSubCategory);
                } else {
                    view.onError(recevingListSubCategory.errMsg);
                }
            }
        }));
    }

    public void submitApply(ApplyInfoReq req) {
        view.showLoading();
        // Uses BaseObserver instead of ContextSubscriber. The result is not passed to
        // addDisposable, and no hideLoading call appears in these callbacks.
        model.createApply(req, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse applyCreateResp) {
                handleResponse((applyCreateResp) applyCreateResp);
            }

            protected void handleResponse(applyCreateResp applyCreateResp) {
                // On success, the returned lossId goes to the submitted dialog.
                if (StringUtils.equals(applyCreateResp.errCode, "9999")) {
                    view.showLossSubmitted(applyCreateResp.lossId);
                } else {
                    view.showMsg(applyCreateResp.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                // Transport failures show errMsg through showMsg, the same way as a bad errCode.
                view.showMsg(errMsg);
            }
        });
    }

    public void loadUserInfo() {
        view.showLoading();
        model.getUserInfo(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse userInfoResp) {
                handleResponse((UserInfoResp) userInfoResp);
            }

            protected void handleResponse(UserInfoResp userInfoResp) {
                // No errCode check is made here. The telephone and name fields are passed to the
                // view as received, in that order.
                view.showUserInfo(userInfoResp.telephone, userInfoResp.name);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.showMsg(errMsg);
            }
        });
    }
}
