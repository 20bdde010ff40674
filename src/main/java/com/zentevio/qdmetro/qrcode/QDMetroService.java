/*
 * Runs one metro QR code session on Android. start() works through a device check (OS level,
 * Bluetooth, BLE, NFC, Bluetooth enabled) and reports each result through OnCheckDeviceListener;
 * on success it asks the app for a code. The app hands the fetched bean to createQrCode, which
 * maps the return code to a display or error callback and, on success, starts BLE scanning and a
 * refresh timer. Scan records that pass a fixed hex filter and CodeUtils.checkCode against the
 * current code are cached once and passed to OnUploadBleDataListener. NFC and Bluetooth state
 * callbacks either stop that work or rerun start(), and destory() ends the session.
 */
package com.zentevio.qdmetro.qrcode;

import android.content.Context;
import android.util.Base64;

import com.zentevio.qdmetro.qrcode.entity.QDMetoCodeBean;
import com.zentevio.qdmetro.qrcode.listener.OnBluetoothStateChangedListener;
import com.zentevio.qdmetro.qrcode.listener.OnCheckDeviceListener;
import com.zentevio.qdmetro.qrcode.listener.OnNfcStateChangedListener;
import com.zentevio.qdmetro.qrcode.listener.OnRefreshQrCodeListener;
import com.zentevio.qdmetro.qrcode.listener.OnShowQrCodeListener;
import com.zentevio.qdmetro.qrcode.listener.OnUploadBleDataListener;

import yedemo.BleManager;
import yedemo.CountTimer;
import yedemo.NfcStateManager;
import yedemo.BleRecordCache;
import yedemo.BluetoothStateCallback;
import yedemo.NfcStateCallback;
import yedemo.CodeUtils;
import yedemo.StringHelper;

/**
 * The service registers itself as the state callback on both managers inside start(), so the two
 * state methods below can fire only after start() has reached the NFC or Bluetooth step.
 */
public class QDMetroService implements BluetoothStateCallback, NfcStateCallback {

    /**
     * Default refresh interval in seconds; startCount multiplies it by 1000.
     */
    private final static int REFRESH_INTERVAL = 3;               // 间隔时间

    /**
     * These results go to onCheckDevice. The values 1, 2 and 4 also serve as step markers in
     * checkStatus, which is how start() resumes at the step that last failed.
     */
    public static final int QDMETRO_CHECK_BELOW_KIAKAT = 1;      // 版本不适用
    public static final int QDMETRO_CHECK_BLUETOOTH_UNSUPPORT = 2; // 蓝牙不支持
    public static final int QDMETRO_CHECK_BLUETOOTH_NOT_OPEN = 3; // 蓝牙未打开
    public static final int QDMETRO_CHECK_BLE_UNSUPPORT = 4;     // 蓝牙低功耗不支持
    public static final int QDMETRO_CHECK_NFC_OPENING = 5;              // NFC 已打开
    public static final int QDMETRO_CHECK_SUCCESS = 0;           // 校验成功

    // ---------------------------- 二维码返回结果标识 ------------------------------------------

    public static final int QDMETRO_QRCODE_NET_ERROR = 1;             // 网络错误
    /**
     * Error codes go to onShowQrCodeError and the status codes below go to onShowQrCodeSuccess, so
     * the overlapping numbers are told apart by the callback that receives them.
     */
    public static final int QDMETRO_QRCODE_BLACKLIST = 2;             // 黑名单
    public static final int QDMETRO_QRCODE_NO_SIGN = 3;               // 未签约
    public static final int QDMETRO_QRCODE_NO_PAYMENT = 4;            // 支付工具不可用
    public static final int QDMETRO_QRCODE_NO_DEFAULT_PAYMENT = 5;    // 未设置默认支付工具
    public static final int QDMETRO_QRCODE_UNSUPPORT_ERROR = 6;       // 不支持的返回码
    /**
     * Sent when the bean's type is neither 进站码 nor 出站码.
     */
    public static final int QDMETRO_QRCODE_STATUS_UNSUPPORT = 0;      // 不支持标识
    public static final int QDMETRO_QRCODE_STATUS_IN = 1;             // 进站标识
    public static final int QDMETRO_QRCODE_STATUS_OUT = 2;            // 出站标识


    /**
     * ************************** NFC 和 Bluetooth 返回状态 *************************************************
     */

    public static final int NFC_TURN_ON = 1;     // nfc 打开
    public static final int NFC_TURN_OFF_ERROR = 2;   // nfc 关闭回调时发送错误码
    public static final int NFC_TURN_OFF = 3;    // nfc 关闭

    /**
     * The Bluetooth states reuse the NFC numbers, and each set is compared only inside its own
     * callback.
     */
    public static final int BLUETOOTH_TURN_ON = 1;     // bluetooth 打开
    public static final int BLUETOOTH_TURN_ON_ERROR = 2;   // bluetooth 打开回调时发送错误码
    public static final int BLUETOOTH_TURN_OFF = 3;    // bluetooth 关闭

    private Context context;

    /**
     * Step at which start() resumes. It never returns to 1, 2 or 4 once it has reached the NFC
     * step, so later start() calls skip the first three checks.
     */
    private int checkStatus = QDMETRO_CHECK_BELOW_KIAKAT;

    /**
     * Refresh interval in seconds, converted to milliseconds when the timer starts.
     */
    private int timeInterval;

    /**
     * Raw code text from the last successful createQrCode that had a non-empty code. Error results
     * leave it unchanged, and the scan callback validates records against it.
     */
    private String currentQrCode;

    private BleManager bluetoothManager;
    private NfcStateManager nfcManager;

    private OnNfcStateChangedListener onNfcStateChangedListener;
    private OnBluetoothStateChangedListener onBluetoothStateChangedListener;

    private OnCheckDeviceListener onCheckDeviceListener;
    private OnShowQrCodeListener onShowQrCodeListener;

    private OnUploadBleDataListener onUploadBleDataListener;
    private OnRefreshQrCodeListener onRefreshQrCodeListener;

    /**
     * The timer is null whenever no refresh is running; startCount relies on this to avoid
     * creating a second timer.
     */
    private CountTimer countTimer;

    public QDMetroService(Context context) {
        this(context, REFRESH_INTERVAL);
    }

    public QDMetroService(Context context, int timeInterval) {
        this.context = context;
        this.timeInterval = timeInterval;
        // Both managers are created here, but this service is attached to them as a listener only
        // later, in start().
        bluetoothManager = new BleManager(context);
        nfcManager = new NfcStateManager(context);
    }

    // <---------------------------------------------------------------- 公开方法 ------------------------------------------------------------------>

    /**
     * 设置 校验状态 监听
     */

    public void setOnCheckDeviceListener(OnCheckDeviceListener listener) {
        this.onCheckDeviceListener = listener;
    }

    /**
     * 设置 nfc 监听
     */

    public void setOnNfcStateChangedListener(OnNfcStateChangedListener listener) {
        this.onNfcStateChangedListener = listener;
    }


    /**
     * 设置 bluetooth 监听
     */

    public void setOnBluetoothStateChangeListener(OnBluetoothStateChangedListener listener) {
        this.onBluetoothStateChangedListener = listener;
    }

    /**
     * 设置 ble数据 监听
     */

    public void setOnUploadBleDataListener(OnUploadBleDataListener listener) {
        this.onUploadBleDataListener = listener;
    }


    /**
     * 设置 生成二维码 监听
     */

    public void setOnShowQrCodeListener(OnShowQrCodeListener listener) {
        this.onShowQrCodeListener = listener;
    }


    /**
     * 设置 刷新二维码 监听
     */

    public void setOnRefreshQrCodeListener(OnRefreshQrCodeListener listener) {
        this.onRefreshQrCodeListener = listener;
    }


    /**
     * 开始校验设备等信息
     */

    public void start() {
        // With no check listener, start() does nothing at all, so that listener must be set before
        // calling it.
        if (null != onCheckDeviceListener) {
            //*****************************************************      步骤一 版本检测   ******************************************************************

            if (checkStatus == QDMETRO_CHECK_BELOW_KIAKAT) {
                if (!CodeUtils.isKitKatOrAbove()) {
                    onCheckDeviceListener.onCheckDevice(QDMETRO_CHECK_BELOW_KIAKAT);
                    return;
                } else {
                    checkStatus = QDMETRO_CHECK_BLUETOOTH_UNSUPPORT;
                }
            }
            //*****************************************************      步骤二 蓝牙支持   ******************************************************************

            if (checkStatus == QDMETRO_CHECK_BLUETOOTH_UNSUPPORT) {
                // On failure checkStatus stays 2, so the next start() retries only from this
                // check.
                if (!bluetoothManager.isBluetoothSupported()) {
                    onCheckDeviceListener.onCheckDevice(QDMETRO_CHECK_BLUETOOTH_UNSUPPORT);
                    return;
                } else {
                    checkStatus = QDMETRO_CHECK_BLE_UNSUPPORT;
                }
            }

            //*****************************************************      步骤三 低功耗支持   ******************************************************************

            if (checkStatus == QDMETRO_CHECK_BLE_UNSUPPORT) {
                // On success checkStatus is not changed here; the unconditional assignment below
                // moves it on to the NFC step.
                if (!BleManager.isBleSupported(context)) {
                    onCheckDeviceListener.onCheckDevice(QDMETRO_CHECK_BLE_UNSUPPORT);
                    return;
                }
            }

            //*****************************************************      步骤四 NFC 检测     ******************************************************************
            checkStatus = QDMETRO_CHECK_NFC_OPENING;
            // The NFC listener is registered whenever NFC exists, even if it is off, so that NFC
            // being turned on later can stop the work.
            if (nfcManager.isNfcSupported()) {
                registerNfcListener();
                // Enabled NFC blocks the flow: NFC_OPENING is reported, and the Bluetooth step is
                // not reached until NFC is turned off.
                if (nfcManager.isNfcEnabled()) {
                    onCheckDeviceListener.onCheckDevice(QDMETRO_CHECK_NFC_OPENING);
                    return;
                }
            }

            //*****************************************************      步骤五 蓝牙检测     ******************************************************************
            checkStatus = QDMETRO_CHECK_BLUETOOTH_NOT_OPEN;
            // The listener is registered before the enabled check, so that turning Bluetooth on
            // later reaches bluetoothStateChanged, which reruns start().
            registerBleListener();
            if (!bluetoothManager.isBluetoothEnabled()) {
                onCheckDeviceListener.onCheckDevice(QDMETRO_CHECK_BLUETOOTH_NOT_OPEN);
                return;
            }

            //*****************************************************      步骤六 成功     ******************************************************************
            checkStatus = QDMETRO_CHECK_SUCCESS;
            onCheckDeviceListener.onCheckDevice(QDMETRO_CHECK_SUCCESS);
            // Success only asks the app to fetch a code; scanning and the timer start later, in
            // createQrCode.
            if (onRefreshQrCodeListener != null) {
                onRefreshQrCodeListener.onRefreshQrCode();
            }

        }
    }

    /**
     * 显示二维码
     */

    public void createQrCode(QDMetoCodeBean qrCode) {
        // No error can be reported without this listener, so the method throws instead.
        if (onShowQrCodeListener == null) {
            throw new RuntimeException("请先注册二维码二维码数据生成监听接口");
        }
        // A null bean is reported as a network error without calling stop(), so any scan and timer
        // from an earlier success keep running.
        if (qrCode == null) {
            onShowQrCodeListener.onShowQrCodeError(QDMETRO_QRCODE_NET_ERROR);
            return;
        }
        if (StringHelper.isNotEmpty(qrCode.getRetCode())) {
            switch (qrCode.getRetCode()) {
                // Only this return code shows a code and starts the work; every other path calls
                // stop().
                case "0000": {
                    String qrCodeBase64 = null;
                    // With an empty code, null is passed on as the Base64 text and currentQrCode
                    // keeps its previous value.
                    if (StringHelper.isNotEmpty(qrCode.getQrCode())) {
                        currentQrCode = qrCode.getQrCode();
                        // NO_WRAP keeps the Base64 text on one line with no line breaks.
                        qrCodeBase64 = new String(Base64.encode(CodeUtils.toBytes(qrCode.getQrCode()), Base64.NO_WRAP));
                    }
                    if (StringHelper.isSame(qrCode.getType(), "进站码")) {
                        onShowQrCodeListener.onShowQrCodeSuccess(qrCodeBase64, QDMETRO_QRCODE_STATUS_IN);
                    } else if (StringHelper.isSame(qrCode.getType(), "出站码")) {
                        onShowQrCodeListener.onShowQrCodeSuccess(qrCodeBase64, QDMETRO_QRCODE_STATUS_OUT);
                    } else {
                        onShowQrCodeListener.onShowQrCodeSuccess(qrCodeBase64, QDMETRO_QRCODE_STATUS_UNSUPPORT);
                    }
                    // A repeated success calls startScan again, but it does not create a second
                    // timer, because startCount checks for null first.
                    startwork();
                    break;
                }
                case "8005": {
                    // Each error code stops the scan and the timer first, then reports its mapped
                    // constant.
                    stop();
                    onShowQrCodeListener.onShowQrCodeError(QDMETRO_QRCODE_BLACKLIST);
                    break;
                }
                case "8011": {
                    stop();
                    onShowQrCodeListener.onShowQrCodeError(QDMETRO_QRCODE_NO_SIGN);
                    break;
                }
                case "9999": {
                    stop();
                    onShowQrCodeListener.onShowQrCodeError(QDMETRO_QRCODE_NO_PAYMENT);
                    break;
                }
                case "7005": {
                    stop();
                    onShowQrCodeListener.onShowQrCodeError(QDMETRO_QRCODE_NO_DEFAULT_PAYMENT);
                    break;
                }
                // Any return code not listed above ends up here.
                default: {
                    stop();
                    onShowQrCodeListener.onShowQrCodeError(QDMETRO_QRCODE_UNSUPPORT_ERROR);
                    break;
                }
            }
        } else {
            // A null or empty return code is treated as a network error.
            stop();
            onShowQrCodeListener.onShowQrCodeError(QDMETRO_QRCODE_NET_ERROR);
        }
    }

    /**
     * 停止蓝牙扫描和二维码刷新
     */


    public void stop() {
        // The state listeners stay registered, so NFC or Bluetooth changes can still rerun start()
        // after this.
        stopScan();
        stopCount();
    }

    /**
     * 取消所有监听和后台计时服务
     */

    public void destory() {
        // Nulling the timer lets a later startCount create a fresh one.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        // Clearing the shared cache means records already uploaded in this session are accepted
        // again in a later one.
        BleRecordCache.getInstance().clear();
        if (bluetoothManager != null) {
            bluetoothManager.release();
        }
        if (nfcManager != null) {
            nfcManager.release();
        }
        onCheckDeviceListener = null;
        onNfcStateChangedListener = null;
        onBluetoothStateChangedListener = null;
        onScanBleListener = null;
        onRefreshQrCodeListener = null;
        onUploadBleDataListener = null;
    }

    // <---------------------------------------------------------------- nfc 监听回调 ------------------------------------------------------------------>

    @Override
    public void nfcStateChanged(int state) {
        // If no NFC listener is set, this method does nothing, so turning NFC off will not rerun
        // the checks.
        if (onNfcStateChangedListener != null) {
            switch (state) {
                case NFC_TURN_ON:
                    // Work is stopped before the app is told, so the app sees NFC on with scanning
                    // and refresh already halted.
                    stop();
                    onNfcStateChangedListener.onNfcStateChanged(state);
                    break;
                case NFC_TURN_OFF:
                    onNfcStateChangedListener.onNfcStateChanged(state);
                    // checkStatus is already at or past the NFC step, so this rerun starts from
                    // the NFC check.
                    start();
                    break;
                case NFC_TURN_OFF_ERROR:
                    // The error state is forwarded only while NFC is still reported as enabled.
                    if (nfcManager.isNfcEnabled()) {
                        onNfcStateChangedListener.onNfcStateChanged(state);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    // <---------------------------------------------------------------- bluetooth 监听回调 ------------------------------------------------------------------>


    @Override
    public void bluetoothStateChanged(int state) {
        // If no Bluetooth listener is set, this method does nothing, so turning Bluetooth on will
        // not rerun the checks.
        if (onBluetoothStateChangedListener != null) {
            switch (state) {
                case BLUETOOTH_TURN_ON:
                    onBluetoothStateChangedListener.onBluetoothStateChange(state);
                    // This rerun starts from the NFC check, and on success it leads to
                    // onRefreshQrCode.
                    start();
                    break;
                case BLUETOOTH_TURN_OFF:
                    stop();
                    onBluetoothStateChangedListener.onBluetoothStateChange(state);
                    break;
                case BLUETOOTH_TURN_ON_ERROR:
                    // The error state is forwarded only while Bluetooth is still reported as
                    // disabled.
                    if (!bluetoothManager.isBluetoothEnabled()) {
                        onBluetoothStateChangedListener.onBluetoothStateChange(state);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    // <----------------------------------------------------------------- 私有方法 ----------------------------------------------------------------------->


    /**
     * 注册蓝牙监听
     */

    private void registerBleListener() {
        // Recreates the manager if it is missing before attaching this service as a state
        // listener.
        if (bluetoothManager == null) {
            bluetoothManager = new BleManager(context);
        }
        bluetoothManager.addStateListener(this);
    }

    /**
     * 注册NFC监听
     */

    private void registerNfcListener() {
        if (nfcManager == null) {
            nfcManager = new NfcStateManager(context);
        }
        nfcManager.addStateListener(this);
    }

    /**
     * 开始刷新二维码
     */

    private void startCount() {
        if (countTimer == null) {
            // The timer is built with 3000L and started with timeInterval converted to
            // milliseconds; for example, the default 3 gives 3000. Each tick asks the app for a
            // new code, and onFinish does nothing.
            countTimer = new CountTimer(3000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (onRefreshQrCodeListener != null) {
                        onRefreshQrCodeListener.onDurationRefreshQrCode();
                    }
                }
                @Override
                public void onFinish() {

                }
            };
            countTimer.start(timeInterval * 1000);
        }
    }

    /**
     * 开始蓝牙扫描
     */

    private void startScan() {
        if (bluetoothManager != null) {
            // The scan callback field is passed here, so every scanned record goes through the
            // filter below.
            bluetoothManager.startScan(onScanBleListener);
        }
    }


    private BleManager.ScanCallback onScanBleListener = new BleManager.ScanCallback() {
        @Override
        public void onBleData(byte[] scanRecord) {
            // Example: if characters 10 to 13 of the hex string are "180A", target becomes "180a".
            String record = CodeUtils.bytesToHex(scanRecord);
            String target = record.substring(10, 14).toLowerCase();
            // The accepted values come in pairs with their two bytes swapped, such as 180a and
            // 0a18, so either byte order passes the filter.
            if (target.equals("180a") || target.equals("180d") ||
                    target.equals("190a") || target.equals("190d") ||
                    target.equals("200a") || target.equals("200d") ||
                    target.equals("210a") || target.equals("210d") ||
                    target.equals("0a18") || target.equals("0d18") ||
                    target.equals("0a19") || target.equals("0d19") ||
                    target.equals("0a20") || target.equals("0d20") ||
                    target.equals("0a21") || target.equals("0d21")) {
                // A record already in the cache is ignored, so each distinct record is uploaded at
                // most once until destory() clears the cache.
                if (!BleRecordCache.getInstance().contains(record)) {
                    // Both the listener and checkCode against currentQrCode must pass.
                    // currentQrCode is still null if no code with text has succeeded yet.
                    if (onUploadBleDataListener != null && CodeUtils.checkCode(record, currentQrCode)) {
                        BleRecordCache.getInstance().add(record);
                        // A match arriving after destory() or before the listener is set is
                        // neither cached nor uploaded.
                        onUploadBleDataListener.onUploadBleData(record, currentQrCode);
                    }
                }
            }
        }
    };

    /**
     * Scanning starts before the refresh timer. Both are undone by stop().
     */
    private void startwork() {
        startScan();
        startCount();
    }

    /**
     * 停止刷新二维码
     */

    private void stopCount() {
        // The timer is set to null after cancel so that startCount's null check allows a restart.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    /**
     * 停止扫描
     */

    private void stopScan() {
        if (bluetoothManager != null) {
            bluetoothManager.stopScan();
        }
    }
}
