/*
 * Decides whether one CertInfo can produce a code, returning a CachedResult of (ok, message, third
 * flag, fourth flag). validate checks, in order, that a certificate is present, its service scope
 * is compatible, the rule type, the auth expiry together with clock skew, and the remaining count.
 * Failures built through buildFailure set the third flag from whether the certificate was created
 * in the last five seconds. The public time helpers shift the device clock by the certificate's
 * clock offset and its second-based offsets.
 */
package com.torderix.qrcode.model.helper;

import android.support.annotation.NonNull;

import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.VersionChecker;
import com.torderix.qrcode.support.result.CachedResult;

import java.util.Date;

/**
 * 证书有效性判断
 */
public class CertValidator {

    private CertInfo certInfo;

    public CertValidator(CertInfo info) {
        certInfo = info;
    }

    /**
     * Builds the same failure either way, except that the third flag is set to
     * isRefreshedRecently().
     */
    private CachedResult<Boolean, String, Boolean, Boolean> buildFailure(String message, boolean authError) {
        return isRefreshedRecently()
                ? new CachedResult<>(false, message, true, authError)
                : new CachedResult<>(false, message, false, authError);
    }

    /**
     * 证书是否支持对应的服务范围
     */
    private boolean isServiceScopeSupported(String serviceScope) {
        if (!certPresent.getAsBoolean()) {
            return false;
        }

        return VersionChecker.isCompatible(serviceScope, certInfo.getServiceScope());
    }

    private static void logInfo(String message) {
        SdkUtils.logDebug("CertInfoHelpr: " + message);
    }

    /**
     * 是否有剩余的使用次数
     */
    private boolean hasRemainingCount(String userId, String cardId) {
        if (!certPresent.getAsBoolean()) {
            return false;
        }

        // A definitive answer from the count config takes precedence over the stored count.
        CountCheck countCheck = CountCheck.parse(certInfo.getCountConfig());
        if (countCheck.hasResult()) {
            return countCheck.getResult();
        }
        // Example: a stored count of 3 with maxGenCount 5 gives true; 5 with 5 gives false.
        int curCount = PreferenceStore.getIntValue(userId, cardId);
        return curCount < certInfo.getMaxGenCount();
    }

    /**
     * 判断认证刷新时间是否在当前时间之后
     */
    private boolean isAuthRefreshValid() {
        if (!certPresent.getAsBoolean()) return false;

        // Compared with the raw device clock in milliseconds, not getAdjustedTime; validate
        // handles clock offset separately through isClockSkewSmall.
        long authExpireTime = SdkUtils.parseTimestamp(certInfo.getAuthExpireTime());
        long curTime = System.currentTimeMillis();
        return curTime < authExpireTime;
    }

    /**
     * 是否是最近更新的(5s内)
     */
    private boolean isRefreshedRecently() {
        boolean refreshedRecently = false;
        if (certPresent.getAsBoolean()) {
            long curTime = System.currentTimeMillis();
            long currentTimeSpan = curTime - certInfo.getCreateTime();
            // The window is (0, 5000] ms. Created 3000 ms ago gives true, 6000 ms ago gives false,
            // and a creation time equal to or later than now gives false.
            if (0 < currentTimeSpan && currentTimeSpan <= 5000) refreshedRecently = true;
        }
        return refreshedRecently;
    }

    private boolean hasCertInfo() {
        return !ObjectUtils.isNull(certInfo);
    }

    /**
     * Method reference used by most presence checks here; getAdjustedTime tests certInfo directly
     * instead.
     */
    private final Functions.BooleanCheck certPresent = this::hasCertInfo;

    /**
     * The two flags come from the caller: QrCodeAuthChecker passes whether the config's auth
     * refresh time is still ahead and whether the config is fresh. The lock is on this validator,
     * and QrCodeAuthChecker builds a new validator per call.
     */
    public synchronized CachedResult<Boolean, String, Boolean, Boolean> validate(String userId, String cardId, String serviceScope, boolean isAmvRefreshValid, boolean isQrCodeAuthFresh) {

        if (!certPresent.getAsBoolean()) {
            logInfo("CertInfo  is null! " + "证书为空!");
            return buildFailure("证书为空!", true);
        }

        if (!isServiceScopeSupported(serviceScope)) {
            logInfo("CertInfo unSupport serviceScope!" + "证书不支持该行业范围!");
            return buildFailure("证书不支持该行业范围!", true);
        }

        // Any rule type other than "01" skips the local expiry and count checks. The result is ok
        // exactly when isAmvRefreshValid is true, carries the clock-fail message either way, and
        // passes the caller's freshness flag as its third value.
        if (!ObjectUtils.isEqual("01", certInfo.getRuleType())) {
            if (!isAmvRefreshValid) {
                logInfo(String.format("userId:%s, cardId:%s isAuthRefreshTimeValid false ruletype is online!", userId, cardId));
            }
            return new CachedResult<>(isAmvRefreshValid, ErrorCode.CLOCK_FAIL.getMessage(), isQrCodeAuthFresh, true);
        }

        // An expired auth time is reported as certificate expiry only when the clock offset is
        // under ten minutes; otherwise it is reported with the clock-fail message.
        if (!isAuthRefreshValid()) {
            if (isClockSkewSmall()) {
                logInfo("CertInfo AuthExpireTime inValid! " + "证书失效!");
                return buildFailure("证书失效!", true);
            } else {
                return buildFailure(ErrorCode.CLOCK_FAIL.getMessage(), true);
            }
        }

        if (!hasRemainingCount(userId, cardId)) {
            // The third flag here is isCardRecentlyUsed: true only when the stored count is 0 and
            // the certificate is under five seconds old.
            return new CachedResult<>(false, "count is zero!", isCardRecentlyUsed(userId, cardId), true);
        }

        // On success the third flag is false and the fourth is the negation of isAmvRefreshValid.
        return new CachedResult<>(true, "success", false, !isAmvRefreshValid);
    }

    //获取证书过期时间
    public Date getCertExpireTime() {
        if (!certPresent.getAsBoolean()) return null;
        // Example: an adjusted time of 1,000,000 ms and a backward offset of 30 s give 970,000 ms.
        long timeStampLong = getAdjustedTime() - certInfo.getBackwardTimeOffset() * 1000L;
        return new Date(timeStampLong);
    }

    //对时间做偏移处理
    public Date applyTimeOffset(@NonNull Date date) {
        if (!certPresent.getAsBoolean()) return null;
        // Adds getTimeOffset seconds as milliseconds. Example: expiresIn 60, backward 30 and
        // forward 10 give 100 s, so the date moves 100,000 ms later.
        long time = date.getTime() + 1000L * getTimeOffset();
        return new Date(time);
    }

    /**
     * 该卡是否最近用过了(而且用完了)
     */
    public boolean isCardRecentlyUsed(String userId, String cardId) {
        int localCount = PreferenceStore.getIntValue(userId, cardId);
        return localCount == 0 && isRefreshedRecently();
    }

    public long getTimeOffset() {
        // Sum of three values treated as seconds by the 1000 factor in applyTimeOffset; zero when
        // there is no certificate.
        return !certPresent.getAsBoolean() ? 0 : certInfo.getExpiresIn() + certInfo.getBackwardTimeOffset() + certInfo.getForwardTimeOffset();
    }

    /**
     * 返回本地终端时间
     */
    public String getFormattedTerminalTime() {
        if (!certPresent.getAsBoolean()) return "";

        // Returns the terminal time after it has passed through SdkUtils.decryptKey, not the
        // stored string.
        return SdkUtils.decryptKey(certInfo.getTerminalTime());

    }

    /**
     * @return 返回本地时间 - 坐标差值(时间偏移)
     */
    public long getAdjustedTime() {
        // Subtracts the certificate's clock offset from the device clock. Example: now 1,000,000
        // ms with offset 2,000 gives 998,000. Without a certificate the raw clock is returned.
        return ObjectUtils.isNull(certInfo) ? System.currentTimeMillis() : System.currentTimeMillis() - certInfo.getClockOffset();
    }

    /**
     * 判断时钟偏差是否小
     */
    public boolean isClockSkewSmall() {

        boolean result = false;
        if (certPresent.getAsBoolean()) {
            // The threshold is 600,000 ms (ten minutes) in either direction; an offset of exactly
            // ten minutes counts as large.
            if (Math.abs(certInfo.getClockOffset()) < 10 * 60 * 1000) {
                result = true;
            }
        }

        return result;
    }
}
