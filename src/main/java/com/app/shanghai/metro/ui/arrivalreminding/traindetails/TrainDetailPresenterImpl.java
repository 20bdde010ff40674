/*
 * Presenter that loads metro data for a train-detail screen and pushes it to the contract view.
 * pollTrainRunTime drives it: on a 10-second interval it fetches the line's running trains, finds
 * the watched train group's direction and end station, then starts the arrival, door-side,
 * advertisement, line-detail and congestion requests. Fields shared between callbacks connect
 * these steps: stations from the line detail, endStationName and currentDirection from the poll,
 * and the two arrival halves with their loaded flags. Several handlers accept a reply only when
 * errCode equals "9999".
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.text.TextUtils;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.SimpleObserver;
import com.app.shanghai.metro.input.StationUrlRsp;
import com.app.shanghai.metro.input.stationUrlModel;
import com.app.shanghai.metro.output.BlueToothElementRsp;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.OpeningDirectionApiResp;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.TrainDetailGetRes;
import com.app.shanghai.metro.output.TrainRunTimeDetail;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.List;

/**
 * 车次详情页面Presenter
 */
public class TrainDetailPresenterImpl extends TrainDetailContract.TrainDetailContractPresenter {

    private MetroRepository dataManager;
    /**
     * Set before the request is sent, so the line detail is fetched at most once per presenter
     * even though every poll tick calls loadLineDetail; it is never reset, so a failed request is
     * not retried.
     */
    private boolean lineRequested;

    /**
     * Halves of one arrival display, filled by the two requests loadRunTime starts; runTimeRsp
     * keeps its last 9999 reply across calls because it is never cleared.
     */
    private List<StationTrainFreeRspModel> freeList;
    private StationRunTimeModelRsp runTimeRsp;

    /**
     * Cleared at the start of loadRunTime and set as each reply arrives; the reply that arrives
     * second normally sees both set and calls showArrival.
     */
    private boolean freeLoaded;
    private boolean runTimeLoaded;

    /**
     * End station of the watched train from the latest poll, or empty when the train was not
     * found; loadOpeningDirection and loadStationUrl map it to a station number through stations.
     */
    private String endStationName;
    private List<Station> stations;
    /**
     * 1 when the train was found in the down list, 2 for the up list, otherwise the poll's
     * defaultDirection; it is 0 until the first poll, which loadOpeningDirection treats as down.
     */
    private int currentDirection;

    public TrainDetailPresenterImpl(MetroRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    void loadLineDetail(String lineNo) {
        if (!lineRequested) {
            lineRequested = true;
            addDisposable(dataManager.postGetLineDetail(lineNo, new ContextSubscriber(view.context()) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((getLineDetailRes) response);
                }

                @Override
                protected void onFailure(String errcode, String error) {
                    if (view != null) {
                        view.hideLoading();
                        view.onError(error);
                    }
                }

                protected void handleResponse(getLineDetailRes rsp) {
                    if (view != null) {
                        String resCode = rsp.errCode;

                        // Stations are stored before the two follow-ups start, because both look
                        // up the end station's number in this list and send nothing while it is
                        // null.
                        if (TextUtils.equals("9999", resCode)) {
                            stations = rsp.stationList;
                            view.showStationList(rsp.stationList);
                            loadOpeningDirection();
                            loadStationUrl();
                        } else {
                            view.showMsg(rsp.errMsg);
                        }
                        // Loading is hidden for both success and error codes; onFailure hides it
                        // separately.
                        view.hideLoading();
                    }
                }
            }));
        }
    }

    /**
     * Shows the trains of one group only on a 9999 reply with a view attached; failures are
     * ignored and the view is left as it was.
     */
    @Override
    void loadTrainList(String trainGroupId) {
        dataManager.getTrainDetail(trainGroupId, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((TrainDetailGetRes) response);
            }

            protected void handleResponse(TrainDetailGetRes rsp) {
                String resCode = rsp.errCode;

                if ("9999".equals(resCode) && view != null) {
                    view.showTrainList(rsp.trainModelList);
                }
            }

            @Override
            protected void onFailure(String resultCode, String errormsg) {

            }
        });
    }

    /**
     * Starts two requests for the end station together and shows the arrival once both have
     * answered; lineCode and direction only choose which entry of the run-time reply is used.
     */
    void loadRunTime(String endName, String lineCode, int direction) {
        runTimeLoaded = false;
        freeLoaded = false;

        dataManager.queryStationRunTime(endName, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((StationRunTimeModelRsp) response);
            }

            @Override
            protected void onFailure(String errorCode, String message) {

            }

            protected void handleResponse(StationRunTimeModelRsp rsp) {
                // Counted as answered whatever the code; on a non-9999 reply runTimeRsp keeps any
                // earlier value and no arrival is shown from this handler.
                runTimeLoaded = true;
                String resCode = rsp.errCode;

                if ("9999".equals(resCode)) {
                    runTimeRsp = rsp;

                    if (view != null && runTimeLoaded && freeLoaded) {
                        view.showArrival(getArrivalMillis(runTimeRsp.myStationRunTimeModelList, lineCode, direction),
                                getEndStationName(rsp.myStationRunTimeModelList, lineCode, direction), freeList);
                    }
                }
            }
        });

        dataManager.getStationTrainFree(endName).subscribe(new LoadingObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((StationTrainFreeRsp) response);
            }

            // Accepted without an errCode check; showArrival runs here only when the run-time
            // reply has already come in and a 9999 run-time reply is stored.
            protected void handleResponse(StationTrainFreeRsp rsp) {
                freeLoaded = true;
                freeList = rsp.data;

                if (freeLoaded && runTimeLoaded && runTimeRsp != null) {
                    view.showArrival(getArrivalMillis(runTimeRsp.myStationRunTimeModelList, lineCode, direction),
                            getEndStationName(runTimeRsp.myStationRunTimeModelList, lineCode, direction), freeList);
                }
            }
        });
    }

    /**
     * Each 10 × 1000 ms tick queries the whole line's running trains; lineCode also selects the
     * run-time entry, trainGroupId picks the watched train, and defaultDirection is shown when
     * that train is not running.
     */
    void pollTrainRunTime(final String lineCode, final String trainGroupId, final int defaultDirection) {
        TimeCountUtil.cancel();
        TimeCountUtil.intervalMilliseconds(10 * 1000, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Exceptions thrown while issuing the request are caught and dropped within the
                // tick.
                try {
                    dataManager.loadTrainRunTime(lineCode, new BaseObserver(view) {
                        @Override
                        protected void onSuccess(BaseResponse response) {
                            handleResponse((TrainRunTimeModeRsp) response);
                        }

                        protected void handleResponse(TrainRunTimeModeRsp rsp) {
                            String resCode = rsp.errCode;
                            if ("9999".equals(resCode) && rsp.trainRunTimeModel != null) {
                                List<TrainDetail> upList = rsp.trainRunTimeModel.upTrainData;
                                // Starts as 2 (up); only a match in the down list changes it to 1.
                                // For example, a group listed under downTrainData gives 1 and is
                                // then searched there, while a group in neither list keeps 2 and
                                // is not found.
                                int direction = 2;

                                if (upList != null) {
                                    for (TrainDetail trainDetail : upList) {
                                        if (StringUtils.equals(trainDetail.trainGroupId, trainGroupId)) {
                                        }
                                    }
                                }
                                List<TrainDetail> downList = rsp.trainRunTimeModel.downTrainData;

                                if (downList != null) {
                                    for (TrainDetail trainDetail : downList) {
                                        if (StringUtils.equals(trainDetail.trainGroupId, trainGroupId)) {
                                            direction = 1;
                                        }
                                    }
                                }

                                TrainDetail trainDetail = findTrainDetail(rsp.trainRunTimeModel, trainGroupId, direction);
                                // With the train found, the end station is saved and the arrival
                                // requests start; currentDirection is set here, before
                                // loadOpeningDirection below reads it.
                                if (trainDetail != null) {
                                    endStationName = trainDetail.endStationName;
                                    view.showEndStation(trainDetail.endStationName, StringUtils.equals(trainDetail.beginStationName, trainDetail.endStationName), direction);
                                    loadRunTime(trainDetail.endStationName, lineCode, direction);
                                    currentDirection = direction;
                                } else {
                                    // Train not running: the end station is cleared, and the view
                                    // gets an empty arrival of -1 and the caller's default
                                    // direction.
                                    endStationName = "";
                                    view.showEndStation("", true, defaultDirection);
                                    view.showArrival(-1, "", null);
                                    currentDirection = defaultDirection;
                                }
                                // Run on every 9999 tick. loadLineDetail sends only once, and
                                // until its reply arrives stations is null, so these two calls
                                // send nothing and that reply starts them instead.
                                loadOpeningDirection();
                                loadStationUrl();
                                loadLineDetail(lineCode);

                                // Uses the value just set above; an empty name makes
                                // loadStationCongestion send nothing.
                                loadStationCongestion(endStationName);
                            }
                        }

                        @Override
                        protected void onFailure(String resultCode, String errormsg) {
                            view.showMsg(errormsg);
                            view.hideLoading();
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * A null or empty station name sends no request; the result is shown without an errCode check.
     */
    public void loadStationCongestion(String stationName) {
        if (!TextUtils.isEmpty(stationName)) {
            dataManager.getStationCongestion(stationName).subscribe(new LoadingObserver2<StationCongestionRsp>(view) {
                @Override
                protected void onSuccess(StationCongestionRsp response) {
                    view.showCongestion(response.data);
                }
            });
        }
    }

    /**
     * 查找指定车组的车次详情
     */
    private TrainDetail findTrainDetail(TrainRunTimeDetail runTimeDetail, String trainGroupId, int direction) {
        List<TrainDetail> trainList;

        if (direction == 1) {
            trainList = runTimeDetail.downTrainData;
        } else {
            trainList = runTimeDetail.upTrainData;
        }

        if (trainList != null && trainList.size() > 0) {
            for (int i = 0; i < trainList.size(); i++) {
                if (trainGroupId.equals(trainList.get(i).trainGroupId)) {
                    return trainList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Walks every group and station entry and uses the first whose lineNo equals lineCode and
     * whose list for the direction (1 down, otherwise up) is non-empty; the result is
     * DateUtil2.getDateTimeDiffMillis from that entry's currentTime to its first detail's
     * arriveTime. An entry on the right line with an empty list is skipped and the search goes on.
     * Returns -1 when nothing qualifies.
     */
    private long getArrivalMillis(List<StationRunTimeModelList> runTimeList, String lineCode, int direction) {
        if (runTimeList != null && runTimeList.size() > 0) {
            for (StationRunTimeModelList runTimeModelList : runTimeList) {
                List<StationRunTime> stationRunTimes = runTimeModelList.stationRunTimes;
                if (stationRunTimes != null && stationRunTimes.size() > 0) {
                    for (StationRunTime stationRunTime : stationRunTimes) {
                        if (stationRunTime.lineNo.equals(lineCode)) {
                            List<DetailModel> detailModelList;
                            if (direction == 1) {
                                detailModelList = stationRunTime.downStationDetail.detailModelList;
                            } else {
                                detailModelList = stationRunTime.upStationDetail.detailModelList;
                            }
                            if (detailModelList != null && detailModelList.size() > 0) {
                                return DateUtil2.getDateTimeDiffMillis(stationRunTime.currentTime, detailModelList.get(0).arriveTime);
                            }
                        }
                    }
                }
            }
        }
        return -1L;
    }

    /**
     * Same search as getArrivalMillis, so both values come from the same detail entry; returns
     * that entry's endStation, or an empty string when nothing qualifies.
     */
    private String getEndStationName(List<StationRunTimeModelList> runTimeList, String lineCode, int direction) {
        if (runTimeList != null && runTimeList.size() > 0) {
            for (StationRunTimeModelList runTimeModelList : runTimeList) {
                List<StationRunTime> stationRunTimes = runTimeModelList.stationRunTimes;
                if (stationRunTimes != null && stationRunTimes.size() > 0) {
                    for (StationRunTime stationRunTime : stationRunTimes) {
                        if (stationRunTime.lineNo.equals(lineCode)) {
                            List<DetailModel> detailModelList;
                            if (direction == 1) {
                                detailModelList = stationRunTime.downStationDetail.detailModelList;
                            } else {
                                detailModelList = stationRunTime.upStationDetail.detailModelList;
                            }
                            if (detailModelList != null && detailModelList.size() > 0) {
                                return detailModelList.get(0).endStation;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Sends nothing until stations is set. The station number comes from the last station whose
     * name equals endStationName and stays empty when none matches, yet the request is still sent;
     * currentDirection 2 maps to "up" and every other value, including 0 before the first poll, to
     * "down".
     */
    public void loadOpeningDirection() {
        String endStationNo = "";
        String direction = currentDirection == 2 ? "up" : "down";
        if (stations != null) {
            for (Station stationModel : stations) {
                endStationNo = StringUtils.equals(stationModel.stName, endStationName) ? stationModel.stNo : endStationNo;
            }
            dataManager.getOpeningDirection(endStationNo, direction + "", new LoadingObserver(view) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((OpeningDirectionApiResp) response);
                }

                @Override
                protected void onFailure(String errorCode, String message) {

                }

                protected void handleResponse(OpeningDirectionApiResp data) {
                    // The door side is shown only when data is present; failures leave the view
                    // unchanged.
                    if (data.data != null) {
                        view.showDoorSide(data.data.type);
                    }
                }
            });
        }
    }

    /**
     * Looks up the end station's number the same way as loadOpeningDirection and fetches its link
     * entry; nothing is sent while stations is null.
     */
    public void loadStationUrl() {
        String endStationNo = "";

        if (stations != null) {
            for (Station stationModel : stations) {
                endStationNo = StringUtils.equals(stationModel.stName, endStationName) ? stationModel.stNo : endStationNo;
            }
            dataManager.getStationUrl(endStationNo, new LoadingObserver(view) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((StationUrlRsp) response);
                }

                // Failure and an empty result both pass empty strings, so once the request is sent
                // the view gets a call either way; only the first result is used.
                @Override
                protected void onFailure(String errorCode, String message) {
                    view.showAdvertisement("", "");
                }

                protected void handleResponse(StationUrlRsp data) {
                    List<stationUrlModel> result = data.result;

                    if (result != null && result.size() > 0) {
                        view.showAdvertisement(result.get(0).imageUrl, result.get(0).clickUrl);
                    } else {
                        view.showAdvertisement("", "");
                    }
                }
            });
        }
    }

    /**
     * 加载公告
     */
    void loadNotices() {
        // Notices are shown only on a 9999 reply; a failure goes to onError, and both paths skip
        // the view when it is null.
        dataManager.loadNotices("", "", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((GetNoticesRes) response);
            }

            protected void handleResponse(GetNoticesRes rsp) {
                String resCode = rsp.errCode;

                if (view != null) {
                    if (TextUtils.equals("9999", resCode)) {
                        view.showNotices(rsp.noticeList);
                    }
                }
            }

            @Override
            protected void onFailure(String resultCode, String errormsg) {
                if (view != null) {
                    view.onError(errormsg);
                }
            }
        });
    }

    /**
     * 加载列车上下行位置
     */
    public void loadUpDownPosition(List<Station> stationList, String endStationName) {
        // Three outcomes: with a list and a name, the matching station's number is sent (empty
        // when no name matches); with an empty or null name, "0" and ready are shown at once; with
        // a null list and a non-empty name, nothing is sent and the view gets no call.
        if (stationList != null && !TextUtils.isEmpty(endStationName)) {
            String stationCode = "";

            for (Station stationModel : stationList) {
                stationCode = StringUtils.equals(stationModel.stName, endStationName) ? stationModel.stNo : stationCode;
            }

            dataManager.loadBluetoothElements(stationCode, new SimpleObserver(view) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((BlueToothElementRsp) response);
                }

                protected void handleResponse(BlueToothElementRsp rsp) {

                    // The first element's position is used and no data shows "0"; ready is set in
                    // both reply paths.
                    if (rsp.data != null && rsp.data.size() > 0) {
                        view.showUpDown(rsp.data.get(0).updowmposition);
                    } else {
                        view.showUpDown("0");
                    }
                    view.showPositionReady(true);
                }

                @Override
                protected void onFailure(String resultCode, String errormsg) {
                    // Runs the base failure handling first, then falls back to "0" and ready like
                    // an empty reply.
                    super.onFailure(resultCode, errormsg);
                    view.showUpDown("0");
                    view.showPositionReady(true);
                }
            });
        } else if (TextUtils.isEmpty(endStationName)) {
            view.showUpDown("0");
            view.showPositionReady(true);
        }
    }
}
