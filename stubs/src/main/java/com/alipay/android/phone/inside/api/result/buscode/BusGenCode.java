/* Stand-in for the Alipay inside SDK's result codes of one operation. */
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusGenCode implements ResultCode {
    SUCCESS("bus_gen_code_9000", "生成乘车码成功"),
    AUTH_INVALID("bus_gen_code_7000", "需要重新授权"),
    CARD_NOT_RECEIVED("bus_gen_code_7001", "尚未领卡"),
    FAILED("bus_gen_code_8000", "生成乘车码失败"),
    PARAMS_ILLEGAL("bus_gen_code_8001", "参数非法");

    private final String value;
    private final String memo;

    BusGenCode(String value, String memo) {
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
