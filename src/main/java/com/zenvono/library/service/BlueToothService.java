/*
 * Runs a bound Android service that presents a transit QR code both as an on-screen image and as a
 * BLE GATT peripheral that gates connect and write to. onBind takes user and channel data from the
 * intent and builds the per-user file paths. checkDeviceSupport, started by the Bluetooth-on
 * broadcast or a caller, checks the device and then lets loadLocalQrCode choose between showing
 * cached data and fetching new data. showQrCode renders the image, sets up the GATT service and
 * advertising, and starts a periodic re-check. Gate writes go through an auth packet, a notified
 * reply and a 60-byte buffered packet before sendAuthResponse writes the data back, saves it and
 * reports the trip. State is shared through static fields here and the static data in
 * QrCodeOperator.
 */
package com.zenvono.library.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.zenvono.library.QrCodeOperator;
import com.zenvono.library.R;
import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.exception.MetroQrCodeException;
import com.zenvono.library.exception.MetroQrCodeExcetpionType;
import com.zenvono.library.http.HttpClient;
import com.zenvono.library.log.MpassMonitorUtil;
import com.zenvono.library.log.ZenvoNoLog;
import com.zenvono.library.util.ApiConstants;
import com.zenvono.library.util.CryptoUtil;
import com.zenvono.library.util.FileUtil2;
import com.zenvono.library.util.QrImageUtil;
import com.zenvono.library.util.StationList;
import com.zenvono.library.util.StringHasher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the LE advertising and GATT server calls compile against API 21. checkDeviceSupport still
 * checks SDK_INT at runtime and reports result 1 on older systems.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BlueToothService
        extends Service
{
    /**
     * Set from the bind intent in onBind. It is static, so it can be read without a service
     * instance.
     */
    public static String thirdUid;
    /**
     * Read in onBind to decide whether launch and login events go to the log context.
     */
    public static String city;
    public static String userMobile;
    /**
     * Set true in onBind and false in onDestroy. Timer tasks and delayed runnables check it so
     * they do nothing once the service is destroyed.
     */
    public static boolean serviceRunning;
    /**
     * Set in onCreate and cleared in onDestroy. isRunning only tests it for null. It is volatile
     * so a read from another thread sees the latest assignment.
     */
    private static volatile BlueToothService instance;

    //若写入失败，再重试一次
    public static boolean retryOnFail = true;

    //BLE服务及特征uuid
    private static String serviceUuid = "000018F0-0000-1000-8000-00805F9B34FB";
    /**
     * The characteristic that carries the phone's replies to the gate by notification. Its value
     * is also returned for read requests.
     */
    private static String notifyCharUuid = "00002AF0-0000-1000-8000-00805F9B34FB";
    /**
     * The characteristic that gates write their auth and data packets into. Those writes are
     * handled in onCharacteristicWriteRequest.
     */
    private static String writeCharUuid = "00002AF1-0000-1000-8000-00805F9B34FB";

    /**
     * The subdirectory under FileUtil2.getBaseDir() that holds this user's files. saveQrFiles
     * passes the same value to FileUtil2.writeFile, so writes and reads resolve to the same files.
     */
    private String qrcodePath;
    private String merchantCode;
    /**
     * The hash of the user's mobile number, used as the prefix of every file name. Different users
     * on one device therefore get separate files.
     */
    private String userHash;
    private int payType;
    /**
     * Chosen from payType in onBind. An unknown pay type leaves it empty, so the data files are
     * then named without a channel part.
     */
    private String payChannelSuffix;
    /**
     * Read back by loadLocalQrCode. It is built from the same name that saveQrFiles writes, and
     * the status file below is the only one without the channel suffix.
     */
    private String qrFilePath;
    private String processKeyFilePath;
    private String statusFilePath;
    private String refreshIntervalFilePath;
    /**
     * Copied from the intent extra. When true, loadLocalQrCode ignores the cached code and fetches
     * new data. onQrCodeInfo clears it after any non-null response.
     */
    private boolean forceRefresh;

    /**
     * Set true only when a gate sends a valid auth packet. It is cleared on disconnect or destroy.
     * While it is true, neither timer task refreshes the code or restarts advertising.
     */
    public static boolean deviceConnected;

    /**
     * The four timestamps are used for monitor reports. requestStartDate to responseDate gives the
     * network interval, and authStartDate to qrWriteDate gives the gate exchange time.
     */
    private Date authStartDate;
    private Date requestStartDate;
    private Date responseDate;
    private Date qrWriteDate;

    /**
     * Handed to onShowQrCode. loadLocalQrCode sets it to 0 or 1 from the status file.
     * sendAuthResponse sets it to 1 or 2 after a gate exchange.
     */
    private int gateStatus; // 1 进站，其他 出站

    /**
     * Formats trip times for TaskListener and the logs, using the default time zone and locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean showLogo = false; // 二维码中是否显示logo

    /**
     * When true, QrCodeOperator.dumpAllFields runs after each change to the QR data: load, server
     * refresh, periodic check and gate write-back.
     */
    private boolean needKeyRefresh = false;

    /**
     * Paired with requestInProgress to debounce requests. The flag blocks new requests and is
     * reset only once more than 2 seconds have passed since this timestamp.
     */
    private long lastRequestMillis = new Date().getTime();
    private boolean requestInProgress = false;

    //检测连接超时 handler
    private Handler handler = new Handler();
    /**
     * Posted 3 seconds after each valid auth packet. If the service is still running and that
     * packet did not set authFlag, it drops the gate connection.
     */
    private Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (serviceRunning && binder != null && !binder.authFlag)
            {
                binder.disconnectDevice();
            }
        }
    };

    /**
     * Returns the whole current QR data as hex from QrCodeOperator, not a separate card-type
     * field.
     */
    public static String getCardType()
    {
        return QrCodeOperator.getDataHex();
    }

    /**
     * Returns the array held by QrCodeOperator itself, so a caller that changes it changes the
     * live code data.
     */
    public static byte[] getQrData()
    {
        return QrCodeOperator.data;
    }


    /**
     * Called from stateReceiver, which runs on the main thread.
     */
    public interface BluetoothStateListener
    {
        /*
         * 1蓝牙开启
         * 2蓝牙打开失败
         * 3蓝牙关闭
         */
        public void onBluetoothState(int state);
    }

    /**
     * stateReceiver calls this listener without a null check, so it must be set before Bluetooth
     * changes state.
     */
    public void setOnServiceBlueToothStateChangeListener(BluetoothStateListener listener)
    {
        this.stateListener = listener;
    }

    private BluetoothStateListener stateListener;

    /**
     * Reacts to adapter state changes. Turning on restarts the whole flow through
     * checkDeviceSupport. Turning off hides the code and tears down the GATT objects, so the next
     * setupGattService builds them fresh. An error hides the code and reports it.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only ACTION_STATE_CHANGED is registered in onCreate, so that is the only action that
            // can arrive here.
            switch (intent.getAction())
            {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra gives 0, which matches no case, and nothing happens.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0))
                    {
                        case BluetoothAdapter.STATE_ON:
                            ZenvoNoLog.info("BlueToothService", "蓝牙打开成功");
                            stateListener.onBluetoothState(1);
                            // The binder is created in onCreate before the receiver is registered,
                            // so it exists here.
                            binder.checkDeviceSupport();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            ZenvoNoLog.info("BlueToothService", "蓝牙关闭成功");
                            qrVisibleListener.onQrCodeHidden();
                            // Clearing the service object makes setupGattService build a new one
                            // with fresh characteristics on the next show.
                            if (binder.gattService != null)
                            {
                                binder.gattService = null;
                            }
                            // The server is cleared, closed and dropped because setupGattService
                            // opens a new one only when this field is null.
                            if (binder.gattServer != null)
                            {
                                binder.gattServer.clearServices();
                                binder.gattServer.close();
                                binder.gattServer = null;
                            }
                            // Cancels the advertise timer too, so AdvertiseRestartTask cannot
                            // start advertising on an adapter that is off.
                            binder.stopAdvertising();
                            stateListener.onBluetoothState(3);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.ERROR:
                            ZenvoNoLog.info("BlueToothService", "蓝牙打开失败");
                            // Reported as a simple BLE error before the UI listeners are told.
                            MpassMonitorUtil.reportBleTimeoutSimple(MpassMonitorUtil.ErrorCode.Error20006.getErrorCode());
                            qrVisibleListener.onQrCodeHidden();
                            stateListener.onBluetoothState(2);
                            break;
                    }
                    break;
            }
        }
    };


    /**
     * Receives the result of checkDeviceSupport, and code 5 from setupGattService when no GATT
     * server could be opened.
     */
    public interface CheckDeviceListener
    {
        /*
        * 0 支持蓝牙广播功能
        * 1不支持手机系统版本小于LOLLIPOP
        * 2不支持手机没有蓝牙功能
        * 3不支持手机蓝牙没有打开
        * 4不支持手机不支持BLE
        * 5不支持手机蓝牙不支持BLE广播 或 获取不到BluetoothGattServer
        * 6不支持手机NFC处于开启状态
        */
        public void onCheckDeviceResult(int result);
    }

    /**
     * checkDeviceSupport and setupGattService call this listener without a null check, so set it
     * before either can run.
     */
    public void setOnServiceCheckDeviceListener(CheckDeviceListener listener)
    {
        this.checkDeviceListener = listener;
    }

    private CheckDeviceListener checkDeviceListener;

    /*
     * 1广播成功 或 广播开启错误,数据大于31个字节
     * 2广播开启错误,没有广播实例
     * 3广播开启错误,启动一个正在广播的广播
     * 4广播开启错误,由于内部错误失败
     * 5广播开启错误,在这个平台上不支持此功能
     * 7广播服务添加失败 或 错误
     */
    public interface AdvertiseStateListener
    {
        /**
         * Called from advertiseCallback with codes 1 to 5, and from setupGattService and
         * onServiceAdded with 7.
         */
        public void onAdvertiseState(int state);
    }

    public void setOnServiceBlueToothAdvertiseStateChangeListener(AdvertiseStateListener listener)
    {
        this.advertiseListener = listener;
    }

    private AdvertiseStateListener advertiseListener;

    /**
     * Called from the broadcast receiver, the request path, the device check and the gate
     * exchange. None of these calls checks for null.
     */
    public interface QrCodeVisibleListener
    {
        /**
         * 显示二维码
         */
        public void onQrCodeVisible();

        /**
         * 与闸机认证中，刷新二维码
         */
        public void onQrCodeRefresh();

        /**
         * 隐藏二维码
         */
        public void onQrCodeHidden();
    }

    public void setOnServiceBlueToothQrCodeVisibleChangeListener(QrCodeVisibleListener listener)
    {
        this.qrVisibleListener = listener;
    }

    /**
     * Used by most paths in the binder without a null check, so it must be set before binding
     * starts any work.
     */
    private QrCodeVisibleListener qrVisibleListener;

    /**
     * Receives one call per gate exchange from sendAuthResponse, or an error code from the write
     * handling.
     */
    public interface TaskListener
    {
        public void onTaskResult(
                String cardType,        //卡类型
                int vehicleType,        //载具类型 1 地铁，2 磁浮
                String stationInName,   //入站站点名
                String stationInNo,     //入站站点编号
                String inGateNo,        //进站闸机编号
                String inTime,          //入站时间
                String stationOutName,  //出站站点名
                String stationOutNo,    //出站站点编号
                String outGateNo,       //出站闸机编号
                String outTime,         //出站时间
                int gateStatus,         //状态 1 进站，2 出站
                boolean isBom           //是否BOM 是  否
        );

        /**
         * Codes in use: 1 means building or sending the auth reply threw, 2 means notifying the
         * auth reply failed, 3 means the gate packet verified to an error response, and 4 means a
         * notify of a reply to the gate failed.
         */
        public void onTaskError(int statusCode);
    }

    public void setOnServiceBlueToothTaskListener(TaskListener listener)
    {
        this.taskListener = listener;
    }

    private TaskListener taskListener;

    public interface GetQrCodeErrorListener
    {
        /**
         * Gets the server's errMsg when the built-in HTTP request returns a non-success errCode.
         */
        void onGetQrCodeError(String message);
    }

    public void setOnServiceBlueToothGetQrCodeErrorListener(GetQrCodeErrorListener listener)
    {
        this.qrErrorListener = listener;
    }

    private GetQrCodeErrorListener qrErrorListener;

    public interface ShowQrCodeListener
    {
        /**
         * Given the PNG-style image bytes from QrImageUtil and the current gateStatus.
         * onShowQrCodeFailed is called instead when rendering returns null.
         */
        public void onShowQrCode(byte[] imageData, int gateStatus);

        public void onShowQrCodeFailed();
    }

    public interface QrCodeListener
    {
        /**
         * reqType is 1 on the load and refresh paths and 2 after a maglev entry in
         * sendAuthResponse. showQrcodeAndRefresh is true only when cached data was loaded while
         * the network was available. Fetched data goes back through the public onQrCodeInfo.
         */
        public void onQrCodeRequest(int reqType, boolean showQrcodeAndRefresh);
    }

    public void setOnServiceBlueToothShowQrCodeListener(ShowQrCodeListener listener)
    {
        this.showQrListener = listener;
    }

    private ShowQrCodeListener showQrListener;

    /**
     * onRefreshQrCode fires when showQrCode finds the current data valid. onPhoneTimeError fires
     * when QrCodeOperator reports a phone clock error.
     */
    public interface ValidateErrorListener
    {
        public void onRefreshQrCode();

        public void onPhoneTimeError();
    }

    public void setOnServiceBlueToothValidateErrorListener(ValidateErrorListener listener)
    {
        this.validateErrorListener = listener;
    }

    private ValidateErrorListener validateErrorListener;

    /**
     * Shown and hidden only around the built-in HTTP request. It is not used when a QrCodeListener
     * handles the request.
     */
    public interface LoadingListener
    {
        public void onLoadingShow();

        public void onLoadingHide();
    }

    public void setOnServiceBlueToothLoadingShowChangeListener(LoadingListener listener)
    {
        this.loadingListener = listener;
    }

    private LoadingListener loadingListener;

    /**
     * Called after a maglev entry when no QrCodeListener is set and the network is up.
     */
    public interface MaglevCheckListener
    {
        public void onMaglevCheck();
    }

    public void setOnServiceBlueToothMaglevCheckListener(MaglevCheckListener listener)
    {
        this.maglevCheckListener = listener;
    }

    private MaglevCheckListener maglevCheckListener;

    public void setOnZenvoNoGetQrCodeListener(QrCodeListener listener)
    {
        this.qrCodeListener = listener;
    }

    /**
     * When set, this listener replaces the built-in HTTP request in requestQrCodeWithRefresh and
     * in the maglev check.
     */
    private QrCodeListener qrCodeListener;

    /**
     * Decides whether a request is delegated to the host or sent by HttpClient.
     */
    private boolean hasQrListener()
    {
        return this.qrCodeListener != null;
    }


    /**
     * Reads the caller's settings and derives the file paths that every load and save uses.
     * getExtras() must be non-null and "city" must be present, or the calls below throw. For
     * example, pay_type 2 gives the suffix "wechatmetropay" and the QR file
     * <base>/<qrcodePath>/<hash>wechatmetropaymetro_qr.metro.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        // Set here rather than in onCreate, so the timer checks only pass once a client has bound.
        serviceRunning = true;
        forceRefresh = intent.getExtras().getBoolean("isRefreshFromServer", false);
        city = intent.getExtras().getString("city");
        qrcodePath = intent.getExtras().getString("qrcode_path");
        userMobile = intent.getExtras().getString("user_mobile");
        payType = intent.getExtras().getInt("pay_type", 1);
        // Missing extras become empty strings, so the HTTP parameters built from them are not
        // null.
        thirdUid = intent.getExtras().getString("thirdUid") == null ? "" : intent.getExtras().getString("thirdUid");
        merchantCode = intent.getExtras().getString("merchantCode") == null ? "" : intent.getExtras().getString("merchantCode");
        userHash = com.zenvono.library.util.StringHasher.hash(userMobile);
        // For every city value except this one, the launch and login events go to the log context,
        // with the mobile number as the user id.
        if (!city.equals("systemsubw"))
        {
            LoggerFactory.getLogContext().notifyClientEvent("ClientEvent_ClientLaunch", null);
            LoggerFactory.getLogContext().setUserId(userMobile);
            LoggerFactory.getLogContext().notifyClientEvent("userLogin", userMobile);
        }
        payChannelSuffix = "";
        // Must match the switch in getPayStatus, or the two would resolve different file names for
        // the same pay type.
        switch (payType)
        {
            case 1:
                payChannelSuffix = "metropay";
                break;
            case 2:
                payChannelSuffix = "wechatmetropay";
                break;
            case 3:
                payChannelSuffix = "unionmetropay";
                break;
            default:
                ZenvoNoLog.error("BlueToothService", "错误 未定义的支付渠道");
                break;
        }
        qrFilePath = com.zenvono.library.util.FileUtil2.getBaseDir() + File.separator + qrcodePath + File.separator + userHash + payChannelSuffix + "metro_qr.metro";
        processKeyFilePath = com.zenvono.library.util.FileUtil2.getBaseDir() + File.separator + qrcodePath + File.separator + userHash + payChannelSuffix + "metro_processkey.metro";
        // Has no channel suffix, so one in/out status is kept per user across all pay types.
        statusFilePath = com.zenvono.library.util.FileUtil2.getBaseDir() + File.separator + qrcodePath + File.separator + userHash + "status.metro";
        refreshIntervalFilePath = com.zenvono.library.util.FileUtil2.getBaseDir() + File.separator + qrcodePath + File.separator + userHash + payChannelSuffix + "metro_refreshInterval.metro";

        // Returns the binder created in onCreate, so every bind gets the same instance and state.
        return binder;
    }

    /**
     * Holds the BLE objects, timers, gate-exchange buffer and last trip data. Most methods run on
     * the main thread. The timer tasks run on Timer threads and post their UI work to the main
     * looper.
     */
    public class BleServerBinder
            extends Binder
    {

        /**
         * True only when the auth packet is 8 bytes long and its last byte is 1. refreshRunnable
         * reads it 3 seconds later to decide whether to disconnect.
         */
        private boolean authFlag;                           //闸机认证包中的标记位
        /**
         * Counts the bytes gathered in packetBuffer. It is reset after each auth reply and after
         * each complete or overflowing packet.
         */
        private int receivedLength = 0;                      //标记蓝牙返回数据长度
        /**
         * Sized to the 60 bytes the write handler waits for before verifying the gate's packet.
         */
        private byte[] packetBuffer = new byte[60];          //分包 返回数据31包的数据
        /**
         * The device that sent the last valid auth packet. disconnectDevice cancels the connection
         * to it.
         */
        private BluetoothDevice connectedDevice;           //连接的闸机设备
        private BluetoothGattServer gattServer;             //蓝牙服务实例
        private BluetoothGattService gattService;           //蓝牙服务服务实例
        private BluetoothGattCharacteristic readCharacteristic;
        private BluetoothGattCharacteristic writeCharacteristic;
        /**
         * The settings and the two data objects are built once in startAdvertising2 and then
         * reused. The manufacturer bytes come from QrCodeOperator only at that first build.
         */
        private AdvertiseSettings advertiseSettings;        //广播设置
        private AdvertiseData advertiseData;                //广播数据
        private AdvertiseData scanResponseData;             //广播扫描响应数据
        private Timer advertiseTimer;                       //广播定时器
        private AdvertiseRestartTask advertiseTask;         //广播task
        private Timer refreshTimer;                         //刷新定时器
        private QrRefreshTask refreshTask;                  //刷新task
        /**
         * True from a successful auth-reply notify until the full 60 bytes arrive or overflow.
         * Fragments that arrive while it is false are ignored.
         */
        private boolean waitingAuthReply;                   //是否等待接收闸机发送的31数据包
        /**
         * Defaults to the unknown-station text. It is overwritten only when a station lookup finds
         * a match.
         */
        private String stationInName = "未知站点";
        private String stationInNo;
        private String inGateNo;
        private String inTime;
        private String stationOutName = "未知站点";
        private String stationOutNo;
        private String outGateNo;
        private String outTime;

        public BlueToothService getService()
        {
            return BlueToothService.this;
        }

        /**
         * Returns false when the device has no adapter. It logs only when an adapter exists but is
         * not in STATE_ON.
         */
        public boolean isBluetoothOn()
        {
            if (((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter() == null)
            {
                return false;
            }
            if (((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter().getState() == BluetoothAdapter.STATE_ON)
            {
                return true;
            }
            ZenvoNoLog.info("BlueToothService", "蓝牙未打开");
            return false;
        }

        /**
         * The entry point for QR data from the server, whether from the built-in HTTP handler or a
         * host QrCodeListener. It needs requestStartDate from a prior request for the interval
         * report. Non-null data is built and validated by QrCodeOperator, shown, then saved. Null
         * data hides the code and stops advertising.
         */
        public void onQrCodeInfo(MetroQrCodeInfo metroQrCodeInfo)
        {
            responseDate = new Date();
            // For example, a request started at t and answered 850 ms later reports "850".
            MpassMonitorUtil.reportNetRequestInterval("success", "" + (responseDate.getTime() - requestStartDate.getTime()));
            if (metroQrCodeInfo != null)
            {
                // Cleared before validation, so even data that fails validation ends the forced
                // refresh.
                forceRefresh = false;
                try
                {
                    ZenvoNoLog.info("BlueToothService", "联网组装二维码");
                    // Throws MetroQrCodeException when the data fails validation. In that case
                    // nothing is shown or saved, and the code stays hidden from the request step.
                    QrCodeOperator.refreshQrCode(metroQrCodeInfo);
                    ZenvoNoLog.info("BlueToothService", "服务器端返回的数据格式校验OK");
                    if (needKeyRefresh)
                    {
                        QrCodeOperator.dumpAllFields();
                    }
                    showQrCode();
                    // Passes a null status, so saveQrFiles leaves the in/out status file
                    // unchanged.
                    saveQrFiles(QrCodeOperator.getDataHex(), metroQrCodeInfo.getProcessKey(), null, metroQrCodeInfo.getQrInterval() + "");
                } catch (MetroQrCodeException e)
                {
                    if (e.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode())
                    {
                        validateErrorListener.onPhoneTimeError();
                    } else
                    {
                        ZenvoNoLog.error("BlueToothService", "二维码数据有误:" + e.getMessage());
                    }
                } catch (Exception e)
                {
                    ZenvoNoLog.error("BlueToothService", "二维码组装其他错误:" + e.getMessage());

                }
            } else
            {
                qrVisibleListener.onQrCodeHidden();
                ZenvoNoLog.info("BlueToothService", "联网返回数据metroQrCodeInfo为null 无生码能力");
                stopAdvertising();
            }
        }

        /**
         * Writes each argument that is non-null and non-empty to its own file and skips the rest.
         * The QR data, process key and interval are encrypted with the mobile number as key. The
         * status is written as plain text, so getPayStatus can read it without decrypting. A
         * failed write is retried once when retryOnFail is set. An exception stops the remaining
         * writes.
         */
        private void saveQrFiles(String qrData, String processKey, String status, String refreshInterveral)
        {
            //加密保存二维码数据到本地文件
            try
            {
                if (qrData != null && !qrData.equals(""))
                {
                    if (!com.zenvono.library.util.FileUtil2.writeFile(
                            com.zenvono.library.util.CryptoUtil.encrypt(userMobile, qrData),
                            qrcodePath,
                            userHash + payChannelSuffix + "metro_qr.metro"))
                    {
                        if (retryOnFail)
                            com.zenvono.library.util.FileUtil2.writeFile(
                                    com.zenvono.library.util.CryptoUtil.encrypt(userMobile, qrData),
                                    qrcodePath,
                                    userHash + payChannelSuffix + "metro_qr.metro");
                    }
                }

                if (processKey != null && !processKey.equals(""))
                {
                    if (!com.zenvono.library.util.FileUtil2.writeFile(
                            com.zenvono.library.util.CryptoUtil.encrypt(userMobile, processKey),
                            qrcodePath,
                            userHash + payChannelSuffix + "metro_processkey.metro"))
                    {
                        if (retryOnFail)
                            com.zenvono.library.util.FileUtil2.writeFile(
                                    com.zenvono.library.util.CryptoUtil.encrypt(userMobile, processKey),
                                    qrcodePath,
                                    userHash + payChannelSuffix + "metro_processkey.metro");
                    }
                }

                if (status != null && !status.equals(""))
                {
                    if (!com.zenvono.library.util.FileUtil2.writeFile(status,
                            qrcodePath,
                            userHash + "status.metro"))
                    {
                        if (retryOnFail)
                            com.zenvono.library.util.FileUtil2.writeFile(status,
                                    qrcodePath,
                                    userHash + "status.metro");
                    }
                }

                if (refreshInterveral != null && !refreshInterveral.equals(""))
                {
                    if (!com.zenvono.library.util.FileUtil2.writeFile(
                            com.zenvono.library.util.CryptoUtil.encrypt(userMobile, refreshInterveral),
                            qrcodePath,
                            userHash + payChannelSuffix + "metro_refreshInterval.metro"))
                    {
                        if (retryOnFail)
                            com.zenvono.library.util.FileUtil2.writeFile(
                                    com.zenvono.library.util.CryptoUtil.encrypt(userMobile, refreshInterveral),
                                    qrcodePath,
                                    userHash + payChannelSuffix + "metro_refreshInterval.metro");
                    }
                }

            } catch (Exception e)
            {
                ZenvoNoLog.error("BlueToothService", "保存二维码 加密数据 失败:" + e.getMessage());
            }
        }

        /**
         * Checks validity, renders a 300x300 image from the data hex, and on success starts the
         * BLE side and the periodic re-check. For a qrInterval of 30, the first check runs after
         * 30000 ms and then every 30000 ms. An interval of 0 or less gives a non-positive period,
         * which Timer.schedule rejects with IllegalArgumentException.
         */
        public void showQrCode()
        {
            //校验结果为真时回调 onRefreshQrCode
            if (QrCodeOperator.isCodeValid())
            {
                validateErrorListener.onRefreshQrCode();
            }
            //根据二维码数据生成图片数据，交给监听者显示
            ZenvoNoLog.info("BlueToothService", "组装二维码图片");
            // The logo is decoded and passed in only when showLogo is true.
            byte[] bytes = QrImageUtil.createQrImage(BlueToothService.this, QrCodeOperator.getDataHex(), 300, 300,
                    showLogo ? BitmapFactory.decodeResource(getResources(), R.mipmap.qrcode_logo) : null);
            if (bytes != null)
            {
                showQrListener.onShowQrCode(bytes, gateStatus);
                ZenvoNoLog.info("BlueToothService", "开始发广播");
                // Called on every successful show. setupGattService skips adding the service again
                // when the server already has it.
                setupGattService();
                ZenvoNoLog.info("BlueToothService", "每隔" + QrCodeOperator.qrInterval + "s 定时检测二维码数据");
                //二维码计时器开启
                cancelRefreshTimers();
                refreshTimer = new Timer();
                refreshTask = new QrRefreshTask();
                refreshTimer.schedule(refreshTask, QrCodeOperator.qrInterval * 1000, QrCodeOperator.qrInterval * 1000);
                MpassMonitorUtil.reportQrCode("success", "", QrCodeOperator.getDataHex());
            } else
            {
                showQrListener.onShowQrCodeFailed();
                MpassMonitorUtil.reportQrCode("fail", "", null);
            }
        }

        /**
         * Uses cached data only when all three data files exist and decrypt. With forceRefresh set
         * it fetches and shows nothing until the server answers. With the network up it fetches
         * and asks the host to show and refresh. With no network it shows the cached code. The
         * exceptions thrown inside the try send these cases to the matching catch branch.
         */
        private void loadLocalQrCode()
        {
            //验证是否有本地二维码数据存在
            byte[] qrCodeFile = com.zenvono.library.util.FileUtil2.readFile(qrFilePath);
            byte[] processKeyFile = com.zenvono.library.util.FileUtil2.readFile(processKeyFilePath);
            byte[] intervalFile = com.zenvono.library.util.FileUtil2.readFile(refreshIntervalFilePath);
            if (qrCodeFile != null && processKeyFile != null && intervalFile != null)
            {
                ZenvoNoLog.info("BlueToothService", "本地存在二维码数据文件" + userMobile);
                //本地存在二维码数据
                try
                {
                    // Each file holds the encrypted text as bytes. It is turned back into text,
                    // then decrypted with the mobile number.
                    String qrCode = com.zenvono.library.util.CryptoUtil.decrypt(userMobile,
                            com.zenvono.library.util.HexUtil.bytesToText(qrCodeFile));
                    String processKey = com.zenvono.library.util.CryptoUtil.decrypt(userMobile,
                            com.zenvono.library.util.HexUtil.bytesToText(processKeyFile));
                    String interval = com.zenvono.library.util.CryptoUtil.decrypt(userMobile,
                            com.zenvono.library.util.HexUtil.bytesToText(intervalFile));
                    ZenvoNoLog.error("BlueToothService", "解密成功");

                    //读取上次进出站状态标记
                    String status = "";
                    byte[] data_status = com.zenvono.library.util.FileUtil2.readFile(statusFilePath);
                    if (data_status != null)
                        status = com.zenvono.library.util.HexUtil.bytesToText(data_status);
                    // "in" gives 1 and "" or "out" gives 0. Any other content leaves gateStatus as
                    // it was.
                    if (status.equals("")) gateStatus = 0;
                    if (status.equals("in")) gateStatus = 1;
                    if (status.equals("out")) gateStatus = 0;
                    // A non-numeric interval throws NumberFormatException. The generic catch below
                    // handles it by fetching new data.
                    QrCodeOperator.initialize(qrCode, processKey, Integer.parseInt(interval));
                    ZenvoNoLog.info("BlueToothService", "刷入本地数据");
                    if (needKeyRefresh)
                    {
                        QrCodeOperator.dumpAllFields();
                    }
                    ZenvoNoLog.info("BlueToothService", "是否需要强制联网生码请求 isRefreshFromServer:" + forceRefresh);
                    //需要强制联网刷新时，重新请求二维码
                    if (forceRefresh)
                    {
                        // QRCODE_REFERSH reaches the last MetroQrCodeException branch, which calls
                        // requestQrCode(1) with the code still hidden.
                        throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "二维码需要强制联网刷新,超时不显示二维码");
                    }
                    if (com.zenvono.library.util.NetworkUtil2.isNetworkAvailable(BlueToothService.this))
                    {
                        ZenvoNoLog.info("BlueToothService", "有网络");
                        throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH_SHOW_QRCODE, "二维码需要联网刷新,精细化发码逻辑");
                    } else
                    {
                        ZenvoNoLog.error("BlueToothService", "无网络 显示二维码");
                        showQrCode();
                    }
                } catch (MetroQrCodeException e)
                {
                    if (e.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode())
                    {
                        validateErrorListener.onPhoneTimeError();
                    } else if (e.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_REFERSH_SHOW_QRCODE.getCode())
                    {
                        ZenvoNoLog.error("BlueToothService", "二维码需要联网刷新,超时显示二维码");
                        // The only path that passes true, letting the host show the cached code
                        // while it refreshes.
                        requestQrCodeWithRefresh(1, true);
                    } else
                    {
                        ZenvoNoLog.error("BlueToothService", "二维码数据错误 或 已过期:" + e.getMessage());
                        //重新联网获取二维码
                        requestQrCode(1);
                    }
                } catch (Exception e)
                {
                    ZenvoNoLog.error("BlueToothService", "解密二维码数据失败 一般由于用户篡改了数据:" + e.getMessage());
                    //重新联网获取二维码
                    requestQrCode(1);
                }
            } else
            {
                ZenvoNoLog.info("BlueToothService", "本地不存在二维码数据文件");
                // Clearing the data makes autoRefreshQrCode skip validation until new data is
                // loaded.
                QrCodeOperator.data = null;
                //请求二维码数据
                requestQrCode(1);
            }
        }

        private void requestQrCode(int reqType)
        {
            requestQrCodeWithRefresh(reqType, false);
        }

        @SuppressLint("HandlerLeak")
        private void requestQrCodeWithRefresh(int reqType, boolean showQrcodeAndRefresh)
        {
            if (new Date().getTime() - lastRequestMillis > 2 * 1000)
            {
                requestInProgress = false;
                lastRequestMillis = new Date().getTime();
            }
            if (requestInProgress)
                return;
            requestInProgress = true;
            requestStartDate = new Date();
            //隐藏之前显示的二维码
            qrVisibleListener.onQrCodeHidden();
            if (hasQrListener())
            {
                qrCodeListener.onQrCodeRequest(reqType, showQrcodeAndRefresh);
            } else {
                loadingListener.onLoadingShow();
                HashMap<String, String> params = new HashMap<>();
                params.put("thirdUid", thirdUid);
                params.put("merchantCode", merchantCode);
                //请求接口
                HttpClient.getInstance().post(BlueToothService.this, ApiConstants.QR_CODE_API, params, new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        loadingListener.onLoadingHide();
                        // A null response object is handled like a failed request.
                        JSONObject clientResp = (JSONObject) msg.obj;
                        if (clientResp != null)
                        {
                            try
                            {
                                // "9999" is the only errCode treated as success. Any other value
                                // reports errMsg and then hides the code through
                                // onQrCodeInfo(null).
                                if (clientResp.getString("errCode").equals("9999"))
                                {
                                    MetroQrCodeInfo metroQrCodeInfo = new MetroQrCodeInfo();
                                    metroQrCodeInfo.setQrInterval(Integer.parseInt(clientResp.getString("refreshInterval")));
                                    metroQrCodeInfo.setProcessKey(clientResp.getString("processKey"));
                                    metroQrCodeInfo.setOperatorOS((byte) 0);
                                    metroQrCodeInfo.setBluetoothAddress(clientResp.getString("mobile") + "0");
                                    metroQrCodeInfo.setUserToken(clientResp.getString("accountToken"));
                                    metroQrCodeInfo.setCertCode(clientResp.getString("accountCertCode"));
                                    metroQrCodeInfo.setCardMac(clientResp.getString("channelMac"));
                                    metroQrCodeInfo.setLocation("ffff");
                                    metroQrCodeInfo.setCardType(clientResp.getString("cardType"));
                                    metroQrCodeInfo.setProcessDataMac(clientResp.getString("dataMac"));
                                    metroQrCodeInfo.setFactor(clientResp.getString("factor"));
                                    onQrCodeInfo(metroQrCodeInfo);
                                } else
                                {
                                    qrErrorListener.onGetQrCodeError(clientResp.getString("errMsg"));
                                    onQrCodeInfo(null);
                                }
                            } catch (JSONException e)
                            {
                                // A malformed response field lands here and is handled like an
                                // empty response.
                                Log.e("BlueToothService", e.getMessage());
                                onQrCodeInfo(null);
                            }
                        } else
                        {
                            onQrCodeInfo(null);
                        }
                    }
                });
            }
        }

        /**
         * 查看蓝牙及NFC是否支持.
         */
        public void checkDeviceSupport()
        {
            // Hidden first, so a stale code is not left on screen while the checks run or fail.
            qrVisibleListener.onQrCodeHidden();
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
            {
                //version<21 安卓5.0以上才支持
                ZenvoNoLog.info("BlueToothService", "NOT_SUPPORT_BELOW_LOLLIPOP");
                MpassMonitorUtil.reportBleTimeoutSimple(MpassMonitorUtil.ErrorCode.Error20005.getErrorCode());
                checkDeviceListener.onCheckDeviceResult(1);
                return;
            }
            BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter();
            if (bluetoothAdapter == null)
            {
                //不支持蓝牙功能
                ZenvoNoLog.info("BlueToothService", "NOT_SUPPORT_NO_BLUETOOTH");
                checkDeviceListener.onCheckDeviceResult(2);
                return;
            }
            if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON)
            {
                //蓝牙没有打开
                ZenvoNoLog.info("BlueToothService", "NOT_SUPPORT_BLUETOOTH_NOT_OPEN");
                checkDeviceListener.onCheckDeviceResult(3);
                return;
            }
            if (!BlueToothService.this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            {
                //不支持低功耗蓝牙（BLE）
                ZenvoNoLog.info("BlueToothService", "NOT_SUPPORT_NO_BLE");
                MpassMonitorUtil.reportBleTimeoutSimple(MpassMonitorUtil.ErrorCode.Error20003.getErrorCode());
                checkDeviceListener.onCheckDeviceResult(4);
                return;
            }
            if (bluetoothAdapter.getBluetoothLeAdvertiser() == null)
            {
                //不支持蓝牙BLE广播功能
                ZenvoNoLog.info("BlueToothService", "NOT_SUPPORT_NO_BLE_ADVERTISER");
                MpassMonitorUtil.reportBleTimeoutSimple(MpassMonitorUtil.ErrorCode.Error20004.getErrorCode());
                checkDeviceListener.onCheckDeviceResult(5);
                return;
            }
            // A device without NFC gives a null adapter and passes this check. Only an enabled NFC
            // adapter blocks with result 6.
            NfcManager nfcManager = (NfcManager) (getSystemService(NFC_SERVICE));
            NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
            if (nfcAdapter != null && nfcAdapter.isEnabled())
            {
                //NFC功能已开启
                ZenvoNoLog.info("BlueToothService", "NOT_SUPPORT_NFC_IS_ON");
                checkDeviceListener.onCheckDeviceResult(6);
                return;
            }
            ZenvoNoLog.info("BlueToothService", "DEVICE_SUPPORT");
            checkDeviceListener.onCheckDeviceResult(0);
            //上次获取站点信息的时间 与当前时间大于1个小时，重新获取
            if (new Date().getTime() - com.zenvono.library.util.PreferenceUtil.getLong(BlueToothService.this, "getStationDate", 0L) >= 60 * 60 * 1000)
            {
                StationDataManager.syncStationData(BlueToothService.this);
            }

            // Uses the service's binder field, which is this same object.
            binder.loadLocalQrCode();
        }

        /**
         * Runs on the refresh Timer's thread every qrInterval seconds. It re-checks the data only
         * while the service runs and no gate is connected, so the code is not redrawn during a
         * gate exchange.
         */
        private class QrRefreshTask
                extends TimerTask
        {

            @Override
            public void run()
            {
                if (serviceRunning)
                {
                    ZenvoNoLog.info("BlueToothService", "[ " + "开始自动刷新 " + " 检测二维码 ]");
                    if (!deviceConnected)
                    {
                        BlueToothService.BleServerBinder.this.autoRefreshQrCode();
                    } else
                    {
                        ZenvoNoLog.info("BlueToothService", "与闸机连接未断开 不进行刷新二维码");
                    }
                }
            }
        }

        /**
         * 广播重启Task
         */
        private class AdvertiseRestartTask
                extends TimerTask
        {

            @Override
            public void run()
            {
                if (deviceConnected)
                {
                    ZenvoNoLog.info("BlueToothService", "设备已建立连接，不重启广播");
                } else
                {
                    startAdvertising2();
                }
            }
        }

        /**
         * 取消各定时器
         */
        private void cancelAdvertiseTimers()
        {
            if (advertiseTimer != null)
            {
                advertiseTimer.cancel();
                advertiseTimer = null;
            }

            if (advertiseTask != null)
            {
                advertiseTask.cancel();
                advertiseTask = null;
            }
        }

        /**
         * Stops the periodic re-check. It is called before a new refresh timer starts and in
         * onDestroy.
         */
        private void cancelRefreshTimers()
        {
            if (refreshTimer != null)
            {
                refreshTimer.cancel();
                refreshTimer = null;
            }

            if (refreshTask != null)
            {
                refreshTask.cancel();
                refreshTask = null;
            }
        }

        /**
         * 设置并开始广播
         */
        private void startAdvertising2()
        {
            if (!isBluetoothOn()) return;

            if (advertiseSettings == null)
            {
                //广播设置
                AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();
                //广播是否可连接
                settingsBuilder.setConnectable(true);
                //广播的模式 高频率 广播功耗较大
                settingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
                //广播超时
                settingsBuilder.setTimeout(0);
                //广播发送功率
                settingsBuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
                advertiseSettings = settingsBuilder.build();
            }
            //蓝牙广播数据
            if (advertiseData == null)
            {
                AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
                dataBuilder.addManufacturerData(76, QrCodeOperator.getBluetoothMacBytes());
                advertiseData = dataBuilder.build();
            }
            //广播扫描响应
            if (scanResponseData == null)
            {
                AdvertiseData.Builder scanResponseBuilder = new AdvertiseData.Builder();
                // The device name goes into the scan response only when it is shorter than 5
                // characters, which keeps the response small. Otherwise the response is empty.
                if (((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter() != null
                        && ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter().getName() != null
                        && ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter().getName().length() < 5)
                    scanResponseBuilder.setIncludeDeviceName(true);
                scanResponseData = scanResponseBuilder.build();
            }
            if (((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter() != null
                    && ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser() != null)
                ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser().stopAdvertising(advertiseCallback);

            new Handler(getMainLooper()).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter() != null
                            && ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser() != null)
                        ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser().startAdvertising(advertiseSettings, advertiseData, scanResponseData, advertiseCallback);
                }
            }, 100);

        }

        /**
         * Maps advertise results to AdvertiseStateListener codes. Too-large data is reported as 1,
         * the same code as success. An unknown failure code gets no listener call but is still
         * logged.
         */
        private AdvertiseCallback advertiseCallback = new AdvertiseCallback()
        {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect)
            {
                super.onStartSuccess(settingsInEffect);
                advertiseListener.onAdvertiseState(1);
                ZenvoNoLog.info("BlueToothService", "BLE广播启动成功:" + QrCodeOperator.getBluetoothMacText());
            }

            @Override
            public void onStartFailure(int errorCode)
            {
                super.onStartFailure(errorCode);
                MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20007.getErrorCode(), errorCode + "");
                if (errorCode == ADVERTISE_FAILED_DATA_TOO_LARGE)
                {
                    ZenvoNoLog.error("BlueToothService", "广播开启错误,数据大于31个字节");
                    advertiseListener.onAdvertiseState(1);
                } else if (errorCode == ADVERTISE_FAILED_TOO_MANY_ADVERTISERS)
                {
                    ZenvoNoLog.error("BlueToothService", "广播开启错误,没有广播实例");
                    advertiseListener.onAdvertiseState(2);
                } else if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED)
                {
                    ZenvoNoLog.error("BlueToothService", "广播开启错误,启动一个正在广播的广播");
                    advertiseListener.onAdvertiseState(3);
                } else if (errorCode == ADVERTISE_FAILED_INTERNAL_ERROR)
                {
                    ZenvoNoLog.error("BlueToothService", "广播开启错误,由于内部错误失败");
                    advertiseListener.onAdvertiseState(4);
                } else if (errorCode == ADVERTISE_FAILED_FEATURE_UNSUPPORTED)
                {
                    ZenvoNoLog.error("BlueToothService", "广播开启错误,在这个平台上不支持此功能");
                    advertiseListener.onAdvertiseState(5);
                }
                ZenvoNoLog.error("BlueToothService", "启动广播失败 错误码:" + errorCode);

                // Failures other than too-large data, internal error and unsupported feature retry
                // the whole flow through checkDeviceSupport after 3 seconds. A
                // too-many-advertisers or already-started failure at time t causes a new check at
                // t+3000 ms.
                if (errorCode != ADVERTISE_FAILED_DATA_TOO_LARGE && errorCode != ADVERTISE_FAILED_INTERNAL_ERROR && errorCode != ADVERTISE_FAILED_FEATURE_UNSUPPORTED)
                {
                    ZenvoNoLog.error("BlueToothService", "延迟3000ms重启");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The retry is skipped if the service has been destroyed in the
                            // meantime.
                            if (serviceRunning)
                                binder.checkDeviceSupport();
                        }
                    }, 3 * 1000);
                }
            }
        };

        /**
         * Opens the GATT server and builds the characteristics and service only when the fields
         * are null, so repeated calls reuse them. A new service is added asynchronously, and
         * onServiceAdded schedules advertising once the add completes. If the server already has
         * the service, advertising is scheduled directly. An exception reports state 7.
         */
        private void setupGattService()
        {
            try
            {
                if (gattServer == null)
                {
                    gattServer = ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).openGattServer(BlueToothService.this, gattServerCallback);
                }

                if (readCharacteristic == null)
                {
                    readCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(notifyCharUuid),
                            (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ),
                            BluetoothGattCharacteristic.PERMISSION_READ);
                    // Starts empty, so a read before any exchange returns an empty value.
                    readCharacteristic.setValue("");
                }

                if (writeCharacteristic == null)
                {
                    writeCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(writeCharUuid),
                            BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS |
                                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                            BluetoothGattCharacteristic.PERMISSION_WRITE);
                    writeCharacteristic.setValue("");
                }

                if (gattService == null)
                {
                    gattService = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);

                    if (!gattService.addCharacteristic(readCharacteristic))
                    {
                        ZenvoNoLog.error("BlueToothService", "添加CharacteristicRead失败");
                        throw new Exception("添加CharacteristicRead失败");
                    }

                    if (!gattService.addCharacteristic(writeCharacteristic))
                    {
                        ZenvoNoLog.error("BlueToothService", "添加CharacteristicWrite失败");
                        throw new Exception("添加CharacteristicWrite失败");
                    }
                }

                if (gattServer != null)
                {
                    // Checking for the service by UUID keeps a second copy from being added on
                    // each showQrCode.
                    if (gattServer.getService(UUID.fromString(serviceUuid)) == null)
                    {
                        ZenvoNoLog.info("BlueToothService", "不存在ble服务，创建");
                        if (!gattServer.addService(gattService))
                        {
                            ZenvoNoLog.error("BlueToothService", "mBluetoothGattServer添加服务失败");
                            throw new Exception("mBluetoothGattServer添加服务失败");
                        }
                    } else
                    {
                        ZenvoNoLog.info("BlueToothService", "已存在ble服务，不创建");
                        scheduleAdvertising();
                    }
                } else
                {
                    ZenvoNoLog.info("BlueToothService", "BluetoothGattServer对象获取不到 为null");
                    qrVisibleListener.onQrCodeHidden();
                    checkDeviceListener.onCheckDeviceResult(5);
                }
            } catch (Exception ex)
            {
                ZenvoNoLog.error("BlueToothService", "startBleAdvertiser错误:" + ex.getMessage());
                MpassMonitorUtil.reportBleTimeoutSimple(MpassMonitorUtil.ErrorCode.Error21001.getErrorCode());
                advertiseListener.onAdvertiseState(7);
            }
        }

        /**
         * 定时重启广播
         */
        private void scheduleAdvertising()
        {
            if (!isBluetoothOn()) return;

            //取消之前的广播定时器
            cancelAdvertiseTimers();

            advertiseTimer = new Timer();
            advertiseTask = new AdvertiseRestartTask();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                advertiseTimer.schedule(advertiseTask, 0);
            } else
            {
                advertiseTimer.schedule(advertiseTask, 0, 10 * 1000);
            }
        }

        /**
         * Reached from the refresh timer's thread and after a gate error response. It does nothing
         * when Bluetooth is off or no data is loaded. Rendering and re-requesting are posted to
         * the main looper.
         */
        private void autoRefreshQrCode()
        {
            ZenvoNoLog.info("BlueToothService", "开始自动检测二维码");
            if (!isBluetoothOn()) return;
            if (QrCodeOperator.data != null && QrCodeOperator.data.length > 0)
            {
                if (needKeyRefresh)
                {
                    QrCodeOperator.dumpAllFields();
                }
                //校验
                try
                {
                    // A null info re-validates the current data; valid data is drawn again. An
                    // invalid result hides the code and requests a new one, while a phone clock
                    // error is only reported.
                    QrCodeOperator.refreshQrCode((MetroQrCodeInfo) null);
                    // showQrCode cancels and recreates the refresh timer, so each successful check
                    // restarts the interval count.
                    new Handler(getMainLooper()).post(this::showQrCode);
                } catch (MetroQrCodeException e)
                {
                    if (e.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode())
                    {
                        // Unlike the other branch, this call is not posted, so on the timer path
                        // it runs on the Timer thread.
                        validateErrorListener.onPhoneTimeError();
                    } else
                    {
                        new Handler(getMainLooper()).post(() -> {
                            qrVisibleListener.onQrCodeHidden();
                            //二维码数据无效，重新请求
                            requestQrCode(1);
                        });
                    }
                } catch (Exception e)
                {
                    ZenvoNoLog.error("BlueToothService", "[校验] 二维码数据其他有误:" + e.getMessage());
                }
            }
        }

        /**
         * Clears the wait for gate data, cancels the advertise timer and stops advertising when an
         * advertiser is available. The refresh timer keeps running. onDestroy cancels it
         * separately.
         */
        private void stopAdvertising()
        {
            ZenvoNoLog.info("BlueToothService", "停止定时器，停止广播");
            waitingAuthReply = false;
            cancelAdvertiseTimers();
            if (isBluetoothOn()
                    && advertiseCallback != null && ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter() != null
                    && ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser() != null)
                ((BluetoothManager) getSystemService(Service.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser().stopAdvertising(advertiseCallback);
        }

        /**
         * 断开与闸机的连接
         */
        private void disconnectDevice()
        {
            waitingAuthReply = false;
            deviceConnected = false;
            if (gattServer != null && connectedDevice != null)
            {
                ZenvoNoLog.info("BlueToothService", "开始主动断开与闸机连接");
                gattServer.cancelConnection(connectedDevice);
            }
        }

        /**
         * Handles GATT events. Writes are posted to the main looper, so the packet buffer, the
         * trip fields and the listeners are used from one thread. onServiceAdded and read requests
         * run directly in the callback.
         */
        private BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback()
        {
            @Override
            public void onServiceAdded(int status, BluetoothGattService service)
            {
                super.onServiceAdded(status, service);
                if (status == BluetoothGatt.GATT_SUCCESS)
                {
                    ZenvoNoLog.info("BlueToothService", "广播服务添加成功 " + service.getUuid().toString()
                            + " status:" + (status == BluetoothGatt.GATT_SUCCESS ? "success" : "fail")
                            + " service个数:" + gattServer.getServices().size());
                    //统计相同uuid的服务个数
                    int sameServiceCount = 0;
                    for (BluetoothGattService addedService : gattServer.getServices())
                    {
                        if (addedService.getUuid().equals(UUID.fromString(serviceUuid)))
                            sameServiceCount++;
                    }
                    if (sameServiceCount > 1)
                    {
                        ZenvoNoLog.error("BlueToothService", "诡异的问题：存在" + sameServiceCount + "个相同的服务");
                        MpassMonitorUtil.reportBleTimeoutSimple(MpassMonitorUtil.ErrorCode.Error21002.getErrorCode());
                        gattServer.clearServices();
                        gattServer.close();
                        gattServer = null;
                        binder.checkDeviceSupport();
                    } else
                    {
                        scheduleAdvertising();
                    }
                } else
                {
                    ZenvoNoLog.info("BlueToothService", "广播服务添加失败");
                    advertiseListener.onAdvertiseState(7);
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothDevice device, int status, int newState)
            {
                super.onConnectionStateChange(device, status, newState);
                if (newState == BluetoothProfile.STATE_CONNECTED)
                {
                    ZenvoNoLog.info("BlueToothService", "有设备成功连接本机 设备信息:" + device.getAddress()
                            + "," + device.getName() + "," + device.getType());
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED)
                {
                    ZenvoNoLog.info("BlueToothService", "与设备的连接已断开 设备信息:" + device.getAddress()
                            + "," + device.getName() + "," + device.getType());
                    deviceConnected = false;
                    waitingAuthReply = false;
                }
            }

            @Override
            public void onCharacteristicReadRequest(BluetoothDevice device, final int requestId, final int offset, BluetoothGattCharacteristic characteristic)
            {
                super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
            }

            @Override
            public void onCharacteristicWriteRequest(final BluetoothDevice device, final int requestId, final BluetoothGattCharacteristic characteristic,
                                                     boolean preparedWrite, boolean responseNeeded, final int offset, final byte[] value)
            {
                super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
                ZenvoNoLog.error("BlueToothService", "闸机发过来的数据: " + com.zenvono.library.util.HexUtil.bytesToHex(value));
                new Handler(getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (value.length == 7 || value.length == 8)
                        {
                            //根据下标0，1的数据校验整包是 7 8 字节
                            int length = Integer.parseInt(com.zenvono.library.util.HexUtil.bytesToHex(new byte[]{value[0], value[1]}), 16);
                            if (length + 2 == value.length && value[2] == 51)
                            {
                                authFlag = false;
                                if (value.length == 8 && value[7] == 1)
                                    authFlag = true;

                                //记录闸机连接
                                connectedDevice = device;
                                deviceConnected = true;
                                authStartDate = new Date();
                                MpassMonitorUtil.reportTtBackItemInteval(com.zenvono.library.util.HexUtil.bytesToHex(value));
                                //启动 检测连接超时失败 handler
                                if (handler != null && refreshRunnable != null)
                                {
                                    // Posted for each auth packet, and earlier posts are not
                                    // removed. After 3 seconds, refreshRunnable disconnects when
                                    // authFlag is false.
                                    handler.postDelayed(refreshRunnable, 3 * 1000);
                                }

                                //通知刷新二维码
                                qrVisibleListener.onQrCodeRefresh();

                                // Shows the code again 1.5 seconds after the refresh notice,
                                // unless the service has stopped.
                                new Handler(getMainLooper()).postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (serviceRunning)
                                            qrVisibleListener.onQrCodeVisible();
                                    }
                                }, 1500);

                                //发送返回包34 让闸机发过来31加密数据
                                try
                                {
                                    // A missing service or characteristic throws
                                    // NullPointerException here. The catch below handles it like a
                                    // failed reply by disconnecting and reporting 1.
                                    BluetoothGattCharacteristic bluetoothGattCharacteristic = gattServer.getService(UUID.fromString(serviceUuid))
                                            .getCharacteristic(UUID.fromString(notifyCharUuid));
                                    // Builds the reply from authFlag and the auth packet. Only a
                                    // successful notify of it starts collection of the gate's
                                    // packet.
                                    byte[] respValues = QrCodeOperator.verifyBluetoothAuth(authFlag, value);
                                    bluetoothGattCharacteristic.setValue(respValues);
                                    ZenvoNoLog.info("BlueToothService", "蓝牙双向认证成功");
                                    if (!gattServer.notifyCharacteristicChanged(device, bluetoothGattCharacteristic, false))
                                    {
                                        ZenvoNoLog.error("BlueToothService", "发送账户认证码给闸机失败");
                                        taskListener.onTaskError(2);
                                    } else
                                    {
                                        MpassMonitorUtil.reportSendCmd34Response(com.zenvono.library.util.HexUtil.bytesToHex(respValues));
                                        //清空缓存
                                        receivedLength = 0;
                                        //收数据中
                                        waitingAuthReply = true;
                                        ZenvoNoLog.info("BlueToothService", "发送账户认证码给闸机成功");
                                    }
                                } catch (Exception e)
                                {
                                    ZenvoNoLog.error("BlueToothService", "蓝牙双向认证失败:" + e.getMessage());
                                    disconnectDevice();
                                    taskListener.onTaskError(1);
                                }
                            }
                        } else
                        {
                            if (waitingAuthReply)
                            {
                                //缓存闸机返回的数据
                                if (receivedLength + value.length > packetBuffer.length)
                                {
                                    ZenvoNoLog.error("BlueToothService", "31数据包长度异常超过60字节 " + " 长度:" + (receivedLength + value.length));
                                    receivedLength = 0;
                                    waitingAuthReply = false;
                                    return;
                                }
                                System.arraycopy(value, 0, packetBuffer, receivedLength, value.length);
                                receivedLength += value.length;
                                // Processing starts when exactly 60 bytes have arrived, such as
                                // three 20-byte fragments.
                                if (receivedLength >= 60)
                                {
                                    if (receivedLength > 60)
                                    {
                                        ZenvoNoLog.error("BlueToothService", "31数据包长度异常超过60字节 " + " 长度:" + packetBuffer.length);
                                    } else
                                    {
                                        ZenvoNoLog.info("BlueToothService", "31数据包已完整:" + com.zenvono.library.util.HexUtil.bytesToHex(packetBuffer) + ",长度:" + packetBuffer.length);
                                        MpassMonitorUtil.reportRewriteData(com.zenvono.library.util.HexUtil.bytesToHex(packetBuffer));
                                        // Verifies the full packet. The reply's byte 4 picks how
                                        // the station fields are read below. Its byte 3 decides
                                        // between the error reply and sendAuthResponse.
                                        final byte[] writeBackResponse = QrCodeOperator.verifyWriteBackPacket(packetBuffer);
                                        //返回包中的命令码
                                        final byte commandCode = writeBackResponse[4];
                                        //返回包中的状态码
                                        final byte responseCode = writeBackResponse[3];
                                        //全局变量刷新
                                        if (commandCode == 0x6c)
                                        {
                                            // For 0x6c the fields are set only when
                                            // isCardMacMismatch is false. Otherwise the previous
                                            // values stay until sendAuthResponse fills them.
                                            if (!QrCodeOperator.isCardMacMismatch(packetBuffer))
                                            {
                                                stationInNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 17, 19));
                                                inGateNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 19, 21));
                                                stationOutNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 25, 27));
                                                outGateNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 27, 29));
                                                // Four bytes are read as hex seconds, multiplied by
                                                // 1000 and shifted back 8 hours (28,800,000 ms). For
                                                // example, 00000E10 is 3600 s, which gives 3,600,000
                                                // − 28,800,000 = −25,200,000 ms. Values above
                                                // 7FFFFFFF make Integer.parseInt throw.
                                                inTime = dateFormat.format(new Date(Long.valueOf(Integer.parseInt(com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 21, 25)), 16)) * 1000 - 8 * 60 * 60 * 1000));
                                                outTime = dateFormat.format(new Date(Long.valueOf(Integer.parseInt(com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 29, 33)), 16)) * 1000 - 8 * 60 * 60 * 1000));
                                            }
                                        } else if (commandCode == 0x6a)
                                        {
                                            stationInNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 4, 6));
                                            inGateNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 6, 8));
                                            stationOutNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 25, 27));
                                            outGateNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 27, 29));
                                            // For 0x6a the entry time is the current time and the
                                            // exit time comes from the packet. The last branch
                                            // does the opposite.
                                            inTime = dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime());
                                            outTime = dateFormat.format(new Date(Long.valueOf(Integer.parseInt(com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 29, 33)), 16)) * 1000 - 8 * 60 * 60 * 1000));
                                        } else
                                        {
                                            stationInNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 17, 19));
                                            inGateNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 19, 21));
                                            stationOutNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 4, 6));
                                            outGateNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 6, 8));
                                            inTime = dateFormat.format(new Date(Long.valueOf(Integer.parseInt(com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBuffer, 21, 25)), 16)) * 1000 - 8 * 60 * 60 * 1000));
                                            outTime = dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime());
                                        }
                                        //待闸机返回的数据存满后，才把标记重置
                                        receivedLength = 0;
                                        waitingAuthReply = false;
                                        // Posted to the main looper while already on it, so the
                                        // reply runs after the current message finishes.
                                        new android.os.Handler(getMainLooper()).post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                //发送错误包
                                                if (responseCode == com.zenvono.library.util.CommandCodes.ERROR_RESPONSE)
                                                {
                                                    taskListener.onTaskError(3);
                                                    BluetoothGattCharacteristic bluetoothGattCharacteristic = gattServer.getService(UUID.fromString(serviceUuid))
                                                            .getCharacteristic(UUID.fromString(notifyCharUuid));
                                                    bluetoothGattCharacteristic.setValue(writeBackResponse);
                                                    ZenvoNoLog.info("BlueToothService", "发送错误32应答码数据:" + com.zenvono.library.util.HexUtil.bytesToHex(writeBackResponse));
                                                    if (!gattServer.notifyCharacteristicChanged(device, bluetoothGattCharacteristic, false))
                                                    {
                                                        taskListener.onTaskError(4);
                                                        ZenvoNoLog.error("BlueToothService", "发送错误32失败");
                                                    } else
                                                    {
                                                        MpassMonitorUtil.reportSendErrorResponse(com.zenvono.library.util.HexUtil.bytesToHex(writeBackResponse));
                                                        ZenvoNoLog.info("BlueToothService", "发送错误32成功");
                                                    }
                                                    autoRefreshQrCode();
                                                }
                                                //发送正确包
                                                if (responseCode == 0x00)
                                                {
                                                    // A zero status sends the success reply only for
                                                    // 0x6a, 0x6b and 0x6c. Other command codes get no
                                                    // reply.
                                                    switch (commandCode)
                                                    {
                                                        case 0x6a:
                                                            //根据闸机类型发送应答包
                                                            sendAuthResponse(device, packetBuffer, writeBackResponse, (byte) 0x6a);
                                                            break;
                                                        case 0x6b:
                                                            //根据闸机类型发送应答包
                                                            sendAuthResponse(device, packetBuffer, writeBackResponse, (byte) 0x6b);
                                                            break;
                                                        case 0x6c:
                                                            //根据闸机类型发送应答包
                                                            sendAuthResponse(device, packetBuffer, writeBackResponse, (byte) 0x6c);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            }
                                        });
                                    }


                                }
                            }
                        }
                    }
                });
            }
        };

        /**
         * Sets the notify value and, when the notify succeeds, finishes the trip. It works out
         * vehicle type, direction and station fields, looks up station names, runs the maglev
         * entry check, writes the packet back into the QR data, saves it, redraws the code and
         * reports the result. A missing server, service or device returns with no callback. A
         * failed notify reports 4 and leaves the data unchanged.
         */
        private void sendAuthResponse(BluetoothDevice deviceParm, byte[] packetBufferParm, byte[] response, byte commandType)
        {
            ZenvoNoLog.info("BlueToothService", "发送正确32应答码数据:" + com.zenvono.library.util.HexUtil.bytesToHex(response));
            if (gattServer == null || gattServer.getService(UUID.fromString(serviceUuid)) == null) return;
            BluetoothGattCharacteristic characteristic = gattServer.getService(UUID.fromString(serviceUuid))
                    .getCharacteristic(UUID.fromString(notifyCharUuid));
            characteristic.setValue(response);
            if (deviceParm == null) return;
            if (gattServer.notifyCharacteristicChanged(deviceParm, characteristic, false))
            {
                ZenvoNoLog.info("BlueToothService", "发送正确32成功 ");
                MpassMonitorUtil.reportSendSuccessResponse(com.zenvono.library.util.HexUtil.bytesToHex(response));
                boolean isBom = false;
                // Only 0x6c marks the exchange as BOM. 0x6a and 0x6b give false.
                if (commandType == 0x6c)
                {
                    isBom = true;
                }

                String cardType = QrCodeOperator.getCardType();
                int vehicleType = 1;
                // Direction defaults to 2, which is exit. It is set from the packet's flag bits
                // below.
                int newArriveStatus = 2;

                // In this branch the station numbers come from packet bytes 48–49 and QR data
                // bytes 60–61. The stored time comes from QR data bytes 62–65, decoded the same
                // way as the gate times. Entry and exit swap which side uses the current time.
                if (QrCodeOperator.isCardMacMismatch(packetBufferParm))
                {
                    vehicleType = 2;

                    //进出站标记
                    if (QrCodeOperator.isRefreshFlagSet(packetBufferParm))
                        newArriveStatus = 1;
                    else
                        newArriveStatus = 2;

                    //进站
                    if (newArriveStatus == 1)
                    {
                        //本次闸机数据中的站点编号
                        stationInNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBufferParm, 48, 50));
                        inGateNo = "";
                        //本地二维码数据中的站点信息
                        stationOutNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 60, 62));
                        outGateNo = "";
                        inTime = dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime());
                        outTime = dateFormat.format(new Date(Long.valueOf(Integer.parseInt(com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 62, 66)), 16)) * 1000 - 8 * 60 * 60 * 1000));
                    } else
                    {
                        //本地二维码数据中的站点信息
                        stationInNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 60, 62));
                        inGateNo = "";
                        //本次闸机数据中的站点编号
                        stationOutNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(packetBufferParm, 48, 50));
                        outGateNo = "";
                        inTime = dateFormat.format(new Date(Long.valueOf(Integer.parseInt(com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 62, 66)), 16)) * 1000 - 8 * 60 * 60 * 1000));
                        outTime = dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime());
                    }
                } else
                {
                    //进出站标记
                    if (QrCodeOperator.isOnlineFlagSet(packetBufferParm))
                        newArriveStatus = 1;
                    else
                        newArriveStatus = 2;
                }

                //获取站点文字
                try
                {
                    // Uses the stored station list, or the built-in JSON when none is stored.
                    // Station numbers are matched by exact equality of the trimmed JSON value with
                    // the HexUtil hex string, so letter case must match.
                    String stationList = StationDataManager.readStationData(BlueToothService.this);
                    JSONObject jsonStationNoToName;
                    if (stationList == null)
                    {
                        jsonStationNoToName = new JSONObject(StationList.stationListJson);
                    } else
                    {
                        jsonStationNoToName = new JSONObject(stationList);
                    }
                    JSONArray jsonArray = jsonStationNoToName.getJSONArray("stationList");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        if (jsonArray.getJSONObject(i).getString("stationNo").trim().equals(stationInNo))
                        {
                            stationInName = jsonArray.getJSONObject(i).getString("stationName").trim();
                            break;
                        }
                    }
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        if (jsonArray.getJSONObject(i).getString("stationNo").trim().equals(stationOutNo))
                        {
                            stationOutName = jsonArray.getJSONObject(i).getString("stationName").trim();
                            break;
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    ZenvoNoLog.error("BlueToothService", "站点匹配解析失败  ");
                }

                // Only a non-BOM maglev entry with the network up triggers this. requestQrCode(2)
                // hides the code, and the onQrCodeVisible call further down then runs in the same
                // pass.
                if (!isBom && QrCodeOperator.isCardMacMismatch(packetBufferParm) && newArriveStatus == 1)
                {
                    ZenvoNoLog.info("BlueToothService", "磁浮进站，触发检测票价");
                    //检测是否有网络
                    if (com.zenvono.library.util.NetworkUtil2.isNetworkAvailable(BlueToothService.this))
                    {
                        ZenvoNoLog.info("BlueToothService", "有网络，校验是否有磁浮生码能力");
                        if (hasQrListener())
                        {
                            ZenvoNoLog.info("BlueToothService", "调用getQrCode进行刷码操作");
                            requestQrCode(2);
                        } else
                        {
                            ZenvoNoLog.info("BlueToothService", "触发MaglevCheckMoney回调");
                            maglevCheckListener.onMaglevCheck();
                        }
                    } else
                    {
                        ZenvoNoLog.info("BlueToothService", "无网络，不校验是否有磁浮生码能力");
                    }
                }

                //写回数据
                ZenvoNoLog.info("BlueToothService", "回写数据到内存 ");
                // Updates the in-memory data first, so the hex saved and rendered next includes
                // this trip.
                QrCodeOperator.writeBackData(packetBufferParm);
                if (needKeyRefresh)
                {
                    QrCodeOperator.dumpAllFields();
                }
                //保存二维码数据到本地文件
                ZenvoNoLog.info("BlueToothService", "回写数据到本地文件 ");
                // Saves only the QR data and the status. The process key and interval files keep
                // their values.
                saveQrFiles(QrCodeOperator.getDataHex(), null, newArriveStatus == 1 ? "in" : "out", null);
                //回写后的二维码数据，生码
                ZenvoNoLog.info("BlueToothService", "开始重新渲染二维码 ");
                byte[] bytes = QrImageUtil.createQrImage(BlueToothService.this, QrCodeOperator.getDataHex(), 300, 300,
                        showLogo ? BitmapFactory.decodeResource(getResources(), R.mipmap.qrcode_logo) : null);
                if (bytes != null)
                {
                    //根据本次进出站状态来显示二维码
                    gateStatus = newArriveStatus;
                    showQrListener.onShowQrCode(bytes, gateStatus);
                } else
                {
                    showQrListener.onShowQrCodeFailed();
                }

                qrVisibleListener.onQrCodeVisible();
                ZenvoNoLog.info("BlueToothService", "卡类型:" + cardType
                        + ",坐车类型:" + (vehicleType == 1 ? "地铁" : "磁浮") + ",进站站点名字："
                        + stationInName + ",进站站点编号：" + stationInNo + ",进站闸机编号：" + inGateNo + ",进站时间："
                        + inTime + ",出站站点名字：" + stationOutName + ",出站站点编号：" + stationOutNo + ",出站闸机编号："
                        + outGateNo + ",出站时间：" + outTime + ",进出站："
                        + (newArriveStatus == 1 ? "进站" : "出站") + ",是否BOM:" + (isBom ? "是" : "不是"));
                ZenvoNoLog.info("BlueToothService", "回写后的二维码数据已更新");
                // For example, auth at 12.000 s and write-back at 12.850 s report "850".
                qrWriteDate = new Date();
                if (newArriveStatus == 1)
                {
                    //进站日志
                    MpassMonitorUtil.reportInStation(isBom, stationInNo + inGateNo, stationInName,
                            "" + (qrWriteDate.getTime() - authStartDate.getTime()), QrCodeOperator.getDataHex());
                } else
                {
                    //出站日志
                    MpassMonitorUtil.reportOutStation(isBom, stationOutNo + outGateNo, stationOutName,
                            "" + (qrWriteDate.getTime() - authStartDate.getTime()), QrCodeOperator.getDataHex());
                }

                taskListener.onTaskResult(cardType, vehicleType, stationInName, stationInNo, inGateNo, inTime,
                        stationOutName, stationOutNo, outGateNo, outTime,
                        newArriveStatus, isBom);
            } else
            {
                taskListener.onTaskError(4);
                ZenvoNoLog.error("BlueToothService", "发送正确32失败");
            }
        }
    }

    /**
     * Creates the binder before registering the receiver, because the receiver uses it. onBind
     * returns this same binder.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        binder = new BleServerBinder();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, filter);
    }

    private BleServerBinder binder;

    /**
     * Applies a BOM write-back to the shared QR data, saves the result and status, and returns
     * trip fields for display. Station numbers come from data bytes 29–30 and 37–38, gate numbers
     * from 31–32 and 39–40, and times from 33–36 and 41–44. qrcodePath and payChannelSuffix must
     * match the ones onBind used, or a different file is written. It returns null when no data is
     * loaded or an exception occurs before the map is created.
     */
    public static HashMap buildTicketRecord(Context context,
                                            byte[] qrDataParam,
                                            //进出站
                                            int inOrOut,
                                            String userMobile, String payChannelSuffix, String qrcodePath)
    {
        if (QrCodeOperator.data == null || QrCodeOperator.data.length == 0) return null;
        String userHash = StringHasher.hash(userMobile);
        HashMap<String, String> map = null;
        try
        {
            // Runs first, so every offset below reads the updated data.
            QrCodeOperator.writeBackFromBom(qrDataParam);
            String stationInName = "未知站点";
            String stationOutName = "未知站点";
            String cardType = QrCodeOperator.getCardType();
            String stationInNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 29, 31));
            String inGateNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 31, 33));
            String stationOutNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 37, 39));
            String outGateNo = com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 39, 41));

            if (!FileUtil2.writeFile(CryptoUtil.encrypt(userMobile, QrCodeOperator.getDataHex()),
                    qrcodePath,
                    userHash + payChannelSuffix + "metro_qr.metro"))
            {
                if (retryOnFail)
                    FileUtil2.writeFile(CryptoUtil.encrypt(userMobile, QrCodeOperator.getDataHex()),
                            qrcodePath,
                            userHash + payChannelSuffix + "metro_qr.metro");
            }
            if (!FileUtil2.writeFile(inOrOut == 1 ? "in" : "out", qrcodePath, userHash + "status.metro"))
            {
                if (retryOnFail)
                    FileUtil2.writeFile(inOrOut == 1 ? "in" : "out", qrcodePath, userHash + "status.metro");
            }

            //获取站点文字
            try
            {
                String stationList = StationDataManager.readStationData(context);
                JSONObject jsonStationNoToName;
                if (stationList == null)
                {
                    jsonStationNoToName = new JSONObject(StationList.stationListJson);
                } else
                {
                    jsonStationNoToName = new JSONObject(stationList);
                }
                JSONArray jsonArray = jsonStationNoToName.getJSONArray("stationList");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    if (jsonArray.getJSONObject(i).getString("stationNo").trim().equals(stationInNo))
                    {
                        stationInName = jsonArray.getJSONObject(i).getString("stationName").trim();
                        break;
                    }
                }
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    if (jsonArray.getJSONObject(i).getString("stationNo").trim().equals(stationOutNo))
                    {
                        stationOutName = jsonArray.getJSONObject(i).getString("stationName").trim();
                        break;
                    }
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
                ZenvoNoLog.error("BlueToothService", "站点匹配解析失败  ");
            }

            // A local formatter, so this static method does not depend on a service instance.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (inOrOut == 1)
            {
                map = new HashMap<>();
                //入站
                map.put("inStationName", stationInName + "(手机自助补票)");
                map.put("inStationNo", stationInNo);
                map.put("inGateNo", inGateNo);
                map.put("outStationName", stationOutName);
                map.put("outStationNo", stationOutNo);
                map.put("outGateNo", outGateNo);
                map.put("cardType", cardType);
                map.put("inTime", dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime()));
                // On entry the exit time comes from data bytes 41–44. For example, hex 00000E10
                // gives 3600 s, which minus 8 hours is −25,200,000 ms. On exit, the entry time
                // comes from bytes 33–36 instead.
                map.put("outTime", dateFormat.format(new Date(Long.valueOf(Integer.parseInt(com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 41, 45)), 16)) * 1000 - 8 * 60 * 60 * 1000)));


            } else
            {
                map = new HashMap<>();
                //出站
                map.put("inStationName", stationInName);
                map.put("inStationNo", stationInNo);
                map.put("inGateNo", inGateNo);
                map.put("outStationName", stationOutName + "(手机自助补票)");
                map.put("outStationNo", stationOutNo);
                map.put("outGateNo", outGateNo);
                map.put("cardType", cardType);
                map.put("inTime", dateFormat.format(new Date(Long.valueOf(Integer.parseInt(com.zenvono.library.util.HexUtil.bytesToHex(Arrays.copyOfRange(QrCodeOperator.data, 33, 37)), 16)) * 1000 - 8 * 60 * 60 * 1000)));
                map.put("outTime", dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime()));
            }
        } catch (Exception e)
        {
            ZenvoNoLog.error("BlueToothService", "保存二维码 加密数据 失败:" + e.getMessage());
        }
        return map;
    }

    /**
     * Returns −1 when the QR file for this pay type is missing. Otherwise it returns 1 when the
     * status file reads "in" and 0 for anything else, including a missing status file. For
     * example, payType 3 with only a metropay file gives −1. The paths are rebuilt exactly as in
     * onBind.
     */
    public static int getPayStatus(String qrcodePath, int payType, String userMobile)
    {
        String userHash = StringHasher.hash(userMobile);
        String payChannelSuffix = "";
        switch (payType)
        {
            case 1:
                payChannelSuffix = "metropay";
                break;
            case 2:
                payChannelSuffix = "wechatmetropay";
                break;
            case 3:
                payChannelSuffix = "unionmetropay";
                break;
            default:
                ZenvoNoLog.error("BlueToothService", "错误 未定义的支付渠道");
                break;
        }
        String qrFilePath = com.zenvono.library.util.FileUtil2.getBaseDir() + File.separator + qrcodePath + File.separator + userHash + payChannelSuffix + "metro_qr.metro";
        String statusFilePath = com.zenvono.library.util.FileUtil2.getBaseDir() + File.separator + qrcodePath + File.separator + userHash + "status.metro";
        int code = -1;
        if (new File(qrFilePath).exists())
        {
            String status = "";
            byte[] data_status = com.zenvono.library.util.FileUtil2.readFile(statusFilePath);
            if (data_status != null)
                status = com.zenvono.library.util.HexUtil.bytesToText(data_status);

            if (status.equals("in"))
            {
                code = 1;
            } else
            {
                code = 0;
            }
        }
        return code;
    }

    /**
     * Flushes logs, unregisters the receiver, stops both timers and advertising, closes the GATT
     * server and removes the pending disconnect check. Exceptions during teardown are swallowed,
     * so the static flags below are still reset.
     */
    @Override
    public void onDestroy()
    {
        ZenvoNoLog.info("BlueToothService", "BlueToothService onDestroy");
        MpassMonitorUtil.flushLogs();
        if (stateReceiver != null)
            unregisterReceiver(stateReceiver);
        try
        {
            if (binder != null)
            {
                binder.cancelRefreshTimers();
                binder.stopAdvertising();
                if (binder.gattService != null)
                {
                    binder.gattService = null;
                }
                if (binder.gattServer != null)
                {
                    binder.gattServer.clearServices();
                    binder.gattServer.close();
                    binder.gattServer = null;
                }
            } else
            {
                ZenvoNoLog.error("BlueToothService", "Binder为空");
            }

            if (handler != null && refreshRunnable != null)
            {
                handler.removeCallbacks(refreshRunnable);
            }
        } catch (Exception e)
        {

        }
        // The write handler checks handler for null before posting, so auth packets after destroy
        // do not schedule the disconnect check.
        handler = null;
        instance = null;
        serviceRunning = false;
        deviceConnected = false;
        super.onDestroy();
    }

    /**
     * True from onCreate until onDestroy, even before any client binds. serviceRunning is the flag
     * that tracks binding.
     */
    public static boolean isRunning()
    {
        if (instance == null)
        {
            return false;
        } else
        {
            return true;
        }
    }
}
