/*
 * Declares, as an ExternalService subclass, a contract for getting a device token. initToken takes
 * an app id and key and reports back through InitResultListener, while getTokenResult returns a
 * TokenResult synchronously. Both methods are abstract, so a concrete subclass holds the token
 * state and decides how the two calls relate.
 */
package com.alipay.mpaasdeviceidopen.api;

import com.alipay.android.hackbyte.ClassVerifier;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * 提供给外部使用的获取deviceid服务
 */
public abstract class DeviceTokenClinetService extends ExternalService {

    public DeviceTokenClinetService() {
        if (Boolean.FALSE) {
            ClassVerifier.class.toString();
        }
    }

    /**
     * 初始化token
     * @param appId appId
     * @param appKey appKey
     * @param listener  回调接口
     */
    public abstract void initToken(String appId, String appKey, InitResultListener listener);

    /**
     * token返回结果定义
     */
    public static class TokenResult {

        /** token 字符串*/
        public String apdidToken;
        /**
         * These are plain public fields with no defaults set, so each stays null until it is
         * filled.
         */
        public String apdid;
        public String clientKey;

        public TokenResult() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }

    /**
     * 同步获取token接口
     * @return TokenResult
     */
    public abstract TokenResult getTokenResult();


    /**
     * The listener gets the token as a plain string, not as a TokenResult.
     */
    public interface InitResultListener {
        Class sInjector = Boolean.TRUE.booleanValue() ? String.class : ClassVerifier.class;

        /**
         *
         * @param tokenResult token字符串
         * @param code tokenResult状态
         */
        public void onResult(String tokenResult, int code);
    }
}
