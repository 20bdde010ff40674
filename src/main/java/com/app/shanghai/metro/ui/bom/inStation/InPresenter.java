/*
 * Loads metro lines and per-line stations from MetroRepository for the entry screen, sends the
 * cloud BOM update and routes its result by errCode, and writes travel records to the local
 * database. loadLines starts a cache path that always fails with NoneCacheException, so control
 * passes to loadLinesRemote, then convertLines, which hands MLine objects to showLines. Station
 * lists are fetched one line at a time, and a new request cancels a pending one. Responses with
 * errCode "9999" count as success; others show errMsg. Each public call reads view at once, so a
 * view must be attached.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.ui.bom.bean.MLine;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class InPresenter extends InContract.Presenter {
    /**
     * Marks a cache miss so onError can tell it apart from a real failure.
     */
    private static class NoneCacheException extends Exception {
    }

    public static final String LINES_CACHE_KEY = InPresenter.class.getName() + "_lines";

    private MetroRepository dataService;


    public InPresenter(MetroRepository dataService) {
        this.dataService = dataService;
    }

    /**
     * Holds only the latest station request, so it can be cancelled by the next one.
     */
    Disposable disposable;
    public void loadLines() {
        view.showLoading();
        // ACache.get is evaluated on the calling thread before subscribeOn applies, because just
        // takes an already built value.
        Observable.just(ACache.get(view.context()))
                .flatMap(cache -> {
                    String lines = "";          //不读取缓存，始终从服务端加载线路
                    // lines is always empty here, so this branch always runs and the map and
                    // onNext steps are never reached.
                    if (TextUtils.isEmpty(lines)) {
                        return Observable.error(new NoneCacheException());
                    } else {
                        return Observable.just(lines);
                    }
                })
                .map(lines -> JsonUtil.jsonToList(lines, MLine.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MLine>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MLine> mLines) {
                        handleLineList(mLines);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof NoneCacheException){
                            // The loading indicator stays on; convertLines or the remote failure
                            // handler hides it.
                            loadLinesRemote();
                        } else {
                            // Other errors only hide loading, with no message to the user.
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    public void handleLineList(List<MLine> lineList) {
                        view.showLines(lineList);
                    }

                });
    }


    public void loadStations(String lineno) {
        // Cancelling the previous request keeps a slow reply for an earlier line from arriving
        // after the latest one.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        view.showLoading();
        disposable = dataService.postGetLineDetail(lineno, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                handleLineDetail((getLineDetailRes) t);
            }

            @Override
            protected void onFailure(String code, String msg) {
                // The view is checked because this runs after the request returns; with no view
                // the reply is dropped.
                if(view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            protected void handleLineDetail(getLineDetailRes r) {
                if(view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", r.errCode)) {
                        // A null or empty list on success shows nothing and no message, though
                        // loading is already hidden.
                        if(r.stationList != null && r.stationList.size() > 0)
                            view.showStations(lineno, r.stationList);
                    } else {
                        view.showMsg(r.errMsg);
                    }
                }
            }
        });
        addDisposable(disposable);
    }

    private void loadLinesRemote(){
        addDisposable(dataService.loadLines(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                handleLinesRes((getLinesRes) t);
            }

            protected void handleLinesRes(getLinesRes r) {
                if(view != null) {
                    // On success loading stays visible until convertLines delivers the list.
                    if (TextUtils.equals("9999", r.errCode)) {
                        convertLines(r.lineList);
                    } else {
                        view.showMsg(r.errMsg);
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if(view != null) {
                    view.onError(msg);
                    view.hideLoading();
                }
            }
        }));
    }

    private void convertLines(List<Line> lineList){
        // lineList must not be null, as fromIterable rejects null with NullPointerException. Lines
        // with lineNo "1", "CF" and "2" yield two MLine objects, each with an empty, non-null
        // station list.
        Observable.fromIterable(lineList)
                .filter(line -> !TextUtils.equals("CF", line.lineNo))
                .map( line -> {
                    MLine mline = new MLine(line);
                    mline.setStationList(new ArrayList<>());
                    return mline;
                })
                .toList()
                .doOnSuccess( list -> JsonUtil.objetcToJson(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<MLine>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<MLine> mLines) {
                        handleLineList(mLines);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A conversion failure hides loading and shows no list.
                        view.hideLoading();
                    }

                    public void handleLineList(List<MLine> lineList) {
                        view.showLines(lineList);
                        view.hideLoading();
                    }
                });
    }

    public void requestCloudBomInfo(CloudBomInfoReq req) {
        // Routing by errCode: "9999" goes to onCloudBomInfo, "0099" to an error dialog, anything
        // else to a short message; loading is hidden first in each case.
        view.showLoading();
        addDisposable(dataService.updateCloudBom(req, new ContextSubscriber(view.context()){
            @Override
            protected void onSuccess(BaseResponse t) {
                handleCloudBomInfo((CloudBomInfoRes) t);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if(view != null) {
                    view.hideLoading();
                    view.showMsg(msg);
                }
            }

            protected void handleCloudBomInfo(CloudBomInfoRes r){
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", r.errCode)) {
                        view.onCloudBomInfo(r);
                    } else if(TextUtils.equals(r.errCode, "0099")) {
                        view.showErrorDialog(r.errMsg);
                    } else {
                        view.showMsg(r.errMsg);
                    }
                }
            }
        }));
    }

    /*
     * @Title: saveTravelRecord
     * @Description: 生成出行记录并保存
     * @Parames: [context, map, status 1,进站  其他出站]
    */
    public TravelRecordModel saveTravelRecord(Context context, Map<String, String> map, int status){

            // Status 1 fills only entry fields; any other value fills exit fields and also copies
            // the entry fields from the same map.
            TravelRecordModel trm = new TravelRecordModel();
            // Falls back to an empty mobile when no user info is loaded.
            trm.setMobile(AppUserInfoUitl.getInstance().getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().userMobile:"");
            // The serial number is the current time in milliseconds, so two records made in the
            // same millisecond share it.
            trm.setSerialNo(new Date().getTime() + "");
            if(1 == status) {
                trm.setInStationName(map.get("inStationName"));
                trm.setInTime(map.get("inTime"));
                // Station and gate numbers are joined as text, so "0123" and "05" give "012305"; a
                // missing key adds the text "null".
                trm.setInNumber(map.get("inStationNo") + map.get("inGateNo"));
                trm.setMark("01000000");
            }else{
                trm.setOutStationName(map.get("outStationName"));
                trm.setOutTime(map.get("outTime"));
                trm.setOutNumber(map.get("outStationNo") + map.get("outGateNo"));
                trm.setMark("10000000");

                trm.setInStationName(map.get("inStationName"));
                trm.setInTime(map.get("inTime"));
                trm.setInNumber(map.get("inStationNo") + map.get("inGateNo"));
            }
            trm.setCardType(map.get("cardType"));
            // Inserts on the calling thread, and the same model is returned to the caller.
            TravelRecordDao.insertRecord(context, trm);
            return trm;
    }
}
