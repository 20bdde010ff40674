/*
 * Decides whether stored authorisation still allows QR codes to be issued, and stores the
 * authorisation data the server returns. checkQrCodeRule loads the cached CertConfig for a user
 * and city and hands its certificate list to checkCertificates, which tries each certificate
 * through checkCertificate and reduces the outcome to a numeric code and a message. saveSdkAuth
 * encrypts the returned secrets, caches and persists them, pushes them into the shared
 * RequestBuilder through saveAuthKeys, and may then call saveQrCodeAuth for the certificates. init
 * must run before requests are built: it validates input and fills SessionState through
 * checkInitParams, configures HTTP and the request builder, and restores persisted keys.
 */
package com.torderix.a.a.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.torderix.qrcode.AppAuthManager;
import com.torderix.qrcode.QrCodeManager;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.model.CertConfig;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.net.request.RequestBuilder;
import com.torderix.net.request.RequestConfig;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.a.a.storage.SessionState;
import com.torderix.qrcode.support.DeviceInfoUtils;
import com.torderix.qrcode.support.Encryptor;
import com.torderix.qrcode.support.log.Logger2;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.VersionChecker;
import com.torderix.qrcode.sdk.support.logging.HttpConfig;
import com.torderix.qrcode.sdk.support.logging.LogRecorder;
import com.torderix.qrcode.sdk.support.logging.debug.LogInterceptor;
import com.torderix.qrcode.sdk.support.logging.header.HeaderInterceptor;
import com.torderix.qrcode.support.result.CachedResult;
import com.torderix.qrcode.support.result.ErrorPair;

import java.util.List;

/**
 * SDKAuth Manager
 * <p>
 * 用于一些操作的管理
 */
public class AuthManager {


    /**
     * 检查证书是否需要同步规则
     */
    public static CachedResult<Boolean, Integer, Integer, String> checkCertificate(String slave,
                                                                                   String accessCode,
                                                                                   String serviceScope,
                                                                                   @NonNull CertInfo cert,
                                                                                   String ruleRefreshTime,
                                                                                   String sdkAuthRefreshTime
    ) {
        // Checks run in a fixed order and the first match returns a result carrying isProcess, a
        // code, the certificate's max count and a message. Only the scope mismatch returns
        // isProcess false; every later branch returns true. Code 2 is returned for an expired
        // ruleRefreshTime, an expired certificate or a reached issue count, code 3 for an expired
        // sdkAuthRefreshTime, and 0 otherwise.
        CachedResult<Boolean, Integer, Integer, String> ret;

        if (!VersionChecker.isCompatible(serviceScope, cert.getServiceScope())) {
            ret = new CachedResult<>(
                    false,
                    0, 0, "该证书不支持该 ServiceScope");
            return ret;
        }

        int maxCount = cert.getMaxCount();

        // This check runs before the authType shortcut, so even a certificate of type "02" gets
        // code 2 once ruleRefreshTime has expired.
        if (SdkUtils.isTimeExpired(ruleRefreshTime)) {
            ret = new CachedResult<>(
                    true,
                    2, maxCount,
                    "发码授权过期");
            return ret;
        }

        // Type "02" skips the certificate expiry, sdkAuthRefreshTime and issue-count checks below
        // and passes with code 0.
        if (ObjectUtils.isEqual("02", cert.getAuthType())) {
            ret = new CachedResult<>(
                    true,
                    0, maxCount,
                    "联机码通过");
            return ret;
        }

        if (SdkUtils.isTimeExpired(cert.getExpireTime())) {
            ret = new CachedResult<>(
                    true,
                    2, maxCount,
                    "证书过期需要发码授权");
            return ret;
        }

        if (SdkUtils.isTimeExpired(sdkAuthRefreshTime)) {
            ret = new CachedResult<>(
                    true,
                    3, maxCount,
                    "规则过期");
            return ret;
        }

        // The issued count is read per slave and accessCode; from checkCertificates the accessCode
        // is the city id. A maxCount of zero or less disables the limit. With maxCount 5, a count
        // of 5 or more returns code 2, while a count of 4 falls through to the pass result.
        int curCount = PreferenceStore.getIntValue(slave, accessCode);
        if (maxCount > 0 && curCount >= maxCount) {//达到发码上限
            ret = new CachedResult<>(
                    true,
                    2, maxCount,
                    "达到发码个数上限开始发码授权");
            return ret;
        }

        //ret = 0，不需要处理
        ret = new CachedResult<>(
                true,
                0, maxCount,
                "通过校验");
        return ret;
    }

    /**
     * Returns the result of the first valid certificate for which checkCertificate sets isProcess,
     * so certificates with an incompatible scope are skipped. Example: for a list holding an
     * incompatible certificate followed by a compatible type "02" one whose refresh time has not
     * expired, the result is (true, 0, the second certificate's maxCount).
     */
    public static CachedResult<Boolean, Integer, Integer, String> checkCertificates(String slave,
                                                                                    String cityId,
                                                                                    String serviceScope,
                                                                                    @NonNull List<CertInfo> certInfoList,
                                                                                    String cacheRefreshTime,
                                                                                    String ruleRefreshTime) {
        CachedResult<Boolean, Integer, Integer, String> ret;
        if (ObjectUtils.isNotEmpty(certInfoList)) {
            for (CertInfo cert : certInfoList) {
                // Certificates that ObjectUtils.isValid rejects are skipped and have no effect on
                // the result.
                if (!ObjectUtils.isValid(cert)) {
                    continue;
                }
                ret = checkCertificate(slave,
                        cityId,
                        serviceScope,
                        cert,
                        cacheRefreshTime,
                        ruleRefreshTime
                );
                if (ret.isProcess) {
                    return ret;
                }
            }
            // Reached only when every certificate was invalid or had an incompatible scope; this
            // still reports isProcess true, with code 0 and max count 0.
            ret = new CachedResult<>(
                    true,
                    0, 0,
                    "没有找到对应的证书");

        } else {
            // An empty list returns code 2 with max count 0.
            ret = new CachedResult<>(
                    true,
                    2, 0,
                    "证书为空开始发码授权");
        }
        return ret;
    }





    /**
     * 系统授权信息保存
     */
    @SuppressWarnings("JavaDoc")
    public static ErrorPair<Boolean, String> saveSdkAuth(String slave,
                                                         String cityId,
                                                         @NonNull String appSecret,
                                                         long currentTimestamp,
                                                         AccessInfo accessInfo) {

        // The userId, accessInfo and presence checks all return before anything is written, so a
        // rejected call leaves the cache, the preferences and the RequestBuilder untouched.
        if (TextUtils.isEmpty(slave)) {
            return new ErrorPair<>(
                    false,
                    "userid  is empty!");
        }
        if (accessInfo == null) {
            return new ErrorPair<>(
                    false,
                    "SessionAuth Result is null!");
        }
        //授权成功保存信息
        String publicSecret = accessInfo.getAccessPublicSecret();
        String privateSecret = accessInfo.getAccessPrivateSecret();
        String appId = accessInfo.getAccessAppId();
        // Both secrets are encrypted with appSecret before the presence check, so that check tests
        // the encrypted values together with the plain appId.
        publicSecret = Encryptor.encrypt(publicSecret, appSecret);
        privateSecret = Encryptor.encrypt(privateSecret, appSecret);
        //需要校验全部是否为空则提示错误
        if (!ObjectUtils.allPresent(publicSecret, privateSecret, appId)) {
            LogRecorder.log("w", "Util", "saveSdkAuth", "sdk授权存储失败：凭证为空");
            Logger2.log("-->sdk授权存储失败：凭证为空");
            return new ErrorPair<>(
                    false,
                    "one of publicKey,privateKey,accessAppId is null!");
        }
        SdkUtils.logDebug("save:********");
        SdkUtils.logDebug("publicKey: ********");
        SdkUtils.logDebug("privateKey: ********");

        //加密后的公钥和密钥，替换到对象的值
        accessInfo.setAccessPublicSecret(publicSecret);
        // From here on the AccessInfo object holds only the encrypted secrets, and that object is
        // what goes into AuthCache.
        accessInfo.setAccessPrivateSecret(privateSecret);
        //保存到内存
        AuthCache.getInstance().putRule(slave, accessInfo);
        AuthCache.getInstance().flushAll();

        //设置记录的时间
        PreferenceStore.saveCurrentTime(slave);

        //将secret和signKey保存到shardPreference
        PreferenceStore.saveValueWithKey(slave, appId);
        PreferenceStore.saveIfNotEmpty(slave, publicSecret);
        PreferenceStore.saveNonEmptyValue(slave, privateSecret);

        //设置动态参数
        saveAuthKeys(publicSecret, privateSecret, appId);
        //初始化发码用参数
        if (accessInfo.hasRequiredFields()) {
            // By this point saveAuthKeys has given RequestBuilder the encrypted secrets as token
            // and sign key. Certificates are saved only when hasRequiredFields holds, and the
            // boolean returned by saveQrCodeAuth does not change the success reported here.
            saveQrCodeAuth(slave, cityId, currentTimestamp, appSecret, accessInfo.toCertConfig());
        }
        Logger2.log("-->sdk授权存储成功");
        return new ErrorPair<>(
                true,
                "");
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////request//////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 设置日志参数信息
     */
    private static void configureHttp(Context context) {
        // Builds the global HttpConfig that LogRecorder uses. Debug mode from QrCodeManager adds a
        // LogInterceptor ahead of the HeaderInterceptor, raises retries from 2 to 5 and turns
        // logging on.
        HttpConfig.Builder builder = new HttpConfig.Builder(context);
        if (QrCodeManager.getInstance().getDebugMode()) {
            builder.addInterceptor(new LogInterceptor());
        }

        builder.setRetryOnFailure(true)
                .setUserAgent(DeviceInfoUtils.getUserAgent(context))
                .addInterceptor(new HeaderInterceptor())
                //打开debug,开启日志和重试次数
                .setRetryCount(QrCodeManager.getInstance().getDebugMode() ? 5 : 2)
                .setLogEnabled(QrCodeManager.getInstance().getDebugMode());

        //设置全局配置
        LogRecorder.setConfig(builder.build());

    }

    //构造请求的初始化
    public static boolean init(Context context, String appKey, String appSec, String cityId, String appId, String appKey2) {
        // A null context returns false, but any empty string argument makes checkInitParams throw
        // IllegalArgumentException instead. checkInitParams runs first, so session values, storage
        // mode and the HTTP config are set before the request config is built.
        if (context == null) {
            return false;
        } else {
            //重要输入信息检查,这些信息不对,直接异常掉
            checkInitParams(context, appKey, appSec, cityId, appId, appKey2);
            //初始化请求配置
            RequestConfig config = new RequestConfig.Builder(context)
                    .setAppKey(appKey)
                    .setVersion("0200")
                    .setSdkVersion("2.0.0")
                    .setApiHost(SessionState.getTravelDomain())
                    .setLogEnabled(QrCodeManager.getInstance().getDebugMode())
                    .setAppSecret(cityId)
                    .build();
            //初始化builder
            RequestBuilder.init2(config);

            //设置公钥和私钥
            String storedString = PreferenceStore.getStoredString();
            // Persisted keys are read back under the key from getStoredString and loaded into
            // RequestBuilder after init2 has been given the config.
            String publicSecret = PreferenceStore.getOptionalValue(storedString);
            String privateSecret = PreferenceStore.getValueOrNull(storedString);
            String appId2 = PreferenceStore.getValueOrEmpty(storedString);
            //初始化存储的公钥和私钥
            AuthManager.saveAuthKeys(publicSecret, privateSecret, appId2);
            return true;
        }

    }


    /**
     * 请求授权参数的初始化
     *
     * @param publicSecret
     * @param privateSecret
     */
    @SuppressWarnings("JavaDoc")
    public static void saveAuthKeys(String publicSecret, String privateSecret, String appId) {
        //将获取凭证码进行存储
        RequestBuilder.getInstance().setToken(publicSecret);
        // Writes into the shared RequestBuilder instance, overwriting values set by any earlier
        // call from init or saveSdkAuth.
        RequestBuilder.getInstance().setSignKey(privateSecret);
        RequestBuilder.getInstance().setAppId(appId);
    }


    /**
     * 更新证书信息
     */
    private static void updateCertificate(String slave, String cityId, @NonNull String appSecret, long currentTimestamp, long now, CertInfo certInfo) {
        // A certificate without an id keeps its old value and expiry, yet saveQrCodeAuth still
        // caches it with the rest of the config.
        if (certInfo == null || TextUtils.isEmpty(certInfo.getCertId())) {
            return;
        }
        String value = certInfo.getCertValue();
        // The plain certificate value stays in certValue; the encrypted copy goes into a separate
        // field.
        String encValue = SdkUtils.encryptParams(value, appSecret);
        certInfo.setEncryptedValue(encValue);
        //计算过期时间
        long validUntil = SdkUtils.calcTimeOffset(currentTimestamp, now, certInfo.getCertTime());
        // The expiry is computed by calcTimeOffset from the server timestamp, the local clock at
        // save time and the certificate time. It is set on the certificate and also stored as a
        // string under the city id, and the value held under userId and city id is removed.
        certInfo.setExpiresAt(validUntil);
        PreferenceStore.saveValueForKey(cityId, "" + validUntil);
        PreferenceStore.removeValueForKey(slave, cityId);
    }


    /**
     * 保存发码授权
     */
    @SuppressWarnings("JavaDoc")
    public static boolean saveQrCodeAuth(String userId,
                                         String cityId,
                                         long currentTimestamp,
                                         @NonNull String appSecret,
                                         CertConfig certConfig) {
        //数据检查
        if (TextUtils.isEmpty(userId) ||
                TextUtils.isEmpty(cityId) || certConfig == null) {
            // Returns false and stores nothing when userId, cityId or the config is missing.
            LogRecorder.log("w", "BwtRideCodeSdk", "saveQrCodeAuth", "saveQrCodeAuth-->储存发码授权 为空 ");
            return false;
        }
        // A single local time is taken for the whole list, so the expiry of every certificate uses
        // the same "now".
        long currentTime = System.currentTimeMillis();
        //修改证书
        List<CertInfo> certInfoList = certConfig.getCertList();
        if (ObjectUtils.isNotEmpty(certInfoList)) {
            for (CertInfo certInfo : certInfoList) {
                AuthManager.updateCertificate(userId, cityId, appSecret, currentTimestamp, currentTime, certInfo);
            }
        }
        //保存到内存
        AuthCache.getInstance().putCert(userId, cityId, certConfig);
        // The config is cached after the loop, so the stored certificates already carry their
        // encrypted values and expiry times.
        AuthCache.getInstance().flushAll();
        LogRecorder.log("w", "BwtRideCodeSdk", "saveQrCodeAuth", "saveQrCodeAuth-->储存发码授权 储存完毕 ");
        return true;
    }

    /**
     * 系统授权状态 true:有效 false:无效
     */
    public static boolean checkSdkAuthStatus(String slave) {
        // Returns true only when the rule from SdkUtils.getAuthRule reports isProcess; on false
        // the reason is logged with the user id.
        CachedResult<Boolean, String, String, String> ret = getSdkAuthStatus(slave);
        if (!ret.isProcess) {
            Logger2.log(String.format("userId:%s checkSdkAuthStatus--> reason:%s", slave, ret.checkResult));
        }
        return ret.isProcess;
    }

    /**
     * 获取SDK授权状态
     *
     * @param slave
     * @return
     */
    public static CachedResult<Boolean, String, String, String> getSdkAuthStatus(String slave) {
        return SdkUtils.getAuthRule(slave).execute();
    }

    /**
     * 系统某一个城市码授权 true:有效 false:无效
     */
    public static synchronized CachedResult<Boolean, String, Boolean, Boolean> getQrCodeAuthStatus(String userId,
                                                                                                   String cityId,
                                                                                                   String serviceScope) {
        // Serialised on the AuthManager class lock. A failed check is only logged, and the result
        // is returned unchanged.
        CachedResult<Boolean, String, Boolean, Boolean> ret = SdkUtils.checkSessionAuth(userId, cityId, serviceScope);
        if (!ret.isProcess) {
            SdkUtils.logDebug(ret.toString());

        }
        return ret;
    }

    /**
     * 对必要参数校验
     */
    private static void checkInitParams(Context mContext, String appKey, String appSec, String cityId, String appId, String appKey2) {
        // A null context or any empty argument throws IllegalArgumentException before anything is
        // stored.
        if (ObjectUtils.isNull(mContext) || ObjectUtils.anyEmpty(appKey, appSec, cityId, appId, appKey2)) {
            throw new IllegalArgumentException("The initialization parameter is empty");
        }

        //1 检测存储模式
        PreferenceStore.detectStorageMode();

        //2 获取应用的名称
        AppAuthManager.appName = DeviceInfoUtils.getAppName(mContext);

        //3 必要参数存储
        PreferenceStore.saveDefaultValue(appKey2);
        // Each SessionState setter receives the argument shown, whatever its name. When called
        // from AuthSdk.initialize2, cityId holds the package name, appSec the signature hash and
        // appKey2 the sign argument.
        SessionState.setUserId("RSA2");
        SessionState.setCityId(appKey2);
        SessionState.setServiceScope(appKey);
        SessionState.setSessionToken(appSec);
        SessionState.setDeviceId(cityId);
        SessionState.setAppVersion(appId);

        SdkUtils.alwaysValid(appKey, appSec, cityId, appId);

        //4 设置http的基本配置
        AuthManager.configureHttp(mContext);
    }

    /**
     * 校验发码授权规则
     */
    public static ErrorPair<Integer, String> checkQrCodeRule(String userId,
                                                             String cityId,
                                                             String serviceScope) {

        // Returns code 0 when the SDK is not initialised or an argument is empty, code 2 when
        // there is no cached config or its certificate list is empty, and otherwise the code from
        // checkCertificates.
        ErrorPair<Integer, String> ret;
        /*0 sdk是否初始化*/
        if (!AuthSdk.isInitialized()) {
            ret = new ErrorPair<>(
                    0,
                    "SDK未初始化");
            return ret;
        }

        /*1 参数是否为空*/
        if (TextUtils.isEmpty(userId) ||
                TextUtils.isEmpty(cityId)
                || TextUtils.isEmpty(serviceScope)
        ) {
            ret = new ErrorPair<>(
                    0,
                    "校验参数为空");
            return ret;
        }

        //2 证书信息是否为空
        CertConfig certConfig = AuthCache.getInstance().getCert(userId, cityId);
        // Certificates are looked up in AuthCache by user and city, matching how saveQrCodeAuth
        // stores them.
        if (ObjectUtils.isNull(certConfig)) {
            ret = new ErrorPair<>(
                    2,
                    "发码授权信息为空");
            return ret;
        }
        //证书中是否有值
        if (!ObjectUtils.isNotEmpty(certConfig.getCertList())) {
            ret = new ErrorPair<>(
                    2,
                    "发码授权信息中证书为空");
            return ret;
        }

        // The config's auth refresh time is passed as cacheRefreshTime and becomes
        // checkCertificate's ruleRefreshTime, while the rule refresh time becomes its
        // sdkAuthRefreshTime.
        String cacheRefreshTime = certConfig.getAuthRefreshTime();
        String ruleRefreshTime = certConfig.getRuleRefreshTime();


        CachedResult<Boolean, Integer, Integer, String> fourTuple = AuthManager.checkCertificates(userId,
                cityId,
                serviceScope,
                certConfig.getCertList(),
                cacheRefreshTime,
                ruleRefreshTime
        );
        SdkUtils.logDebug(String.format("checkNeedSynchronizeQrCodeRule.FourTuple-> isProcess: %s,checkResult: %s, max: %s, msg: %s",
                fourTuple.isProcess,
                fourTuple.checkResult,
                fourTuple.maxCount,
                fourTuple.message));

        // Only the code and the message reach the caller; isProcess and max count are logged above
        // and then dropped.
        ret = new ErrorPair<>(
                fourTuple.checkResult,
                fourTuple.message);

        return ret;
    }
}
