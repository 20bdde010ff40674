/*
 * Maps the SDK's internal error keys to the public error constants, each of which carries a
 * numeric code string and a message. The static block first indexes every constant by its code in
 * codeMap, then fills nameMap through registerAliases. fromKey logs the key and resolves it only
 * through nameMap, so a constant's own name resolves only when it is also registered as an alias.
 * Any unknown key becomes SDK_ERROR. For example, fromKey("NET_ERROR") returns SDK_ERROR, not
 * NET_ERROR.
 */
package com.torderix.a.a.storage;

import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误代码
 */
public enum ErrorCode {
    SUCCESS("10000", "成功"),

    /**
     * 本地错误
     */
    NET_ERROR("10001", "本地无网络或连接异常"),
    SERVER_ERROR("10002", "服务端连接异常"),
    ILLEGAL_REQUEST("10003", "非法请求（验签失败等）"),
    PARAMETER_ERROR("10004", "参数错误"),
    INIT_FAIL("10005", "初始化失败"),
    SESSIONAUTH_FAIL("10006", "会话授权失败"),
    USER_NOT_FOUND("10007", "用户未注册"),
    SDK_CORE_CHECK_FAIL("10008", "SDK加载错误"),

    /**
     * 二维码业务
     */
    REPEATREQUEST("20000", "接口重复请求"),
    CREATE_OFFLINECODE_FAIL("20001", "创建脱机二维码数据失败"),
    USERID_INCONFORMITY("20002", "请求业务的userId和鉴权的userId不一致!"),
    QRCODE_CERT_TIME_DATA_WRONG("20003", "创建脱机二维码数据失败"),
    ONAPPAUTHCALLBACK_ISNULL("20005", "授权对象为空"),

    /**
     * 获取城市列表
     */
    GET_CITYS_FAIL("30001", "获取城市失败"),

    /**
     * 解析脱机二维码规则
     */
    RULE_FAIL("40001", "同步规则失败"),

    APPSIGNFORSESSIONAUTH_FAIL("40002", "APP加签会话授权信息失败"),

    /**
     * 发码失败
     */
    QRCODEAUTH_RESULT_FAIL("40003", "发码授权失败."),

    /**
     * 校验时间
     */
    CLOCK_FAIL("50001", "时间误差超过10分钟"),

    /**
     * 获取城市列表结果数据为空
     */
    CITYLIST_RESULT_ISNULL("60001", ""),

    /**
     * 会话授权结果数据为空
     */
    SESSIONAUTH_RESULT_ISNULL("60002", ""),

    /**
     * 发码授权
     */
    QRCODEAUTH_RESULT_ISNULL("60003", ""),

    /**
     * 乘车二维码
     */
    RIDEQRCODE_RESULT_ISNULL("60004", "获取的二维码为空!"),

    /*
     * 同步脱机码规则
     */
    QRCODERULESYNC_RESULT_ISNULL("60005", "同步规则数据为空!"),

    /**
     * 上传
     */
    UPLOADLOG_RESULT_ISNULL("60006", ""),


    /**
     *   未绑定银行卡
     */
    RiskNoCardError("61110"," 未绑定银行卡请码失败"),

      /**
       *  现金余额不足
       */
    RiskNoBalanceError("61111","现金账户余额不足请码失败"),

    /**
     * 次卡次卡不足
     */
    RiskNoCountError("61112", " 次卡账户次卡不足请码失败"),

    /**
     *  单边行程过多
     */

    RiskUnilateralOverError("61113","存在单边行程过多"),

    /**
     * 查询有效银行卡异常
     */ RiskNoValidCardError("61121","查询有效银行卡异常"),

    /**
     * 系统异常
     */
    SERVER_EXCEPTION("9999", "系统异常"),

    /**
     * SDK 错误
     */
    SDK_ERROR("99999", "未知错误");



    /**
     * 返回码
     */
    private final String code;
    /**
     * 说明
     */
    private final String message;

    /**
     * Holds one entry per constant, keyed by code. Every code in the enum is distinct today; if
     * two constants shared a code, the later one would silently replace the earlier.
     */
    private static final Map<String, ErrorCode> codeMap = new HashMap<String, ErrorCode>();
    /**
     * Keyed by alias strings, not by code, and it is filled only by registerAliases. Several
     * aliases point at the same constant.
     */
    private static final Map<String, ErrorCode> nameMap = new HashMap<String, ErrorCode>();

    static {
        // Enum constructors cannot use these non-constant static maps, so the indexing is done
        // here, after every constant exists. The block must stay below the map declarations
        // because static initializers run in textual order.
        for (ErrorCode item : ErrorCode.values()) {
            codeMap.put(item.code, item);
        }
        registerAliases();
    }

    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Example: "QR_AUTH_SESSION_INVALIDATE" resolves to SESSIONAUTH_FAIL, code "10006". A null key
     * also misses, because no null key is ever registered.
     */
    public static ErrorCode fromKey(String key) {
        logCode(key);
        ErrorCode errorCode = nameMap.get(key);
        // An unregistered key, such as "UNKNOWN", falls back to SDK_ERROR with code "99999", so
        // callers never receive null.
        if(ObjectUtils.isNull(errorCode)){
            errorCode = SDK_ERROR;
        }
        return errorCode;
    }

    private static void register(String key, ErrorCode errorCode) {
        nameMap.put(key, errorCode);
    }

    private static final void logCode(String errorCode){
        SdkUtils.logDebug("--errorCode--:  "+errorCode);
    }

    /**
     * Many aliases map to one constant: four keys give PARAMETER_ERROR and four give SERVER_ERROR.
     * Registering an existing key again replaces its earlier mapping.
     */
    private static void registerAliases() {
        register("INIT_FAIL", INIT_FAIL);
        register("SESSION_AUTH_PARAMETER_IS_EMPTY", PARAMETER_ERROR);
        register("SESSION_AUTH_AUTHSTRIFO_IS_NULL", PARAMETER_ERROR);
        register("UPLOADLOG_PARAMETER_IS_EMPTY", PARAMETER_ERROR);
        register("QR_AUTH_PARAMETER_IS_EMPTY", PARAMETER_ERROR);
        register("SESSION_AUTH_SESSION_INVALIDATE", SESSIONAUTH_FAIL);
        register("SESSION_AUTH_RANDOM_IS_NULL", SESSIONAUTH_FAIL);
        register("SESSION_AUTH_RESULT_VERIFY_FAILED", SESSIONAUTH_FAIL);
        register("QR_AUTH_SESSION_INVALIDATE", SESSIONAUTH_FAIL);
        register("SESSION_AUTH_USER_NOT_FOUND", USER_NOT_FOUND);
        register("SESSION_AUTH_THROWABLE_ERROR", NET_ERROR);

        register("QR_AUTH_THROWABLE_ERROR", SERVER_ERROR);
        register("QR_AUTH_APIEXCEPTION_UNTREATED_CODE", SERVER_ERROR);
        register("SESSION_AUTH_APIEXCEPTION_WITHOUT_CODE", SERVER_ERROR);
        register("SESSION_AUTH_APIEXCEPTION_UNTREATED_CODE", SERVER_ERROR);

        register("PLATFORM_RESPONSE_CITYLIST_RESULT_ISNULL", CITYLIST_RESULT_ISNULL);
        register("PLATFORM_RESPONSE_SESSIONAUTH_RESULT_ISNULL", SESSIONAUTH_RESULT_ISNULL);
        register("PLATFORM_RESPONSE_QRCODEAUTH_RESULT_ISNULL", QRCODEAUTH_RESULT_ISNULL);
        register("PLATFORM_RESPONSE_RIDEQRCODE_RESULT_ISNULL", RIDEQRCODE_RESULT_ISNULL);

        register("QR_AUTH_CHECK_OR_SAVE_RESULT_FAIL", QRCODEAUTH_RESULT_FAIL);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
