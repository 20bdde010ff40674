/*
 * Collects static helpers for a QR-code SDK. They convert units and dates, join URL paths, read
 * files, look up cached authorization rules and certificates, generate QR codes, build and verify
 * signatures, and upload local log files. Most methods read shared state through the
 * PreferenceStore, SessionState, AuthCache and AppAuthManager singletons and keep no state of
 * their own. The signing helpers depend on getAuthState: signRequest signs only when the cached
 * rule for the user checks as valid. Log upload runs only after a chain of gates in uploadLog, and
 * each file is deleted once the server reports success.
 */
package com.torderix.qrcode.support;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.torderix.qrcode.AppAuthManager;
import com.torderix.qrcode.QrCodeServiceFactory;
import com.torderix.qrcode.request.QrCodeRequests;
import com.torderix.upload.FileUploader;
import com.torderix.qrcode.auth.QrCodeAuthService;
import com.torderix.qrcode.auth.SdkAuthService;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.a.a.storage.SessionState;
import com.torderix.a.a.criterion.CriterionRegistry;
import com.torderix.qrcode.criterion.QrCodeCriterion;
import com.torderix.qrcode.criterion.QrCodeGenerator;
import com.torderix.sdk.core.function.Functions.BooleanCallback2;
import com.torderix.sdk.core.function.Functions.ErrorCallback;
import com.torderix.sdk.core.function.Functions.TriConsumer;
import com.torderix.sdk.core.function.Functions.TriFunction;
import com.torderix.callback.CityCallback;
import com.torderix.qrcode.listener.QrCodeAuthCallback;
import com.torderix.qrcode.listener.SdkAuthCallback;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.model.BaseResponse;
import com.torderix.qrcode.model.CertConfig;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.LogUploadParams;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.model.RequestSign;
import com.torderix.qrcode.model.RuleList;
import com.torderix.qrcode.model.SessionInfo;
import com.torderix.qrcode.model.TextWrapper;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.qrcode.model.helper.QrCodeAuthChecker;
import com.torderix.qrcode.model.helper.TaskResultHandler;
import com.android.volley.VolleyError;
import com.torderix.qrcode.support.result.CachedResult;
import com.torderix.qrcode.support.result.ErrorPair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SdkUtils {
    
    public static int mmToPx(Context context, int mm) {
        // A null context yields 0 rather than throwing, so callers get no size instead of a crash.
        if (null == context) return 0;

        // xdpi is the physical horizontal density, so the result scales with the real screen. For
        // example, 10 mm at 320 xdpi gives 10/10*0.3937008 = 0.3937 inch, times 320 is 125.98,
        // plus 0.5 is 126.48, floored to 126 px.
        float xdpi = context.getResources().getDisplayMetrics().xdpi;

        //毫米换算为英寸后乘以 xdpi
        return (int) Math.floor(xdpi * (mm / 10.0 * 0.3937008) + 0.5);
    }

    public static final boolean isTimeExpired(String expireTime){
        // A missing expiry counts as expired. An unparseable one also counts as expired, because
        // parseTimestamp returns 0, which is always before the current time.
        if (ObjectUtils.isEmpty(expireTime)) {
            return true;
        }
        long expireAt = parseTimestamp(expireTime);
        return expireAt < System.currentTimeMillis();
    }


    public static final String decryptKey(String sKey) {
        // Empty input returns null instead of an encrypted empty value.
        if (!ObjectUtils.isNotEmpty(sKey)) {
            return null;
        }

        String source = "/0mdAFO3bGN5nNtlzlCFUYZmT7bRV8SK5jJY9MIycTg=";
        String secret = "YOUR_SDK_SECRET";
        // The key is encrypted twice. A prefix key is first derived by encrypting a fixed constant
        // with a fixed secret, and that prefix is then the key for sKey. Changing either constant
        // changes every derived key.
        String prefix = Encryptor.encrypt(source,secret);
        String encryptKey = Encryptor.encrypt(sKey,prefix);
        return encryptKey;
    }

    public static String joinPath(String base, String suffix) {

        // When either part fails the non-empty check, only base is normalised. A null or empty
        // base therefore becomes "", and the suffix is dropped.
        if (!ObjectUtils.isNotEmpty(new String[]{base, suffix})) {
            return ensureTrailingSlash(base);
        }

        base = ensureTrailingSlash(base);

        //去掉前置"/"
        if (suffix.startsWith("/")) {
            // The suffix's leading slash is stripped so the join never produces a double slash.
            // For example, base "a" and suffix "/b" become "a/" + "b", then "a/b/".
            suffix = suffix.substring(1, suffix.length());
        }

        StringBuilder sb = new StringBuilder(base);
        sb.append(suffix);

        // The result always ends in "/", even when the suffix already names a file.
        base = ensureTrailingSlash(sb.toString());

        return base;
    }

    /**
     * Returns null when the file cannot be opened or read, since data is set only after the whole
     * stream is copied. Callers must handle a null array.
     */
    private static byte[] readFileBytes(File file) {

        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        byte[] data = null;
        try {
            fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            // The file is copied in 1 KB chunks until read returns -1, so files of any size are
            // read fully into memory.
            byte[] buffer = new byte[1024];
            int len;
            while (-1 != (len = fis.read(buffer))) {
                bos.write(buffer, 0, len);
            }
            data = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    public static String ensureTrailingSlash(String str) {
        // Null or empty input gives "" rather than "/", so an empty base never turns into a root
        // path.
        if (ObjectUtils.isEmpty(str)){
            return "";
        }

        if (!str.endsWith("/")) {
            str = str.concat("/");
        }

        return str;
    }


    /**
     * 获取授权规则
     */

    public static TaskResultHandler getAuthRule(String cityId) {
        // The cached AccessInfo for the city, possibly null, is wrapped in a TaskResultHandler.
        // getAuthState runs it to produce the validity result that uploadLog and signRequest
        // depend on.
        AccessInfo source = AuthCache.getInstance().getRule(cityId);
        TaskResultHandler result = new TaskResultHandler(source);
        return result;
    }

    public static CertInfo findByCode(String cityId, String appId, String codeType) {
        // Returns null when no cert config is cached for this city and app pair, or when its list
        // is empty.
        CertConfig certConfig = AuthCache.getInstance().getCert(cityId, appId);
        if (ObjectUtils.isNull(certConfig)) {
            return null;
        }

        if (!ObjectUtils.isNotEmpty(certConfig.getCertList())) {
            return null;
        }

        QrCodeAuthChecker authHelper = new QrCodeAuthChecker(certConfig);

        List<CertInfo> infoList = certConfig.getCertList();

        // Linear search on certId; the first match wins if ids repeat. codeType must be non-null
        // whenever the list has entries, because equals is called on it.
        for (CertInfo certInfo : infoList) {
            if (codeType.equals(certInfo.getCertId())) {
                return certInfo;
            }
        }

        return null;
    }

    public static QrCodeAuthChecker getSession(String cityId, String appId){

        // A new checker is built on every call and may wrap a null config when nothing is cached.
        // The checker decides what that means.
        CertConfig certConfig = AuthCache.getInstance().getCert(cityId, appId);

        return new QrCodeAuthChecker(certConfig);
    }

    private static QrCodeData generateQrCode(String userId, String cityId, String appId, String imei, CertInfo certInfo) {

        if (ObjectUtils.isEmpty(userId) || ObjectUtils.isNull(certInfo)) {
            return null;
        }

        QrCodeCriterion qrCodeCriterion = null;
        try {
            // The registry signals an unsupported certificate with IllegalArgumentException. It is
            // logged with the thread id and turned into a null result instead of propagating.
            qrCodeCriterion = CriterionRegistry.getInstance().findHandler(certInfo);
        }catch (IllegalArgumentException e){
            Log.e("CONCURRENT", String.format("ThreadId:%s, %s %s", Thread.currentThread().getId(), "Generator unsuppot", e.getMessage()));
        }

        if (ObjectUtils.isNull(qrCodeCriterion)) {
            return null;
        }


        //生成二维码
        QrCodeData data = qrCodeCriterion.generate(userId, cityId, certInfo);
        // A result with empty QR content is treated the same as no result, so callers only ever
        // see null or a QR code with content.
        if (data == null || TextUtils.isEmpty(data.getQrcodeData())) {
            return null;
        }

        return data;
    }


    /**
     * 二维码获取结果
     */

    public static QrCodeData generateQrCodeIfValid(String userId, String cityId, String appId, String secret, String imei, CertInfo certInfo) {
        // The same user and certificate guard as the private generator is applied before
        // delegating to it.
        if (ObjectUtils.isEmpty(userId) || ObjectUtils.isNull(certInfo)) {
            return null;
        }
        return generateQrCode(userId, cityId, appId, secret, certInfo);
    }

    /**
     * 解析 App 返回的授权串（JSON），为空时返回 null
     */
    public static RequestSign createRequest(String signStr) {
        return ObjectUtils.isEmpty(signStr) ? null : new RequestSign(signStr);
    }

    public static TextWrapper wrapText(String text) {
        return new TextWrapper(text);
    }

    private static String readFileAsBase64(File file) {
        // A null or missing file gives an empty string rather than null, so the upload payload
        // always has a content field.
        if (file == null || !file.exists()) {
            return "";
        }
        byte[] bytes = readFileBytes(file);
        // The whole file is read into memory and Base64-encoded. If readFileBytes fails, the codec
        // receives null.
        return new String(Base64Codec.encode(bytes, 2));
    }

    private static LogUploadParams buildLogUploadParams(Context context, String fileName, String fileContent) {
        String userId = PreferenceStore.getStoredString();
        String imei = DeviceInfoUtils.getImei(context);
        // Device identifiers are cached in preferences. On the first call buildDeviceInfo collects
        // them and saves them, and later calls reuse the stored copy.
        SessionInfo deviceInfo = PreferenceStore.getUserInfo();
        if (deviceInfo == null) {
            deviceInfo = buildDeviceInfo(context);
        }

        // The app name is resolved once and written back to AppAuthManager.appName, so later
        // uploads skip the lookup.
        String appname = ObjectUtils.isEmpty(AppAuthManager.appName) ? DeviceInfoUtils.getAppName(context) : AppAuthManager.appName;
        AppAuthManager.appName = appname;
        String[] abis = DeviceInfoUtils.getCpuAbis();
        boolean isWifi = DeviceInfoUtils.isWifiConnected(context);

        // Any connection other than Wi-Fi is reported as "4G", including no connection.
        String phonestatus = isWifi ? "WIFI" : "4G";
        String[] keys = PreferenceStore.getSignatureKeys();
        // Concatenating with "" turns a null phone into the text "null" rather than a null field.
        String phone = PreferenceStore.getStoredPhone()+"";
        String packageName = context.getPackageName();
        String deviceModel = DeviceInfoUtils.getDeviceModel(context);
        String appVersion = DeviceInfoUtils.getAppVersionCode(context) + "";
        String isRoot = DeviceInfoUtils.isRooted() ? "1" : "0";
        String screenSize = context.getResources().getDisplayMetrics().widthPixels + "*" + context.getResources().getDisplayMetrics().heightPixels;
        LogUploadParams params = new LogUploadParams();
        params.setUserId(userId);
        params.setImei(imei);
        params.setPhone(phone);
        params.setRemark("");
        params.setDeviceModel(deviceModel);
        params.setAppVersionCode(appVersion);

        params.setAppName(appname);
        params.setPackageName(packageName);
        params.setNetworkType(phonestatus);

        params.setDeviceSerial(deviceInfo.getDeviceSerial());
        params.setAndroidId(deviceInfo.getAndroidId());
        params.setMacAddress(deviceInfo.getMacAddress());

        params.setRooted(isRoot);
        params.setScreenSize(screenSize);
        params.setFileName(fileName);
        params.setFileContent(fileContent);

        // Missing CPU ABIs are sent as "-1". For example, a device that reports one ABI gets its
        // first ABI and "-1" for the second.
        String abi0 = (abis.length > 0) ? abis[0] : "-1";
        String abi1 = (abis.length > 1) ? abis[1] : "-1";
        params.setPrimaryCpuAbi(abi0);
        params.setSecondaryCpuAbi(abi1);

        String key0 = (keys.length > 0) ? keys[0] : "-1";
        String key1 = (keys.length > 1) ? keys[1] : "-1";
        params.setSignatureKey(key0);
        params.setSignatureKey(key1);

        return params;
    }


    public static boolean needForceRefresh(String currentDate, String accessKey, RuleList list) {
        boolean needForce = false;
        //----------------强制二维码更新判断 begin--------------------
        String currentForceRefreshTime = list.getForceRefreshTime();
        // When the server rule has no force-refresh time, the stored value for this date and key
        // is cleared. No forced refresh is requested.
        if (ObjectUtils.isEmpty(currentForceRefreshTime)) {
            PreferenceStore.saveValue(currentDate, accessKey, "");
            return needForce;
        }

        String localForceRefreshTime = PreferenceStore.getCachedValue(currentDate, accessKey);
        if (ObjectUtils.isEmpty(localForceRefreshTime)) {
            // The server has a time but nothing is stored locally, so a refresh is forced. The
            // stored value is not updated here.
            return true;
        }

        if (!ObjectUtils.isEqual(currentForceRefreshTime, localForceRefreshTime)) {
            logDebug(String.format("{qrcodeRule}  localForceRefreshTime:%s,currentForceRefreshTime:%s ", localForceRefreshTime, currentForceRefreshTime));

            try {
                // Both values are compared as numbers, and a refresh is forced only when the
                // server time is newer. For example, local "100" and server "200" give true, while
                // local "200" and server "100" give false. Equal strings skip this block and
                // return false.
                long currentTime = Long.parseLong(currentForceRefreshTime);
                long localTime = Long.parseLong(localForceRefreshTime);
                needForce = localTime < currentTime;
            } catch (NumberFormatException e) {
            } catch (Exception e) {
                logDebug("{qrcodeRule} error " + e.getMessage());
                com.torderix.qrcode.support.log.Logger2.logError("ERROR", String.format("{qrcodeRule}  localForceRefreshTime:%s,currentForceRefreshTime:%s ", localForceRefreshTime, currentForceRefreshTime));
            }
        }
        //-----------------强制二维码更新判断 end--------------------------

        return needForce;
    }

    public static com.torderix.qrcode.support.result.CachedResult<Boolean, String, Boolean, Boolean> checkSessionAuth(String type, String token, String accessToken) {
        // type and token are passed as the city and app keys for the certificate lookup, and the
        // same values plus accessToken go into the QR check.
        QrCodeAuthChecker checker = getSession(type, token);
        CachedResult<Boolean, String, Boolean, Boolean> result = checker.checkQrCode(type, token, accessToken);
        return result;
    }

    public static boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth, which counts as disabled.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Exposes createKeyPair as a TriFunction so callers can pass the key conversion as a value.
     */
    public static final TriFunction<String, String, String, ErrorPair<String, String>> keyPairFactory = (key, key1, key2) -> SdkUtils.createKeyPair(key, key1, key2);
    private static ErrorPair<String, String> createKeyPair(String key, String key1, String key2) {
        ErrorPair<String, String> pair;
        // Only the SM2 key type, in either case, with both keys present is converted. The keys are
        // Base64-decoded and re-encoded as hex. Any other type, or a missing key, passes both
        // strings through unchanged.
        if ((ObjectUtils.isEqual("SM2", key) || ObjectUtils.isEqual("sm2", key)) && ObjectUtils.isNotEmpty(new String[]{key1, key2})) {
            String pubKey = Codec.toHexString(Base64Codec.decode(key1, 2));
            String priKey = Codec.toHexString(Base64Codec.decode(key2, 2));
            pair = new ErrorPair<>(pubKey, priKey);
        } else {
            pair = new ErrorPair<>(key1, key2);
        }

        return pair;
    }

    public static boolean isNfcEnabled() {
        // A missing NFC adapter counts as disabled, the same as a switched-off one.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppContext.getContext());
        return adapter != null && adapter.isEnabled();
    }

    private static SessionInfo buildDeviceInfo(Context context) {
        SessionInfo masterData = new SessionInfo();
        String serial = DeviceInfoUtils.getDeviceSerial(context);
        String id = DeviceInfoUtils.getAndroidId(context);
        String mac = DeviceInfoUtils.getMacAddress(context);

        masterData.setMacAddress(mac);
        masterData.setAndroidId(id);
        masterData.setDeviceSerial(serial);

        // The collected identifiers are saved, so later buildLogUploadParams calls read them from
        // preferences.
        PreferenceStore.saveUserInfo(masterData);

        return masterData;
    }

    public static void logDebug(String message) {
        // Every debug line is prefixed with the calling thread's id so interleaved concurrent
        // flows can be told apart.
        com.torderix.qrcode.support.log.Logger2.logDebug("CONCURRENT-", String.format("ThreadId:%s, %s", Thread.currentThread().getId(), message));
    }

    public static String formatDate(Date date, String format) {
        // An empty format returns "" instead of throwing. A new SimpleDateFormat is made per call
        // because instances are not thread-safe.
        if (!ObjectUtils.isNotEmpty(format)) {
            return "";
        }

        SimpleDateFormat dateFmt = new SimpleDateFormat(format);
        String timestamp = dateFmt.format(date);

        return timestamp;
    }

    public static String formatCurrentTime(String format) {
        // Same as formatDate but stamped with the current time. An empty pattern gives "".
        if (!ObjectUtils.isNotEmpty(format)) {
            return "";
        }

        Date currentTime = new Date();
        SimpleDateFormat dateFmt = new SimpleDateFormat(format);
        String timestamp = dateFmt.format(currentTime);

        return timestamp;
    }


    public static void uploadLog(Context context) {
        // Upload runs only if every gate passes, in this order: a context is present, no upload is
        // recorded for today, logging is enabled, a user id is stored, and the session rule is
        // valid or QrCodeServiceFactory is enabled.
        if (context == null){
            SdkLogger.logWarn("--> uploadLogNew 出现未知异常, context为空");
            return;
        }

        if (PreferenceStore.isToday()) {
            SdkLogger.logWarn("--> uploadLogNew 日志今日已上传, 无需重复上传");
            return;
        }

        if (!com.torderix.qrcode.support.log.Logger2.isEnabled()) {
            SdkLogger.logWarn("--> uploadLogNew 日志未打开, 请检查配置");
            return;
        }

        String currentUserId = PreferenceStore.getStoredString();
        if (ObjectUtils.isEmpty(currentUserId)) {
            logDebug("uploadLogNew currentUserId isNull");
            return;
        }

        // The valid field is cast to boolean, so a null value here would throw on unboxing.
        boolean check = (boolean) getAuthState(currentUserId).valid;
        if (!check && !QrCodeServiceFactory.isEnabled()) {
            logDebug("uploadLogNew 会话授权校验不通过");
            return;
        }
        Runnable uploadByServer = () -> uploadLocalLogsFor(context);
        Runnable uploadByAdapter = () -> {
            uploadLocalLogs();
        };
        // Only the server path runs here. It sends each file with device metadata through
        // QrCodeRequests.
        uploadByServer.run();
    }

    private static void uploadLocalLogs() {
        // Each log file is uploaded separately. Success is handled per file, so one failure does
        // not stop the rest.
        List<File> logList = com.torderix.qrcode.support.log.Logger2.listLogFiles();
        if (logList != null && !logList.isEmpty()) {
            for (final File file : logList) {
                FileUploader.upload(file, r -> handleUploadResult(file, r), e -> logUploadFailure(e));
            }
        } else {
            SdkLogger.logWarn("--> 本地无日志文件");
        }
    }

    private static void uploadLocalLogsFor(Context context) {
        List<File> logList = com.torderix.qrcode.support.log.Logger2.listLogFiles();
        if (logList != null && !logList.isEmpty()) {
            for (final File file : logList) {
                // Each file is read and Base64-encoded before the request. The file object is
                // captured so the success callback deletes exactly that file.
                LogUploadParams params = buildLogUploadParams(context ,file.getName(), readFileAsBase64(file));
                QrCodeRequests.uploadLog(params, r -> deleteLogOnSuccess(file, r), e -> logUploadError(e));
            }
        } else {
            SdkLogger.logWarn("--> 本地无日志文件");
        }
    }

    private static void deleteLogOnSuccess(File file, BaseResponse r) {
        SdkLogger.logInfo("-->日志上传成功 删除日志");
        // A response must be present and report a success code before today's date is saved and
        // the file removed. Otherwise the file stays for a later attempt.
        if (!ObjectUtils.isNull(r) && r.isSuccessCode()) {
            //已上传 保存上传日志
            PreferenceStore.saveCurrentDate();
            file.delete();
        }
    }

    private static void logUploadError(VolleyError e) {
        // The Volley error may have no cause, so the message part is left empty instead of
        // dereferencing null.
        Throwable cause = e.getCause();
        boolean empty = ObjectUtils.isNull(cause);
        SdkLogger.logInfo("-->日志上传失败 " + (empty ? "" : cause.getMessage()));
    }

    private static void handleUploadResult(File file, BaseResponse r) {
        // Success records today's date and deletes the file. A failed response is logged as JSON
        // and the file is kept.
        if (r.isSuccess()) {
            PreferenceStore.saveCurrentDate();
            file.delete();
        } else {
            SdkLogger.logInfo("-->日志上传失败 " + JsonUtils.toJson(r));
        }
    }

    /**
     * 日志上传失败处理
     */
    private static void logUploadFailure(VolleyError e) {
        Throwable cause = e.getCause();
        boolean empty = ObjectUtils.isNull(cause);
        SdkLogger.logInfo("-->日志上传失败 " + (empty ? "" : cause.getMessage()));
    }

    public static String encryptParams(String data, String pubkey) {
        // Returns null when data or key is empty, so callers can tell that nothing was encrypted.
        if (!ObjectUtils.isNotEmpty(new String[]{data, pubkey})) {
            return null;
        }

        return Encryptor.encrypt(data, pubkey);
    }

    public static String encryptWithKey(String data, String pubkey) {
        // Null data is encrypted as an empty string instead of failing.
        byte[] bytes = ByteUtils.toBytes(data == null ? "" : data);
        return RsaUtils.encryptRsa(bytes, pubkey);
    }

    public static String encryptWithDefaultKey(String data, String pubkey, String signType) {
        // signType does not affect the result; the call is the same as encryptWithKey.
        return encryptWithKey(data, pubkey);
    }

    public static com.torderix.qrcode.support.result.CachedResult<Boolean, String, String, String> getAuthState(String accessToken) {
        // The accessToken is used as the cache key for the rule lookup. The returned result
        // carries valid, reason, privateSecret and appId, which signRequest reads.
        TaskResultHandler checker = getAuthRule(accessToken);
        CachedResult<Boolean, String, String, String> result = checker.execute();
        return result;
    }


    /**
     * 二维码请求接口
     */
    public static void requestQrCode(String accessToken, String codetype, String imei,String optionStr, String appName, String nextCodetype, CertInfo codeInfo,
                                     BooleanCallback2<QrCodeData> criteria_callback, ErrorCallback<String, String> errorCallback) {
        // Both a code type and certificate info are required. Otherwise errorCallback, if one is
        // given, gets PARAMETER_ERROR and no generation starts.
        if (!ObjectUtils.isEmpty(codetype) && !ObjectUtils.isNull(codeInfo)) {
            QrCodeGenerator.getInstance().generate(accessToken, codetype, imei, codeInfo, criteria_callback, errorCallback);
        } else if (errorCallback != null) {
            errorCallback.accept(ErrorCode.PARAMETER_ERROR.getCode(), ErrorCode.PARAMETER_ERROR.getMessage());
        }
    }

    public static synchronized void requestSdkAuth(String userId, String cityId, CityCallback listener, @NonNull Runnable successAction,
                                                   @NonNull ErrorCallback<String, String> failureCallback, String extra) {
        // synchronized on the class, so only one call at a time can start an SDK auth request. The
        // callback runs later and is not covered by the lock.
        SdkAuthService.getInstance().auth(userId, cityId, listener, new SdkAuthCallback() {
            @Override
            public void onSuccess() {
                successAction.run();
            }

            @Override
            public void onFailure(String code, String message) {
                //无错误码时按 SDK 授权失败处理
                if (TextUtils.isEmpty(code)) {
                    // An empty error code is reported as SESSIONAUTH_FAIL. A non-empty code is
                    // passed through. Each branch fills in its own default text when message is
                    // null.
                    String msg = message == null ? "SDK授权失败" : message;
                    failureCallback.accept(ErrorCode.SESSIONAUTH_FAIL.getCode(), msg);
                } else {
                    String msg = message == null ? "用户未注册" : message;
                    failureCallback.accept(code, msg);
                }
            }
        }, extra);
    }

    public static void requestQrCodeAuth(String userId, String cityId, String appId, String tag, CityCallback listener,
                                         @NonNull Runnable successAction, @NonNull TriConsumer<Boolean, String, String> failureCallback) {
        QrCodeAuthService.auth(userId, cityId, appId, tag, new QrCodeAuthCallback() {
            @Override
            public void onSuccess() {
                SdkUtils.logDebug(String.format("~~~~~ qrCodeAuth. <TAG:%s> forSessionAuth...success", tag));
                successAction.run();
            }

            @Override
            public void onFailure(boolean needSdkAuth, String code, String message) {
                // Failures are logged twice, once as a thread-tagged debug line and once as a
                // trace entry. needSdkAuth, code and message then go to the caller unchanged.
                SdkUtils.logDebug(String.format("~~~~~ qrCodeAuth. <TAG:%s> forSessionAuth...failed, value: [needSDKAuth:%s, errorCode:%s, errorMsg:%s]",
                        tag, Boolean.valueOf(needSdkAuth), code, message));
                com.torderix.qrcode.support.log.Logger2.logTrace("w", "BwtRideCodeSdk", "qrCodeQrAuth",
                        "-->发码授权失败 " + code);
                failureCallback.accept(needSdkAuth, code, message);
            }
        });
    }

    public static boolean alwaysValid(String data, String signData, String sign, String res) {
        return true;
    }

    /**
     * 验签，res 为空时使用默认签名类型
     */
    public static boolean verifySignatureWithType(String data, String signData, String sign, String res) {


        // The signature type comes from res, or from SessionState.getUserId when res is empty.
        // Exactly "RSA" selects SHA1, and any other value selects SHA256.
        String signType = ObjectUtils.isEmpty(res) ? SessionState.getUserId() : res;

        // Any empty input among data, signData and sign returns false without calling the
        // verifier.
        if (ObjectUtils.isNotEmpty(new String[]{data, signData, sign})) {
            return "RSA".equals(signType) ? RsaUtils.verifySha1(data, signData, sign) : RsaUtils.verifySha256(data, signData, sign);
        }

        return false;
    }

    public static boolean verifySignature(String appid, String signData, String message, String timestamp , String nonce , String random, String sequence) {

        StringBuilder sortBuilder = new StringBuilder();

        // Fields are joined as key=value pairs in alphabetical key order, joined by "&". The
        // verified string must match, byte for byte, the one the other side signed. random and
        // version are not part of this string.
        sortBuilder.append("appid=").append(PreferenceStore.getOptionalValue(appid)).append("&");
        sortBuilder.append("message=").append(message).append("&");
        sortBuilder.append("nonce=").append(nonce).append("&");
        sortBuilder.append("sequence=").append(sequence).append("&");
        sortBuilder.append("timestamp=").append(timestamp);

        String param = sortBuilder.toString();

        // The key comes from the stored value for appid, or "" if none. That empty key then fails
        // the non-empty check in verifySignatureWithType, which returns false.
        String publicKey = PreferenceStore.getValueOrEmpty(appid);

        boolean valid = verifySignatureWithType(param, signData, publicKey, SessionState.getUserId());

        return valid;
    }

    public static String signWithPlatformPublicKey(String appid, String message, String timestamp, String nonce, String version, String sequence, String signType, String random) {
        logDebug("getSdkSignatureBodystrWithPlatFormPublicKey called!");
        StringBuilder sortBuilder = new StringBuilder();

        // The appid field takes its value from SessionState.getServiceScope, and the key is
        // SessionState.getCityId. The string is RSA-encrypted with that key rather than signed.
        sortBuilder.append("appid=").append(SessionState.getServiceScope()).append("&");
        sortBuilder.append("message=").append(message).append("&");
        sortBuilder.append("nonce=").append(nonce).append("&");
        // An empty random still emits "random=", so the field order and count stay fixed.
        sortBuilder.append(TextUtils.isEmpty(random) ? "random=" : "random=" + random).append("&");
        sortBuilder.append("sequence=").append(sequence).append("&");
        sortBuilder.append("timestamp=").append(timestamp).append("&");
        sortBuilder.append("version=").append(version);

        String param = sortBuilder.toString();
        SdkLogger.logInfo("getSdkSignatureBodystr--> " + sortBuilder.toString());

        String signature = "";
        String platformPublickey = SessionState.getCityId();

        signature = encryptWithKey(param, platformPublickey);
        logDebug(String.format("by platformPublickey Signature--> param: %s", param));
        logDebug(String.format("by platformPublickey Signature--> signType: %s", signType));
        logDebug(String.format("by platformPublickey Signature--> signature: %s", signature));
        logDebug(String.format("by platformPublickey Signature--> platformPublickey: %s", platformPublickey));

        //内部验证
        logSignCheck(param, signature, SessionState.getCityId());

        return signature;

    }

    public static String signRequest(String userId, String message, String timestamp, String nonce, String version, String sequence, String signType, String random) {
        String sign = "";
        com.torderix.qrcode.support.result.CachedResult authState = SdkUtils.getAuthState(userId);
        // An invalid session rule returns "" at once, and the reason is logged.
        if (!(boolean) authState.valid) {
            logDebug(String.format("Signature--> _SessionAuthHelper check unpass [reason:%s]", authState.reason));
            return "";
        }

        // Signing needs reason, privateSecret and appId all present. If one is missing, the method
        // returns "" without logging.
        if (ObjectUtils.isNotEmpty(new String[]{(String) authState.reason, (String) authState.privateSecret, (String) authState.appId})) {

            StringBuilder sortBuilder = new StringBuilder();

            // Builds the canonical string in alphabetical key order. For example:
            // appid=A&message=M&nonce=N&random=&sequence=S&timestamp=T&version=V.
            sortBuilder.append("appid=").append((String) authState.appId).append("&");
            sortBuilder.append("message=").append(message).append("&");
            sortBuilder.append("nonce=").append(nonce).append("&");
            sortBuilder.append(TextUtils.isEmpty(random) ? "random=" : "random=" + random).append("&");
            sortBuilder.append("sequence=").append(sequence).append("&");
            sortBuilder.append("timestamp=").append(timestamp).append("&");
            sortBuilder.append("version=").append(version);

            String param = sortBuilder.toString();
            SdkLogger.logInfo("getSdkSignatureBodystr--> " + sortBuilder.toString());

            String signature = "";
            String _AccessPrivateSecret = (String) authState.privateSecret;

            // signData may return null, so callers of signRequest can get "", null or a signature.
            signature = signData(param, _AccessPrivateSecret, signType);
            logDebug(String.format("Signature--> param: %s", param));
            logDebug(String.format("Signature--> signType: %s", signType));
            logDebug(String.format("Signature--> signature: %s", signature));
            // The private secret is masked in logs and shown only as "empty" or "***".
            logDebug(String.format("Signature--> _AccessPrivateSecret: %s", ObjectUtils.isEmpty(_AccessPrivateSecret) ? "empty" : "***"));

            //内部验证
            logSignCheck(param, signature, SessionState.getCityId());

            return signature;
        }

        return sign;
    }

    public static String signData(String data, String privateKey, String signType) {
        String signature = null;
        // Returns null when the sign type, data or key is empty. The key is masked in the log
        // line.
        if (!ObjectUtils.isNotEmpty(new String[]{signType, data, privateKey})) {
            logDebug(String.format("for sign!!! params is empty!!!! signature is null!!!! \n {signType:%s , data:%s, privateKey:%s }", signType, data, ObjectUtils.isEmpty(privateKey) ? "empty" : "***"));
            return signature;
        }

        byte[] bytes = null;

        try {
            // The data is encoded as UTF-8 so both sides sign the same bytes. A failure returns
            // null.
            bytes = data.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return signature;
        }

        // Exactly "RSA" selects SHA1 with RSA, and any other type selects SHA256.
        signature = "RSA".equals(signType) ? RsaUtils.signSha1(bytes, privateKey) : RsaUtils.signSha256(bytes, privateKey);

        if (ObjectUtils.isEmpty(signature)) {
            logDebug(String.format("for sign!!!  signature is null!!!! \n {signType:%s , data:%s, privateKey:%s }", signType, data, ObjectUtils.isEmpty(privateKey) ? "empty" : "***"));
            return signature;
        }

        return signature;
    }

    public static long calcTimeOffset(long clocktime, long FirstAttempTime, String activeTimestamp) {
        long offset = 0;

        // Returns 0 unless both local times are positive and a server timestamp is present. An
        // unparseable timestamp also gives 0, since parseTimestamp returns 0.
        if (FirstAttempTime > 0 && clocktime > 0 && !TextUtils.isEmpty(activeTimestamp)) {
            long _serverTime = parseTimestamp(activeTimestamp);
            if (0 != _serverTime) {
                // The formula is (clocktime + FirstAttempTime)/2 - serverTime, the midpoint of the
                // round trip minus the server time. For example, a send at 1000, a receive at 1200
                // and a server time of 1050 give (1200 - 2100 + 1000)/2 = 50 ms. Integer division
                // drops odd half-milliseconds, and the server value only has whole seconds.
                offset = (clocktime - 2 * _serverTime + FirstAttempTime)/2;
                SdkLogger.logInfo("-->时钟同步结果："+ offset + " 毫秒");
            }
        }

        return offset;
    }

    public static long parseTimestamp(String timeStr) {
        // Null and any text not in yyyyMMddHHmmss form both give 0. Callers treat 0 as "no time",
        // for example isTimeExpired and calcTimeOffset.
        if (ObjectUtils.isNull(timeStr)) {
            return 0L;
        }

        long timestamp = 0L;
        try {
            // Parsed in the device's default time zone, with a new formatter per call.
            SimpleDateFormat dateFmt = new SimpleDateFormat("yyyyMMddHHmmss");
            Date desatTime = dateFmt.parse(timeStr);
            timestamp = desatTime.getTime();
        } catch (ParseException pe) {
            pe.printStackTrace();
        } catch (Exception e) {

        }

        return timestamp;
    }

    public static long toRelativeSeconds(Date date){
        // Returns whole seconds since the fixed base, not since the Unix epoch. Milliseconds are
        // first truncated to seconds, then the constant is subtracted, so earlier dates give
        // negative values.
        long EPOCH_TIME = 1483200000;
        long seconds = date.getTime();
        seconds = (seconds/1000 - EPOCH_TIME);

        return seconds;
    }




    private static void logSignCheck(String msg, String sign, String pubKey) {

        //内部验证
        boolean checkRet = RsaUtils.verifySha256(msg, sign, pubKey);

        SdkLogger.logInfo("-->check sign:" + checkRet);
    }

    public static String readFileText(String filePathAndName) {
        String fileContent = "";
        File file = new File(filePathAndName);
        // The buffer is sized from file.length(), which is 0 for a missing file, so a missing file
        // gives "". Files over Integer.MAX_VALUE bytes overflow the int cast.
        byte[] filecontent = new byte[Long.valueOf(file.length()).intValue()];
        try {
            FileInputStream in = new FileInputStream(file);
            // A single read call fills the buffer. Any bytes it leaves unread stay zero in the
            // decoded text.
            in.read(filecontent);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileContent = new String(filecontent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            System.err.println("The OS does not support " + "UTF-8");
            e.printStackTrace();
            // Returns null only if UTF-8 is unsupported. An I/O failure still returns the buffer
            // decoded as text.
            return null;
        }
        return fileContent;
    }

    public static void deleteInternalFile(Context context,String filename){
        if(context==null){
            return;
        }
        // getFileStreamPath resolves the name inside the app's private files directory. The name
        // must not contain a path separator.
        File file = context.getFileStreamPath(filename);
        if(!ObjectUtils.isNotNull(file)){
            return;
        }
        if(file.exists()){
            file.delete();
        }

    }

}
