package com.alipay.mobile.nebula.appcenter.apphandler;

/**
 * Stand-in for the mini-app start helper's fallback answer.
 */
public class H5AppHandlerUtil {
    /** Told whether the fallback (the online page) can be used. */
    public interface FallbackResult {
        void onResult(boolean result, String reason);
    }
}
