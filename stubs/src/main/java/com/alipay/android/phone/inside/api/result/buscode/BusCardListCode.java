/* Stand-in for the Alipay inside SDK's result codes of one operation. */
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusCardListCode implements ResultCode {
    SUCCESS("bus_cardlist_9000", "查询成功"),
    FAILED("bus_cardlist_8000", "查询卡列表失败");

    private final String value;
    private final String memo;

    BusCardListCode(String value, String memo) {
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
