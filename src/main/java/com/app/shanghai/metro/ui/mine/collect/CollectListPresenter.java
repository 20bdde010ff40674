/*
 * Presenter for the collections list: it fetches the list from MetroRepository and adds, updates
 * or deletes entries, each through an anonymous callback that casts the BaseResponse to the
 * expected response type and checks its errCode. An errCode of "9999" takes the success branch;
 * any other code goes to ErrorHandler.handleError with the view's context, and failures reported
 * through onFailure go to view.onError. After a successful add, update or delete, fetchCollections
 * runs again to reload the list and an EventModels.ClearEvent is posted on the default EventBus.
 * Every response and failure path checks view for null before using it.
 */
package com.app.shanghai.metro.ui.mine.collect;

import android.text.TextUtils;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.getCollectionListRes;

import org.greenrobot.eventbus.EventBus;

/**
 * The view field and addDisposable used below come from CollectionContract.CollectionPresenter,
 * not from this class.
 */
public class CollectListPresenter extends CollectionContract.CollectionPresenter {

    /**
     * Set once by the constructor; every request in this class goes through it.
     */
    private MetroRepository service;

    public CollectListPresenter(MetroRepository service) {
        this.service = service;
    }

    @Override
    void fetchCollections() {
        // showLoading is matched by hideLoading on both the failure path and the response path, so
        // the indicator is cleared whatever the outcome while view is non-null.
        view.showLoading();
        // Unlike the three edit methods, this request's return value is not passed to
        // addDisposable, and the observer is built from the view rather than from its context.
        service.loadCollections(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((getCollectionListRes) baseResponse);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }

            protected void handleResponse(getCollectionListRes response) {
                if (view != null) {
                    view.hideLoading();
                    // Only errCode "9999" shows the list; any other value, including null, goes to
                    // ErrorHandler instead.
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.showCollectionList(response);
                    } else {
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }
        });
    }

    @Override
    void addCollection(String regFlag, String collectFlag, String locName, String area, String pos) {
        // The five strings go to collectStation unchanged, and the returned handle is registered
        // with addDisposable.
        addDisposable(service.collectStation(regFlag, collectFlag, locName, area, pos,
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        handleResponse((collectStationRes) baseResponse);
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (view != null) {
                            view.onError(errMsg);
                        }
                    }

                    protected void handleResponse(collectStationRes rsp) {
                        if (view != null) {
                            if (TextUtils.equals("9999", rsp.errCode)) {
                                // The ClearEvent is posted before the refetch starts, and
                                // fetchCollections shows the loading indicator again.
                                EventBus.getDefault().post(new EventModels.ClearEvent());
                                fetchCollections();
                            } else {
                                ErrorHandler.handleError(view.context(), rsp.errCode);
                            }
                            // This call sits outside the errCode check, so onCollectionChanged
                            // runs after both the "9999" branch and the error branch.
                            view.onCollectionChanged();
                        }
                    }
                }));
    }

    @Override
    void updateCollection(CollectModReq collectModReq) {
        // Same flow as addCollection, but the whole CollectModReq is sent and onCollectionChanged
        // is called only on "9999".
        addDisposable(service.modifyCollection(collectModReq, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((collectStationRes) baseResponse);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                }
            }

            protected void handleResponse(collectStationRes rsp) {
                if (view != null) {
                    if (TextUtils.equals("9999", rsp.errCode)) {
                        // Order on success: the refetch is started first, then the view is
                        // notified, then the ClearEvent is posted.
                        fetchCollections();
                        view.onCollectionChanged();
                        EventBus.getDefault().post(new EventModels.ClearEvent());
                    } else {
                        ErrorHandler.handleError(view.context(), rsp.errCode);
                    }
                }
            }
        }));
    }

    @Override
    void deleteCollection(String collectFlag, String collectId) {
        // The third argument is always the literal "0" here; only collectFlag and collectId come
        // from the caller.
        addDisposable(service.deleteCollection(collectFlag, collectId, "0",
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        handleResponse((collectStationRes) baseResponse);
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (view != null) {
                            view.onError(errMsg);
                        }
                    }

                    protected void handleResponse(collectStationRes rsp) {
                        if (view != null) {
                            if (TextUtils.equals("9999", rsp.errCode)) {
                                fetchCollections();
                                // Deletion reports through onCollectionDeleted, not
                                // onCollectionChanged.
                                view.onCollectionDeleted();
                                EventBus.getDefault().post(new EventModels.ClearEvent());
                            } else {
                                ErrorHandler.handleError(view.context(), rsp.errCode);
                            }
                        }
                    }
                }));
    }
}
