/*
 * Loads riding records and hands them to the attached view. Metro records go from the repository
 * into TravelRecordDao.syncFlows, and only after the sync completes are they read back from the
 * local database. They are then wrapped as type-2 PinnedHeaderEntity items, marked when their
 * serial appears in selectedSerials, gathered in the shared records list and pushed through
 * showRecords. Bus records go straight to showBusRecords, and the across list comes from the QR
 * code SDK after an auth call. Callbacks that reach the view check first that it is still set.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.BusTravelRecordResp;
import com.app.shanghai.metro.output.TravelFlowListRes;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.pelvovo.qrcodesdk.QRCode;
import com.pelvovo.qrcodesdk.data.AcrossInfo;
import com.pelvovo.qrcodesdk.data.AuthResponse;
import com.pelvovo.qrcodesdk.data.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RidingRecordPresenterImpl extends RidingRecordContract.RidingRecordPresenter {

    private MetroRepository service;
    private QRCode qrCode;
    /**
     * Shared buffer behind every showRecords call, and the same list instance goes to the view
     * each time. appendLocalRecords and appendRecordsPage only add to it, so callers clear it
     * first, as the sync and failure callbacks do.
     */
    private List<PinnedHeaderEntity<TravelRecordModel>> records;
    /**
     * Set false when a metro request starts. Set true as soon as a response reaches
     * handleResponse, even if the view is gone by then. A failed request leaves it false.
     */
    private boolean hasLoaded;
    //流水号包含在其中的记录会被标记(count = 3)
    private String selectedSerials = "";
    public RidingRecordPresenterImpl(MetroRepository service) {
        this.service = service;
        records = new ArrayList<>();
    }
    /**
     * Picks the source by pay type. With pay type "metropay" and a current QR code index of 2, the
     * list for index 2 is fetched; with index 0, or any other pay type, the general list is
     * loaded. serialNos is forwarded unchanged either way.
     */
    public void loadRecordsByPayType(int page,Context context, boolean isRefresh,String serialNos) {
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            int qrCodeId= AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
            if(qrCodeId==0){
                loadRecords(page, context,isRefresh,serialNos);
            }else{
                loadRecordsByQrIndex(page,qrCodeId,context, isRefresh,serialNos);
            }


        } else {
            loadRecords(page, context,isRefresh,serialNos);
        }

    }
    @Override
    void loadRecords(int page, Context context, boolean isRefresh,String serialNos) {
        // Stored before the request so that the wrapping callbacks, which run later, compare
        // against this call's selection.
        selectedSerials=serialNos;
        hasLoaded = false;
        // The subscriber is built from view.context(), so a view must be attached when this is
        // called. addDisposable registers the request with the presenter.
        addDisposable(service.getTravelFlowList(page, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                handleResponse((TravelFlowListRes) result);
            }

            protected void handleResponse(TravelFlowListRes result) {
                hasLoaded = true;
                if (view == null) return;
                // Only errCode "9999" counts as success; any other code reports errMsg. On success
                // the server list is written to the local database first, so what is shown is the
                // local copy rather than the response itself.
                if (TextUtils.equals("9999", result.errCode)) {
                    if (result.travelFlowList != null) {
                        TravelRecordDao.syncFlows(context, result.travelFlowList, new TravelRecordDao.CompletionCallback() {
                            @Override
                            public void onComplete() {
                                // Cleared only after the sync finishes, so the refill reads the
                                // freshly synced rows together with the server's totalPage.
                                records.clear();
                                appendLocalRecords(context, result.totalPage);
                            }
                        });
                    }

                } else {
                    view.onError(result.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                // On a request failure the view still gets what is stored locally, with totalPage
                // 1, followed by the error message.
                if (view == null) return;
                records.clear();
                appendLocalRecords(context, 1);
                view.onError(message);
            }
        }));
    }
    @Override
    void loadRecordsByQrIndex(int page,int qrCodeId, Context context, boolean isRefresh,String serialNos) {
        selectedSerials=serialNos;
        hasLoaded = false;
        // Same flow as loadRecords, but both the server list and the local read-back are limited
        // to qrCodeId.
        service.getSpecialTravelFlowList(page, qrCodeId, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse result) {
                 handleResponse((TravelFlowListRes) result);
            }

            protected void handleResponse(TravelFlowListRes result) {
                hasLoaded = true;
                if (view == null) return;
                if (TextUtils.equals("9999", result.errCode)) {
                    if (result.travelFlowList != null) {
                        TravelRecordDao.syncFlows(context, result.travelFlowList, new TravelRecordDao.CompletionCallback() {
                            @Override
                            public void onComplete() {
                                records.clear();
                                appendRecordsPage(context,qrCodeId, result.totalPage);
                            }
                        });
                    }

                } else {
                    view.onError(result.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                if (view == null) return;
                records.clear();
                // The failure fallback reads all local records through appendLocalRecords, not
                // only those of qrCodeId.
                appendLocalRecords(context, 1);
                view.onError(message);
            }
        });
    }
    

    public void loadBusRecords(int page) {
        // Bus records are not cached locally. A "9999" response passes data and pages straight to
        // showBusRecords, any other code shows nothing, and a failure reports an empty message.
        service.getBusTravelRecords(page, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse result) {
                handleResponse((BusTravelRecordResp) result);
            }

            protected void handleResponse(BusTravelRecordResp result) {
                if (view == null) return;
                if ("9999".equals(result.errCode)) {
                    view.showBusRecords(result.data, result.pages);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                if (view == null) return;
                view.onError("");
            }
        });
    }


    /**
     * The page argument is unused. Each load lists all the Xiamen records again in the shared
     * buffer, which it empties first.
     */
    public void loadLocalRecords(Context context, int page) {
        TravelRecordDao.observeXiamenRecords(context).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                addRecords((List<TravelRecordModel>) o);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            public void addRecords(List<TravelRecordModel> records) {
                RidingRecordPresenterImpl.this.records.clear();
                for (TravelRecordModel model : records) {
                    PinnedHeaderEntity<TravelRecordModel> entity = new PinnedHeaderEntity(model, 2, "", "");
                    // Marks none unless an earlier loadRecords call set selectedSerials.
                    if (selectedSerials.contains(entity.getData().serialNo)) {
                        entity.getData().count = 3;
                    }
                    RidingRecordPresenterImpl.this.records.add(entity);
                }
                if (view != null) {
                    view.showRecords(RidingRecordPresenterImpl.this.records, 0);
                }
            }
        });
    }

    /**
     * Appends every local record without clearing the buffer, tagging each as item type 2 with
     * empty header texts. It then passes the whole buffer with the caller's totalPage, and repeats
     * this for each emission of observeRecords.
     */
    private void appendLocalRecords(Context context, final int totalPage) {
        TravelRecordDao.observeRecords(context).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                addRecords((List<TravelRecordModel>) o);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            public void addRecords(List<TravelRecordModel> records) {
                for (TravelRecordModel model : records) {
                    PinnedHeaderEntity<TravelRecordModel> entity = new PinnedHeaderEntity(model, 2, "", "");
                    // Matching is a substring test on the selection string. With selectedSerials
                    // "A12,B7", a record with serialNo "B7" gets count 3, written into the model
                    // itself, which the Xiamen list then shows as an appended number.
                    if (selectedSerials.contains(entity.getData().serialNo)) {
                        entity.getData().count = 3;
                    }
                    RidingRecordPresenterImpl.this.records.add(entity);
                }
                if (view != null) {
                    view.showRecords(RidingRecordPresenterImpl.this.records, totalPage);
                }
            }
        });
    }
    /**
     * Same as appendLocalRecords, except the rows come from observeRecordsByType for the given
     * qrCodeId.
     */
    private void appendRecordsPage(Context context,int qrCodeId, final int totalPage) {
        TravelRecordDao.observeRecordsByType(context,qrCodeId).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                addRecords((List<TravelRecordModel>) o);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            public void addRecords(List<TravelRecordModel> records) {
                for (TravelRecordModel model : records) {
                    PinnedHeaderEntity<TravelRecordModel> entity = new PinnedHeaderEntity(model, 2, "", "");
                    if (selectedSerials.contains(entity.getData().serialNo)) {
                        entity.getData().count = 3;
                    }
                    RidingRecordPresenterImpl.this.records.add(entity);
                }
                if (view != null) {
                    view.showRecords(RidingRecordPresenterImpl.this.records, totalPage);
                }
            }
        });
    }

    /**
     * The QRCode instance is created on the first call and reused afterwards, so later calls keep
     * the user id it was built with. Auth runs before the across list is requested.
     */
    public void loadAcrossList(Context context, int page) {
        String userId = AppUserInfoUitl.getInstance().getUserId();
        UserInfo userInfo = new UserInfo(userId, "15");
        if (qrCode == null) {
            qrCode = new QRCode(userInfo, context);
        }
        Observable.create(new ObservableOnSubscribe<AuthResponse>() {
            @Override
            public void subscribe(ObservableEmitter<AuthResponse> emitter) throws Exception {
                // The source emits the auth result once and does not call onComplete itself.
                emitter.onNext(qrCode.onAuth());
            }
        }).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return toAcrossList((AuthResponse) o);
            }

            public List<AcrossInfo> toAcrossList(AuthResponse authResponse) {
                List<AcrossInfo> result = null;
                // Only code 200 fetches the requested page at 20 items per page. Otherwise the
                // mapper returns null, which RxJava 2's map rejects with a NullPointerException,
                // so a failed auth ends in onError.
                if (authResponse.getCode() == 200) {
                    result = (List) qrCode.getAcrossList(page, 20).getData();
                }
                return result;
            }
        }).compose(applyThrottleSchedulers())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleAcrossList((List<AcrossInfo>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (view != null) {
                                // With a view attached, an error whose message is "4206" triggers
                                // reAuth first. Every error then reaches the view as an empty
                                // message and cancels the session. Exceptions from these calls are
                                // swallowed.
                                if (null != e && StringUtils.equals(e.getMessage(), "4206")) {
                                    qrCode.reAuth();
                                }
                                view.onError("");
                                qrCode.cancel();
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleAcrossList(List<AcrossInfo> data) {
                        if (view != null) {
                            view.showAcrossList(data);
                            // The SDK session is cancelled once each list has been handed to the
                            // view.
                            qrCode.cancel();
                        }
                    }
                });
    }
}
