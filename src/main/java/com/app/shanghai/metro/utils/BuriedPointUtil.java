/*
 * Records analytics events for metro ride flows and other app actions, and hands them to the mPaaS
 * MPLogger. Each public reporting method queues a task on a shared two-thread pool. The task
 * checks that user info is present, then fills a fresh BuriedPointInfoModel with the mobile
 * number, OS release, device model, formatted current time, app version and method-specific
 * fields, and passes it to sendBehavor. sendBehavor flattens the model into a string map under
 * fixed key names, logs it with the model's type as the event id, and requests an upload. Station
 * fields come from static values on MetroQrCodeOperator that are read when the task runs, not when
 * the method is called.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.os.Build;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.ui.bluetooth.MetroQrCodeOperator;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.mpaas.mas.adapter.api.MPLogger;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类<code>BuriedPointUtil</code>
 * 类描叙 用于埋点
 */

public class BuriedPointUtil {

    /**
     * Holds the lazily created shared instance. It is public and non-final, so code elsewhere can
     * read or replace it directly without going through getInstance.
     */
    public static BuriedPointUtil Instance;
    /**
     * The constants below are event type strings. Each becomes both the MPLogger event id and the
     * "type" map entry in sendBehavor, so changing a value changes how events are grouped once
     * logged.
     */
    public static final String QrCodeDirectoryReName = "QrCodeDirectoryReName";   //二维码文件夹重命名
    public static final String QRCODE = "QRCODE";   //创建二维码
    public static final String INSTATION = "INSTATION";   //进站
    public static final String BOMINSTATION = "BOMINSTATION";   // 进站BOM
    public static final String OUTSTATION = "OUTSTATION";   //出站
    public static final String BOMOUTSTATION = "BOMOUTSTATION";   // 出站BOM
    public static final String CREATEQRCODEINTEVAL = "CREATEQRCODEINTEVAL";   //二维码耗时
    /**
     * INSTATIONINTEVAL holds the same string as INSTATION. Timing events from inConsuming and
     * result events from inStation therefore arrive under one event id, and only the map fields
     * that are filled tell them apart.
     */
    public static final String INSTATIONINTEVAL = "INSTATION";   //进站耗时
    /**
     * OUTSTATIONINTEVAL likewise equals OUTSTATION, so outCounsuming and outStation share an event
     * id.
     */
    public static final String OUTSTATIONINTEVAL = "OUTSTATION";   //出站耗时
    public static final String REWRITEINTEVAL = "REWRITEINTEVAL";   //闸机回写
    public static final String RECEIVEREWRITEDATAINTEVAL = "RECEIVEREWRITEDATAINTEVAL";   //接受闸机回写
    public static final String STARTBLEINTEVAL = "STARTBLEINTEVAL"; //蓝牙广播耗时
    public static final String TTBACKITEINTEVAL = "TTBACKITEINTEVAL"; //泰坦闸机回写耗时
    public static final String GATESERROR = "GATESERROR"; //闸机回写错误
    public static final String BLUETOOTHSERVICEERROR = "BLUETOOTHSERVICEERROR"; //蓝牙连接失败
    public static final String OneKeyError = "OneKeyError"; //一键反馈错误
    public static final String SENDERRORRESPONSEINTEVAL = "SENDERRORRESPONSEINTEVAL"; //闸机失败日志回写
    public static final String SENDSUCCESSRESPONSEINTEVAL = "SENDSUCCESSRESPONSEINTEVAL"; //闸机成功日志回写
    public static final String OPENRIDE = "OPENRIDE"; //开通行程
    public static final String NETREQUESTINTEVAL = "NETREQUESTINTEVAL"; //梭巡网络请求耗时
    public static final String BLETIMEOUT = "BLETIMEOUT"; //梭巡广播失败
    public static final String HESHEN = "HESHEN"; //风控拦截
    public static final String InterconnectionLogin = "InterconnectionLogin"; //宁波登陆
    public static final String InterconnectionQrcode = "InterconnectionQrcode"; //宁波生码
    public static final String InterconnectionInOutStation = "InterconnectionInOutStation"; //宁波闸机
    public static final String InterconnectionInterval = "InterconnectionInterval"; //宁波耗时
    /**
     * The values of these two constants differ from their field names ("CloudBomIn" and
     * "CloudBomeOut"). The values, not the names, are what gets logged.
     */
    public static final String CloudBomInStation = "CloudBomIn";   // 进站云BOM
    public static final String CloudBomeOutStation = "CloudBomeOut";   // 出站云BOM
    /**
     * Used by appToken as its event type; the field name is lower-case but it is still an event id
     * string like the others.
     */
    public static final String token="appToken"; ///上报token信息
    public static final String AdvertisingBanner="AdvertisingBanner"; //广告banner






    /**
     * Two worker threads are shared by every reporting method. Executors.newFixedThreadPool queues
     * extra tasks without bound, so reporting calls do not block the caller. With two workers, two
     * events queued in order may still be sent out of order. The pool is not shut down anywhere in
     * this class, so its threads live as long as the instance.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);

    /**
     * Values placed in successOrFail. FAIL is hard-coded by blueToothServiceError,
     * QrCodeDirectoryReNameError, OnekeyFeedbackError and heShen. The other methods take the
     * string from the caller, which may pass these constants or any other text.
     */
    public static final String FAIL = "fail";
    public static final String SUCCESS = "success";


    /**
     * The constructor is public, so instances besides the singleton can be created, each with its
     * own two-thread pool.
     */
    public BuriedPointUtil() {
    }

    /**
     * Double-checked locking. The unsynchronized first test avoids taking the lock once the
     * instance exists, and the second test inside the class lock stops two threads that both saw
     * null from creating two instances.
     */
    public static BuriedPointUtil getInstance() {
        if (Instance == null) {
            synchronized (BuriedPointUtil.class) {
                if (Instance == null) {
                    Instance = new BuriedPointUtil();
                }
            }
        }
        // Callers should use this rather than the constructor so that all events share one pool.
        return Instance;
    }


    /**
     * 申请二维码回调
     *
     * @param successOrFail
     * @param failReason
     */
    public void initQrCode(String successOrFail, String failReason) {

        // The work runs on a pool thread. The user-info check, the clock read and the app version
        // lookup happen when the task runs, which may be after this method has returned. An
        // exception thrown inside the task does not reach the caller.
        fixedThreadPool.execute(() -> {
            // The event is dropped without any trace when no user info is loaded. This same guard
            // opens every reporting task in this class.
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                // Standard fields set by every reporter: mobile, OS release from
                // Build.VERSION.RELEASE, device model from Build.MODEL, current time in yyyy-MM-dd
                // HH:mm:ss form, and app version name. The order of setters does not matter
                // because each one only assigns a field.
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setType(QRCODE));
            }

        });
    }

    /**
     * 蓝牙广播失败埋点
     */
    public void blueToothServiceError() {
        // Reports a fixed failure with an empty failReason, so the event carries no detail beyond
        // its type.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(FAIL)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason("")
                        .setType(BLUETOOTHSERVICEERROR));
            }

        });
    }

    /**
     * 申请二维码回调
     *
     * @param successOrFail
     * @param failReason
     */
    public void initQrCode(String successOrFail, String failReason, String remark) {

        // Same as the two-argument overload, with the remark added.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setRemark(remark)
                        .setType(QRCODE));
            }

        });
    }


    /**
     * 进站回调
     *
     * @param successOrFail
     * @param failReason
     */
    public void inStation(String successOrFail, String failReason, String consuming) {
        // MetroQrCodeOperator.lastTravelCode and lastStationName are read when the task runs. If
        // another trip updates them in between, the event carries the newer station. cardType
        // comes from getCardTypeHex at the same moment. lastTravelCode goes into stationId, which
        // sendBehavor sends under the "gateId" key.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setCardType(MetroQrCodeOperator.getCardTypeHex())
                        .setConsuming(consuming)
                        .setType(INSTATION));
            }

        });

    }

    /**
     * Same as inStation but with the BOMINSTATION type and without cardType, so the cardType entry
     * is null for these events.
     */
    public void inBomStation(String successOrFail, String failReason, String consuming) {
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setConsuming(consuming)
                        .setType(BOMINSTATION));
            }

        });

    }


    /**
     * 出站
     *
     * @param successOrFail
     * @param failReason
     */
    public void outStation(String successOrFail, String failReason, String consuming) {
        // Exit mirror of inStation. It reads the same station and card-type fields at task time
        // and logs them under OUTSTATION.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setCardType(MetroQrCodeOperator.getCardTypeHex())
                        .setConsuming(consuming)
                        .setType(OUTSTATION));
            }

        });
    }



    /**
     * 出站
     *
     * @param successOrFail
     * @param failReason
     */
    public void outBomStation(String successOrFail, String failReason, String consuming) {
        // Exit counterpart of inBomStation. It carries station fields but no cardType, and logs
        // under BOMOUTSTATION.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setConsuming(consuming)
                        .setType(BOMOUTSTATION));
            }

        });
    }



    /**
     * 二维码申请Lsc耗时
     *
     * @param consuming
     * @param remark
     */
    public void timeConsuming(String consuming, String remark) {
        // A timing-only event. successOrFail and failReason are left unset, so they reach the map
        // as null. consuming is passed through as a string, so its unit is whatever the caller
        // measured.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {

                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setConsuming(consuming)
                        .setRemark(remark)
                        .setType(CREATEQRCODEINTEVAL));
            }

        });

    }

/**
 * 网络请求耗时
 *
 */
public void requestConsuming(String consuming) {
    // Like timeConsuming but without a remark, logged under NETREQUESTINTEVAL.
    fixedThreadPool.execute(() -> {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {

            sendBehavor(BuriedPointInfoModel
                    .builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL)
                    .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                    .setConsuming(consuming)
                    .setType(NETREQUESTINTEVAL));
        }

    });
}
    /**
     * 梭巡卡广播耗时
     *
     * @param consuming
     */
    public void bleConsuming(String consuming) {
        // Broadcast timing under STARTBLEINTEVAL; consuming is the only field beyond the standard
        // ones.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {

                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setConsuming(consuming)
                        .setType(STARTBLEINTEVAL));
            }

        });
    }
    /**
     * 进站耗时
     *
     * @param consuming
     */
    public void inConsuming(String consuming) {
        // Adds the current stationId to the timing. Because its type string equals INSTATION,
        // consumers separate it from inStation results by its null successOrFail.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {

                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setConsuming(consuming)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setType(INSTATIONINTEVAL));
            }

        });
    }

    /**
     * 出站耗时
     *
     * @param consuming
     */
    public void outCounsuming(String consuming) {
        // Exit timing under OUTSTATIONINTEVAL, whose value equals OUTSTATION. The stationId is
        // read at task time.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {

                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setConsuming(consuming)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setType(OUTSTATIONINTEVAL));
            }

        });
    }

    /**
     * 闸机回写
     *
     * @param consuming
     * @param remark
     */
    public void reWriteConsuming(String consuming, String remark) {
        // Write-back timing with a free-form remark and no success flag.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {

                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setConsuming(consuming)
                        .setRemark(remark)
                        .setType(REWRITEINTEVAL));
            }

        });
    }

    /**
     * 闸机回写报错
     *
     * @param successOrFail
     * @param failReason
     * @param stationId
     */
    public void gateserror(String successOrFail, String failReason, String stationId) {
        // Unlike the entry and exit reporters, this one takes the station id from the caller
        // rather than from MetroQrCodeOperator, and attaches no station name.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(stationId)
                        .setType(GATESERROR));
            }
        });
    }

    /**
     * 蓝牙超时错误
     *
     * @param successOrFail
     * @param failReason
     * @param bleFailCode
     */
    public void ble(String successOrFail, String failReason, String bleFailCode) {
        // The only reporter that fills bleFailCode, which reaches the map under the "bleFailCode"
        // key.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setBleFailCode(bleFailCode)
                        .setType(BLETIMEOUT));
            }
        });

    }


    /**
     * 文件夹重命名
     */
    public void QrCodeDirectoryReNameError() {
        // The failure reason is the code string of ErrorCode.Error30021, which is "30021", not its
        // description text.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(FAIL)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(ErrorCode.Error30021.getErrorCode())
                        .setType(QrCodeDirectoryReName));
            }
        });
    }


    /**
     * 一键反馈错误
     *
     * @param failReason
     */
    public void OnekeyFeedbackError(String failReason) {
        // Uses the caller-supplied failReason with a fixed FAIL flag.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(FAIL)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setType(OneKeyError));
            }
        });
    }


    /**
     * 泰坦闸机回写耗时
     *
     * @param confine
     * @param remark
     */
    public void ttBack(String confine, String state, String remark) {
        // The parameters land in fields other than their names suggest: confine goes into
        // successOrFail and state goes into failReason. Anyone reading this event must look under
        // those keys.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(confine)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(state)
                        .setRemark(remark)
                        .setType(TTBACKITEINTEVAL));
            }
        });

    }


    /**
     * 接受到得泰坦的回写数据
     *
     * @param successOrFail
     * @param failReason
     */
    public void receiveRewriteData(String successOrFail, String failReason) {
        // The remark is set to an empty string rather than left null, so the "remark" entry is
        // present but blank.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setRemark("")
                        .setType(RECEIVEREWRITEDATAINTEVAL));
            }
        });

    }

    /**
     * 给到梭巡得错误日志回写
     *
     * @param successOrFail
     * @param failReason
     */
    public void sendErrorResponse(String successOrFail, String failReason) {
        // Same shape as receiveRewriteData, but with the SENDERRORRESPONSEINTEVAL type.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setRemark("")
                        .setType(SENDERRORRESPONSEINTEVAL));
            }
        });
    }

    /**
     * 给到梭巡得成功日志回写
     *
     * @param successOrFail
     * @param failReason
     */
    public void sendSuccessResponse(String successOrFail, String failReason) {
        // Same shape again, under SENDSUCCESSRESPONSEINTEVAL. The error and success responses
        // differ only by their type.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setRemark("")
                        .setType(SENDSUCCESSRESPONSEINTEVAL));
            }
        });
    }

    /**
     * 开通行程
     *
     * @param successOrFail
     * @param failReason
     */
    public void openride(String successOrFail, String failReason) {
        // A plain result event under OPENRIDE, carrying only the success flag and reason.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {

                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setType(OPENRIDE));
            }

        });
    }

    /**
     * 风控拦截
     *
     * @param confine
     */
    public void heShen(int confine) {
        // The int confine becomes its decimal text through string concatenation, so 3 becomes "3"
        // in failReason. successOrFail is fixed to FAIL here.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {

                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(FAIL)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setFailReason(confine + "")
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setType(HESHEN));
            }

        });
    }

    /**
     * 云进站
     *
     * @param successOrFail
     * @param failReason
     */
    public void cloudBomInStation(String successOrFail, String failReason) {
        // Cloud BOM entry. Station id and name are read at task time, and the logged type value is
        // "CloudBomIn".
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setType(CloudBomInStation));
            }

        });

    }

    /**
     * 云出站
     *
     * @param successOrFail
     * @param failReason
     */
    public void CloudBomeOutStation(String successOrFail, String failReason) {
        // Cloud BOM exit counterpart, with the type value "CloudBomeOut".
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setType(CloudBomeOutStation));
            }
        });
    }



    //组装埋点参数并上报
    public void sendBehavor(BuriedPointInfoModel model) {
        // HashMap accepts null values, so every key below is always present, and fields the
        // reporter never set map to null. A fresh map is built on each call.
        HashMap<String, String> streamTestMap = new HashMap<>();
        streamTestMap.put("phoneType", model.getPhoneType());
        streamTestMap.put("mobile", model.getMobile());
        streamTestMap.put("appVersion", model.getAppVersion());
        streamTestMap.put("system", model.getSystem());
        streamTestMap.put("current_time", model.getTime());
        // type is also passed as the event id below, so it appears both as the id and as a map
        // entry.
        streamTestMap.put("type", model.getType());
        streamTestMap.put("successOrFail", model.getSuccessOrFail());
        // The "gateId" key is filled from stationId. Callers set stationId from
        // MetroQrCodeOperator.lastTravelCode, or in gateserror from their own argument.
        streamTestMap.put("gateId", model.getStationId());
        streamTestMap.put("failReason", model.getFailReason());
        streamTestMap.put("consuming", model.getConsuming());
        streamTestMap.put("qrStatus", model.getQrStatus());
        streamTestMap.put("stationName", model.getStationName());
        streamTestMap.put("bleFailCode", model.getBleFailCode());
        streamTestMap.put("remark", model.getRemark());
        streamTestMap.put("cityName", model.getCityName());
        streamTestMap.put("inStation", model.getInStation());
        streamTestMap.put("outStation", model.getOutStation());
        streamTestMap.put("consumeType", model.getConsumeType());
        // display comes straight from Build.DISPLAY rather than from the model, so it is filled
        // the same way for every event.
        streamTestMap.put("display", Build.DISPLAY);
        streamTestMap.put("cardType", model.getCardType());
        streamTestMap.put("title", model.getTitle());
        streamTestMap.put("typeName", model.getTypeName());
        streamTestMap.put("mac", model.getMac());
        streamTestMap.put("imei", model.getImei());
        streamTestMap.put("metropayType", model.getMetropayType());
        streamTestMap.put("userId", model.getUserId());


        // Logs the event under the model's type, with an empty second argument and the map as
        // parameters. It then asks MPLogger to upload everything pending, so each event triggers
        // an upload attempt. Reporters run this on a pool thread, but sendBehavor is public and
        // runs on whatever thread calls it directly.
        MPLogger.event(model.getType(), "", streamTestMap);
        MPLogger.uploadAll();
    }

    /**
     * Error codes paired with reason texts; only Error30021 is referenced in this class, through
     * its code string. The constants are not in numeric order (Error20021 to Error20025 follow the
     * 30xxx entries), so code that relies on ordinal order must not assume sorting.
     */
    public enum ErrorCode {
        Error10000("10000", "手机蓝牙地址格式错误"),
        Error10001("10001", "账户token格式错误"),
        Error10002("10002", "账户认证码格式错误"),
        Error10003("10003", "发卡方mac格式错误"),
        Error10004("10004", "车站格式错误"),
        Error10005("10005", "卡类型错误"),
        Error10006("10006", "分散因子格式错误"),
        Error10007("10007", "分散因子过期"),
        Error10008("10008", "二维码刷新次数超出限制"),
        Error10009("10009", "二维码数据格式错误"),
        Error10010("10010", "网络获取二维码数据解析校验失败"),
        Error10011("10011", "系统时间小于申请时间"),
        Error10012("10012", "获取生码接口数据无返回"),
        Error10013("10013", "进站失败"),
        Error10014("10014", "出站失败"),
        Error20000("20000", "数据包长度异常"),
        Error20001("20001", "数据包mac串校验异常"),
        Error20002("20002", "闸机回写二维码次数错误"),
        Error20003("20003", "该设备不支持BLE"),
        Error20004("20004", "该设备不支持BLE广播"),
        Error20005("20005", "该设备系统低于5.0"),
        Error20006("20006", "蓝牙打开失败"),
        Error20007("20007", "ble广播失败"),
        Error20011("20011", "本地二维码数据保存失败"),
        Error20012("20012", "本地二维码数据读取失败"),
        Error30000("30000", "开通银联"),
        Error30001("30001", "开通支付宝"),
        Error30002("30002", "开通先享后付"),
        Error30003("30003", "充值余额"),
        Error30019("30019", "云Bom进失败"),
        Error30020("30020", "云Bom出失败"),
        Error30021("30021", "更改文件夹名 重命名失败"),
        Error20021("20021", "进站失败"),
        Error20022("20022", "出站失败"),
        Error20023("20023", "蓝牙打开异常"),
        Error20024("20024", "无法生码"),
        Error20025("20025", "宁波生码异常");

        private String errorCode;

        private String errorReason;

        /**
         * Each constant is built once, at class load, with its code and reason.
         */
        ErrorCode(String errorCode, String errorReason) {
            this.errorCode = errorCode;
            this.errorReason = errorReason;
        }

        public String getErrorCode() {
            return errorCode;
        }

        /**
         * The setters change fields of a shared enum constant. A change is therefore seen by every
         * later reader of that constant across the process.
         */
        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorReason() {
            return errorReason;
        }

        public void setErrorReason(String errorReason) {
            this.errorReason = errorReason;
        }
    }

    /**
     * A mutable holder created fresh for each event; each setter returns this for chaining. In
     * this class each instance is created and used within one task.
     */
    public static class BuriedPointInfoModel {
        /**
         * Fields default to null. Only the ones a reporter sets carry values; the rest go into the
         * map as null.
         */
        private String phoneType;
        // 手机号
        private String mobile;
        // 应用版本
        private String appVersion;
        // 手机系统
        private String system;
        // 当前时间
        private String time;
        // 当前埋点类型
        private String type;
        //是否成功
        private String successOrFail;
        //stationId
        private String stationId;
        //stationName
        private String stationName;
        //二维码状态
        private String qrStatus;
        //失败原因
        private String failReason;
        //蓝牙停止广播 错误码
        private String bleFailCode;
        //耗时
        private String consuming;
        //闸机编号
        private String gateId;
        // 备注
        private String remark;
        //cityName
        private String cityName;
        //进站
        private String inStation;
        //出站
        private String outStation;

        /**
         * cardType is set only by inStation and outStation, from
         * MetroQrCodeOperator.getCardTypeHex.
         */
        private String cardType;

        /**
         * consumeType receives the competenceType argument of InterconnectionInterval.
         */
        private String consumeType;
        //广告标题
        private String title;
        //广告类型名称
        private String typeName;

        /**
         * mac, imei, metropayType and userId are set only by advertisingBanner.
         */
        private String mac;

        private String imei;

        private String metropayType;

        private String userId;


        /**
         * Despite its name, this returns the model itself and there is no separate build step. The
         * chained result is passed straight to sendBehavor.
         */
        public static BuriedPointInfoModel builder() {
            return new BuriedPointInfoModel();
        }

        public String getMobile() {
            return mobile;
        }

        public BuriedPointInfoModel setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }


        /**
         * getVersion and getAppVersion read the same field, and setVersion and setAppVersion both
         * write it. sendBehavor uses getAppVersion, so either setter feeds the "appVersion" entry.
         */
        public String getVersion() {
            return appVersion;
        }

        public BuriedPointInfoModel setVersion(String version) {
            this.appVersion = version;
            return this;
        }


        public String getSystem() {
            return system;
        }

        public BuriedPointInfoModel setSystem(String system) {
            this.system = system;
            return this;
        }


        public String getTime() {
            return time;
        }

        public BuriedPointInfoModel setTime(String time) {
            this.time = time;
            return this;
        }

        public String getType() {
            return type;
        }

        /**
         * Every reporter sets type, because sendBehavor passes it to MPLogger as the event id.
         */
        public BuriedPointInfoModel setType(String type) {
            this.type = type;
            return this;
        }

        public String getSuccessOrFail() {
            return successOrFail;
        }

        /**
         * successOrFail is left null by the timing reporters and by advertisingBanner.
         */
        public BuriedPointInfoModel setSuccessOrFail(String successOrFail) {
            this.successOrFail = successOrFail;
            return this;
        }

        public String getStationId() {
            return stationId;
        }

        public BuriedPointInfoModel setStationId(String stationId) {
            this.stationId = stationId;
            return this;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public BuriedPointInfoModel setPhoneType(String phoneType) {
            this.phoneType = phoneType;
            return this;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public BuriedPointInfoModel setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public String getFailReason() {
            return failReason;
        }

        /**
         * failReason holds either free text from the caller, the numeric text from heShen, or the
         * ErrorCode string from QrCodeDirectoryReNameError.
         */
        public BuriedPointInfoModel setFailReason(String failReason) {
            this.failReason = failReason;
            return this;
        }

        public String getQrStatus() {
            return qrStatus;
        }

        public BuriedPointInfoModel setQrStatus(String qrStatus) {
            this.qrStatus = qrStatus;
            return this;
        }

        public String getStationName() {
            return stationName;
        }

        public BuriedPointInfoModel setStationName(String stationName) {
            this.stationName = stationName;
            return this;
        }

        public String getGateId() {
            return gateId;
        }

        public BuriedPointInfoModel setGateId(String gateId) {
            this.gateId = gateId;
            return this;
        }

        public String getConsuming() {
            return consuming;
        }

        public BuriedPointInfoModel setConsuming(String consuming) {
            this.consuming = consuming;
            return this;
        }

        public String getBleFailCode() {
            return bleFailCode;
        }

        public BuriedPointInfoModel setBleFailCode(String bleFailCode) {
            this.bleFailCode = bleFailCode;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Set by the three-argument initQrCode, timeConsuming, reWriteConsuming and ttBack.
         * receiveRewriteData, sendErrorResponse and sendSuccessResponse set it to an empty string.
         */
        public BuriedPointInfoModel setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public String getCardType() {
            return cardType;
        }

        public BuriedPointInfoModel setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }


        public String getCityName() {
            return cityName;
        }

        public BuriedPointInfoModel setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        /**
         * The inStation and outStation fields receive the consuming argument of the
         * interconnection entry and exit reporters, not a station name.
         */
        public String getInStation() {
            return inStation;
        }

        public BuriedPointInfoModel setInStation(String inStation) {
            this.inStation = inStation;
            return this;
        }

        public String getOutStation() {
            return outStation;
        }

        public BuriedPointInfoModel setOutStation(String outStation) {
            this.outStation = outStation;
            return this;
        }

        public String getConsumeType() {
            return consumeType;
        }

        public BuriedPointInfoModel setConsumeType(String consumeType) {
            this.consumeType = consumeType;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public BuriedPointInfoModel setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTypeName() {
            return typeName;
        }

        public BuriedPointInfoModel setTypeName(String typeName) {
            this.typeName = typeName;
            return this;
        }

        public String getMac() {
            return mac;
        }

        public BuriedPointInfoModel setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public String getImei() {
            return imei;
        }

        public BuriedPointInfoModel setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public String getMetropayType() {
            return metropayType;
        }

        public BuriedPointInfoModel setMetropayType(String metropayType) {
            this.metropayType = metropayType;
            return this;
        }

        public String getUserId() {
            return userId;
        }

        public BuriedPointInfoModel setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

    /**
     * Picks the device-info source on the caller's thread: the running MainActivity's helper if
     * MainActivity.instance is set, otherwise a new AppBaseInfoUtil built from context. The mac
     * and imei getters are then called on the pool thread when the task runs.
     */
    public void advertisingBanner(String title,String typeName,Context context){
        AppBaseInfoUtil  baseInfoUtil=MainActivity.instance!=null? MainActivity.instance.getBaseInfoUtil() :new AppBaseInfoUtil(context);
        fixedThreadPool.execute(() -> {
            // Unlike the other reporters, this event also carries userId and metropayType from
            // AppUserInfoUitl, plus the banner title and type name. No success flag is set.
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setTitle(title)
                        .setTypeName(typeName)
                        .setMac(baseInfoUtil.getPhone_mac())
                        .setImei(baseInfoUtil.getPhone_imei())
                        .setMetropayType(  AppUserInfoUitl.getInstance().getMetroPayType())
                        .setUserId(AppUserInfoUitl.getInstance().getUserId())
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setType(AdvertisingBanner));
            }

        });
    }

    /**
     * Token report under the type value "appToken", with the caller-supplied result and reason.
     */
    public void appToken(String successOrFail, String failReason) {
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setType(token));
            }

        });
    }


    /**
     * 宁波登陆
     *
     * @param successOrFail
     * @param failReason
     */
    public void NingboLogin(String successOrFail, String failReason, String cityName) {
        // Carries the caller's cityName together with station fields read from MetroQrCodeOperator
        // at task time.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setCityName(cityName)
                        .setType(InterconnectionLogin));
            }

        });

    }

    /**
     * 宁波二维码
     *
     * @param successOrFail
     * @param failReason
     */
    public void InterconnectionQrcode(String successOrFail, String failReason, String cityName) {
        // Same fields as NingboLogin, logged under InterconnectionQrcode.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setCityName(cityName)
                        .setType(InterconnectionQrcode));
            }

        });

    }


    /**
     * 宁波进站回调
     *
     * @param successOrFail
     * @param failReason
     */
    public void InterconnectionInStation(String successOrFail, String failReason, String cityName, String gateId, String consuming) {
        // consuming is stored in the inStation field, not in consuming, and gateId in the gateId
        // field. Entry and exit share the InterconnectionInOutStation type, so whether the
        // inStation or the outStation entry is filled tells them apart.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setCityName(cityName)
                        .setInStation(consuming)
                        .setGateId(gateId)
                        .setType(InterconnectionInOutStation));
            }

        });

    }

    /**
     * 宁波耗时
     *
     * @param successOrFail
     * @param failReason
     */
    public void InterconnectionInterval(String successOrFail, String failReason, String cityName, String competenceType, String consuming) {
        // competenceType goes into consumeType and consuming into consuming, logged under
        // InterconnectionInterval.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setCityName(cityName)
                        .setConsuming(consuming)
                        .setConsumeType(competenceType)
                        .setType(InterconnectionInterval));
            }

        });

    }


    /**
     * 宁波出站回调
     *
     * @param successOrFail
     * @param failReason
     */
    public void InterconnectionOutStation(String successOrFail, String failReason, String cityName, String gateId, String consuming) {
        // Exit counterpart: consuming lands in outStation and inStation stays null, under the
        // shared InterconnectionInOutStation type.
        fixedThreadPool.execute(() -> {
            if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                sendBehavor(BuriedPointInfoModel
                        .builder()
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSuccessOrFail(successOrFail)
                        .setSystem(Build.VERSION.RELEASE)
                        .setPhoneType(Build.MODEL)
                        .setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MockLauncherApplicationAgent.getInstance().getApplicationContext()))
                        .setFailReason(failReason)
                        .setStationId(MetroQrCodeOperator.lastTravelCode)
                        .setStationName(MetroQrCodeOperator.lastStationName)
                        .setCityName(cityName)
                        .setOutStation(consuming)
                        .setGateId(gateId)
                        .setType(InterconnectionInOutStation));
            }

        });

    }




}
