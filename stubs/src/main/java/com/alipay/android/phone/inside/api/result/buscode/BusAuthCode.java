/* Stand-in for the Alipay inside SDK's result codes of one operation. */
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusAuthCode implements ResultCode {
    SUCCESS("bus_auth_9000", "授权成功"),
    FAILED("bus_auth_8000", "授权失败"),
    PARAMS_ILLEGAL("bus_auth_8001", "参数非法"),
    TIMEOUT("bus_auth_5000", "授权超时"),
    ALIPAY_NOT_INSTALL("bus_auth_4000", "支付宝未安装"),
    ALIPAY_SIGN_ERROR("bus_auth_4001", "支付宝签名异常"),
    ALIPAY_VERSION_UNMATCH("bus_auth_4002", "支付宝版本太低");

    private final String value;
    private final String memo;

    BusAuthCode(String value, String memo) {
        this.value = value;
        this.memo = memo;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getMemo() {
        return memo;
    }
}
