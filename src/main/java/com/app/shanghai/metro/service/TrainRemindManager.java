/*
 * Watches one train, saved under the "trainRemindModel" preference, until it reaches the chosen
 * arrival station, then alerts the user once. start() clears earlier work and polls the line's
 * run-time data every 10 seconds. Each reply is scanned for the saved train group; when its end
 * station equals the stored arrival station, notifyArrival wakes the screen, shows a notification
 * and posts the TrainDetail on EventBus. Arrival, a missing train and a reply other than "9999"
 * all delete the preference and call stop(), which cancels the timer and pending requests.
 */
package com.app.shanghai.metro.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.annotation.NonNull;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TrainRemindManager {

    private Context context;
    private MetroRepository remoteApi;
    private NotificationHelper notificationHelper;
    /**
     * Gathers the interval Disposable and each request's Disposable. clear() disposes them all but
     * leaves the holder reusable for the next start().
     */
    DisposableManager subscriptions = new DisposableManager();
    private static TrainRemindManager instance;


    /**
     * Lazily creates the one shared instance, taking the class lock only while it is still null.
     */
    public static TrainRemindManager getInstance() {
        if (instance == null) {
            synchronized (TrainRemindManager.class) {
                if (instance == null) {
                    instance = new TrainRemindManager();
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

            // Clearing before subscribing disposes any earlier timer, so repeated start() calls do
            // not leave several pollers running.
            subscriptions.clear();
            TrainRemindModel trainRemindModel = SharePreferenceUtils.getObject("trainRemindModel", TrainRemindModel.class);
            if (trainRemindModel != null) {
                // interval emits on its computation scheduler regardless of where subscribeOn
                // sits, and observeOn delivers each tick to the main thread before poll() runs.
                Observable.interval(0, 10, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                subscriptions.addDisposable(d);
                            }

                            @Override
                            public void onNext(@NonNull Object aLong) {
                                poll((Long) aLong);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }


                            public void poll(@NonNull Long aLong) {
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
                                                // upOrDown 1 reads downTrainData and anything else
                                                // reads upTrainData. A null list leaves
                                                // trainGroupFound false, which ends the reminder.
                                                if (trainRemindModel.getUpOrDown() == 1) {
                                                    trainList = trainRunTimeModel.trainRunTimeModel.downTrainData;
                                                } else {
                                                    trainList = trainRunTimeModel.trainRunTimeModel.upTrainData;
                                                }

                                                if (trainList != null) {
                                                    for (TrainDetail trainDetail : trainList) {
                                                        if (StringUtils.equals(trainDetail.trainGroupId, trainRemindModel.getTrainGroupId())) {
                                                            // Set before the arrival check, so a train that is
                                                            // still travelling keeps the timer alive.
                                                            trainGroupFound = true;

                                                            // Example: with a saved arrival station "X", polls
                                                            // reporting end stations "V" and then "W" do
                                                            // nothing. The poll reporting "X" notifies, deletes
                                                            // the saved model and stops polling, so the alert
                                                            // fires once.
                                                            if (!TextUtils.isEmpty(trainDetail.endStationName) && StringUtils.equals(trainDetail.endStationName, trainRemindModel.getArriveStname())) {
                                                                //到站了 弹出提醒
                                                                notifyArrival(trainDetail);
                                                                SharePreferenceUtils.remove("trainRemindModel");
                                                                // stop() disposes the timer and requests, but the
                                                                // loop still finishes scanning the rest of this
                                                                // reply.
                                                                TrainRemindManager.this.stop();
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Also reached when errCode is not "9999", so one such
                                            // reply ends the reminder. A request that fails with
                                            // an error goes to the empty onError instead and
                                            // leaves polling running.
                                            if (!trainGroupFound) { //未找到该车次，停止定时器
                                                SharePreferenceUtils.remove("trainRemindModel");
                                                TrainRemindManager.this.stop();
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
                TrainRemindManager.this.stop();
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

            if (trainDetail != null && !TextUtils.isEmpty(trainDetail.endStationName)) {
                wakeScreen();
                PushMsgBean pushMsgBean = new PushMsgBean();
                pushMsgBean.setTitle("到站提醒");
                pushMsgBean.setContent("你好，列车即将到达" + trainDetail.endStationName + ".请准备下车。");
                Intent intent = new Intent(context, MainActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for
                // MainActivity on every alert.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (notificationHelper != null) {
                    notificationHelper.showNotification(pushMsgBean.getTitle(), pushMsgBean.getContent(), pendingIntent);
                }
                // type 1 marks an arrival alert; StationRemindManager posts TrainDetail with type
                // 2.
                trainDetail.type = 1;
                EventBus.getDefault().post(trainDetail);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Works only if a context was set by start(). When the screen is off, ACQUIRE_CAUSES_WAKEUP
     * turns it on as the lock is acquired, and the lock is released straight away instead of
     * lasting 10 000 ms. Any exception is swallowed.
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
