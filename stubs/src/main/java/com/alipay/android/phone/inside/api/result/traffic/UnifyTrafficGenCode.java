/* Stand-in for the Alipay inside SDK's result codes of one operation. */
package com.alipay.android.phone.inside.api.result.traffic;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum UnifyTrafficGenCode implements ResultCode {
    SUCCESS("unify_traffic_gen_9000", "生成乘车码成功"),
    FAILED("unify_traffic_gen_8000", "生成乘车码失败"),
    PARAMS_ILLEGAL("unify_traffic_gen_8001", "参数非法");

    private final String value;
    private final String memo;

    UnifyTrafficGenCode(String value, String memo) {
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
