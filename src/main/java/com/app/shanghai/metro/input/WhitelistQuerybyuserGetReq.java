/*
 * Query parameter carrying one action code for a per-user whitelist lookup.
 */
package com.app.shanghai.metro.input;

public class WhitelistQuerybyuserGetReq {
    /**
     * 操作码（由App在对应业务场景保存）（枚举key）  枚举示例：非网约车白名单：OFFLINE_TAXI
     */
    public String actionCode;
}
