/* Stand-in for the Alipay inside SDK's result codes of one operation. */
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusReceiveCardCode implements ResultCode {
    SUCCESS("bus_receivecard_9000", "领卡成功"),
    FAILED("bus_receivecard_8000", "领卡失败"),
    PARAMS_ILLEGAL("bus_receivecard_8001", "参数非法"),
    TIMEOUT("bus_receivecard_5000", "领卡超时"),
    ALIPAY_NOT_INSTALL("bus_receivecard_4000", "支付宝未安装"),
    ALIPAY_UNMATCH("bus_receivecard_4001", "支付宝版本太低"),
    ALIPAY_SIGN_ERROR("bus_receivecard_4002", "支付宝签名异常");

    private final String value;
    private final String memo;

    BusReceiveCardCode(String value, String memo) {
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
