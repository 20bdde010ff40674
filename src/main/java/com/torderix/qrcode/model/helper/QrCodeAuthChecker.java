/*
 * Entry check for generating a code from one CertConfig. checkQrCode validates the arguments and
 * the config, then passes the config's first certificate to a new CertValidator. Along with it go
 * two config-level facts: whether the auth refresh time is still ahead, and whether the config was
 * created within the last five seconds. isReady and getCertInfo offer the same first-certificate
 * lookup to callers.
 */
package com.torderix.qrcode.model.helper;

import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.CertConfig;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.result.CachedResult;

/**
 * 证书信息检查器
 */
public class QrCodeAuthChecker {
    private CertConfig authResult;

    public QrCodeAuthChecker(CertConfig qrCodeAuthResult) {
        authResult = qrCodeAuthResult;
    }

    /**
     * Mirrors CertValidator.buildFailure, but the third flag comes from the config's age rather
     * than the certificate's.
     */
    private CachedResult<Boolean, String, Boolean, Boolean> buildFailure(String message, boolean authError) {
        return isAuthFresh()
                ? new CachedResult<>(false, message, true, authError)
                : new CachedResult<>(false, message, false, authError);

    }

    /**
     * 是否是最近更新的
     */
    private boolean isAuthFresh() {
        boolean refreshedRecently = false;
        if (authResultCheck.getAsBoolean()) {

            long currentTimeSpan = System.currentTimeMillis() - authResult.getCreateTime();
            if (0 < currentTimeSpan && currentTimeSpan <= 5000) refreshedRecently = true;
        }
        return refreshedRecently;
    }

    /**
     * 判断或证书刷新时间是否有效（未超过有效期）
     */
    private boolean isAuthRefreshValid() {

        if (!authResultCheck.getAsBoolean()) return false;
        String dateStr = authResult.getAuthRefreshTime();
        if (ObjectUtils.isNotEmpty(dateStr)) {
            long authExpireTime = SdkUtils.parseTimestamp(dateStr);
            long curTime = System.currentTimeMillis();
            // Unlike CertValidator's expiry check, equality with the expiry time still counts as
            // valid; an empty time string counts as expired.
            return curTime <= authExpireTime;
        } else {
            return false;
        }
    }

    public synchronized CachedResult<Boolean, String, Boolean, Boolean> checkQrCode(String userId, String cardId, String serviceScope) {
        // Empty arguments fail before the config is examined, with the third flag true and the
        // fourth false.
        if (!ObjectUtils.isNotEmpty(new String[]{userId, cardId, serviceScope})) {
            return new CachedResult<>(false, "param is empty!", true, false);
        }
        if (!authResultCheck.getAsBoolean()) {
            // Returns the third flag as false directly, which is also what buildFailure would
            // give, since isAuthFresh is false without a config.
            return new CachedResult<>(false, "QrCodeAuthResult is null!", false, true);
        }
        if (!certInfoCheck.getAsBoolean()) {
            return buildFailure("QrCodeAuthResult CertInfo  is null!", true);
        }
        CertValidator certValidator = new CertValidator(getCertInfo());
        return certValidator.validate(userId, cardId, serviceScope, isAuthRefreshValid(), isAuthFresh());
    }

    private boolean hasCertInfo() {
        // Requires a non-empty list whose first element is non-null, and ignores later entries. It
        // is reached only after authResult has been checked for null.
        return ObjectUtils.isNotEmpty(authResult.getCertList()) && !ObjectUtils.isNull(authResult.getCertList().get(0));
    }

    private final Functions.BooleanCheck certInfoCheck = this::hasCertInfo;

    private boolean hasAuthResult() {
        return !ObjectUtils.isNull(authResult);
    }

    private final Functions.BooleanCheck authResultCheck = this::hasAuthResult;

    public boolean isReady() {
        return authResultCheck.getAsBoolean() && certInfoCheck.getAsBoolean();
    }

    /**
     * Returns the first certificate's backward offset, or 0 when the checker is not ready.
     */
    private long getCertTimeLeft() {
        long result = 0;
        if (isReady()) {
            CertInfo certInfo = authResult.getCertList().get(0);
            result = ObjectUtils.isNull(certInfo) ? 0 : certInfo.getBackwardTimeOffset();
        }
        return result;
    }

    private final Functions.LongCheck certTimeLeft = this::getCertTimeLeft;

    /**
     * Null unless both the config and a non-null first certificate exist.
     */
    public CertInfo getCertInfo() {
        return isReady() ? authResult.getCertList().get(0) : null;
    }


}
