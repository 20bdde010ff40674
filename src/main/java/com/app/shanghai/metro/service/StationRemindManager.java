/*
 * Watches one train, saved under the "stationRemind" preference, and alerts the user each time the
 * station it is heading to changes. start() clears earlier work, then polls the line's run-time
 * data every 10 seconds. Each reply is scanned for the saved train group, and a new end station
 * triggers notifyArrival, which wakes the screen, shows a notification and posts the TrainDetail
 * on EventBus. When the train is missing from a reply, the preference is removed and stop() clears
 * the timer and pending requests.
 */
package com.app.shanghai.metro.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.rx.DisposableManager;
import com.app.shanghai.metro.spmodel.TrainRemindModel;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class StationRemindManager {

    private Context context;
    private MetroRepository remoteApi;
    private NotificationHelper notificationHelper;
    /**
     * Holds the interval's Disposable and every run-time request's Disposable, so stop() or the
     * next start() cancels the timer and any request still in flight together.
     */
    DisposableManager subscriptions = new DisposableManager();
    private static StationRemindManager instance;

    /**
     * End station seen at the previous poll. It starts as "", so the first match whose end station
     * differs from it counts as a change. Because the instance is a singleton, the value carries
     * over between start() calls.
     */
    private String lastEndStation = "";


    /**
     * Creates the single instance on first use, locking the class only while instance is still
     * null.
     */
    public static StationRemindManager getInstance() {
        if (instance == null) {
            synchronized (StationRemindManager.class) {
                if (instance == null) {
                    instance = new StationRemindManager();
                }
            }
        }
        return instance;
    }


    public void start(Context context) {
        try {
            this.context = context;
            if (remoteApi == null) remoteApi = new MetroRepository(context);
            if (notificationHelper == null) notificationHelper = new NotificationHelper(context);

            // Clearing first means a repeated start() replaces the running timer instead of adding
            // a second one.
            subscriptions.clear();
            TrainRemindModel trainRemindModel = SharePreferenceUtils.getObject("stationRemind", TrainRemindModel.class);
            if (trainRemindModel != null) {
                // The first tick is emitted at once, then one every 10 s. interval emits on its
                // computation scheduler, and observeOn hands each tick to the main thread, where
                // poll() starts the request.
                Observable.interval(0, 10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                subscriptions.addDisposable(d);

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull Object aLong) {
                                poll((Long) aLong);
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }


                            public void poll(@io.reactivex.annotations.NonNull Long aLong) {
                                // trainRemindModel is captured when start() runs, so later changes
                                // to the stored preference are not seen until start() is called
                                // again.
                                remoteApi.loadTrainRunTime(trainRemindModel.getLineNo(), new Observer<TrainRunTimeModeRsp>() {

                                    @Override
                                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                        subscriptions.addDisposable(d);
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull TrainRunTimeModeRsp trainRunTimeModel) {
                                        handleRunTime(trainRunTimeModel);
                                    }

                                    public void handleRunTime(@io.reactivex.annotations.NonNull TrainRunTimeModeRsp trainRunTimeModel) {
                                        try {
                                            boolean trainGroupFound = false;

                                            if ("9999".equals(trainRunTimeModel.errCode)) {

                                                List<TrainDetail> trainList;
                                                // upOrDown 1 selects downTrainData; any other value,
                                                // including 0, selects upTrainData.
                                                if (trainRemindModel.getUpOrDown() == 1) {
                                                    trainList = trainRunTimeModel.trainRunTimeModel.downTrainData;
                                                } else {
                                                    trainList = trainRunTimeModel.trainRunTimeModel.upTrainData;
                                                }
                                                if (trainList != null) {
                                                    for (TrainDetail trainDetail : trainList) {
                                                        if (StringUtils.equals(trainDetail.trainGroupId, trainRemindModel.getTrainGroupId())) {
                                                            // Example: with lastEndStation "", a reply with
                                                            // begin "B" and end "A" notifies and stores "A". The
                                                            // next reply with end "A" stays silent, and one with
                                                            // end "C" notifies again. A reply where begin and
                                                            // end are both "C" stays silent but still stores
                                                            // "C".
                                                            if (!StringUtils.equals(lastEndStation, trainDetail.endStationName) && !StringUtils.equals(trainDetail.beginStationName, trainDetail.endStationName)) {
                                                                //到达站已经变化
                                                                notifyArrival(trainDetail);
                                                            }
                                                            lastEndStation = trainDetail.endStationName;
                                                            trainGroupFound = true;
                                                        }
                                                    }
                                                }
                                            }

                                            // A reply whose errCode is not "9999" also leaves
                                            // trainGroupFound false, so it ends the reminder and
                                            // deletes the saved model just as a missing train
                                            // does.
                                            if (!trainGroupFound) { //未找到该车次，停止定时器

                                                SharePreferenceUtils.remove("stationRemind");
                                                StationRemindManager.this.stop();
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                            }
                        });
            } else {
                StationRemindManager.this.stop();
            }
        } catch (Exception e) {

        }
    }

    public void stop() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public void notifyArrival(TrainDetail trainDetail) {
        try {

            // Nothing is shown for a null train or an empty end station, since the message text
            // names that station.
            if (trainDetail != null && !TextUtils.isEmpty(trainDetail.endStationName)) {
                wakeScreen();
                PushMsgBean pushMsgBean = new PushMsgBean();
                pushMsgBean.setTitle("到站提醒");
                pushMsgBean.setContent("你好，列车即将到达" + trainDetail.endStationName + ".请准备下车。");
                Intent intent = new Intent(context, MainActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse the same
                // PendingIntent that opens MainActivity.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (notificationHelper != null) {
                    notificationHelper.showNotification(pushMsgBean.getTitle(), pushMsgBean.getContent(), pendingIntent);
                }
                // type 2 marks the posted TrainDetail as a station-change alert;
                // TrainRemindManager posts the same class with type 1.
                trainDetail.type = 2;
                EventBus.getDefault().post(trainDetail);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Acts only while the screen is off. ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is
     * acquired, and the lock is released right away rather than held for the 10 000 ms timeout.
     * Any exception, such as a SecurityException without the wake-lock permission, is swallowed.
     */
    public void wakeScreen() {
        try {
            if (context != null) {
                PowerManager mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (!mPowerManager.isScreenOn()) {
                    PowerManager.WakeLock mWakelock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                    mWakelock.acquire(10000);
                    mWakelock.release();
                }
            }
        } catch (Exception e) {

        }
    }
}
