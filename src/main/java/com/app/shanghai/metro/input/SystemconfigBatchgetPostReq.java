/*
 * Request body for fetching several configuration entries at once, with the codes joined by
 * commas.
 */
package com.app.shanghai.metro.input;

public class SystemconfigBatchgetPostReq {
    /**
     * metro-pay支付类型
     */
    public String metropayType;

    /**
     * 配置编码，以,隔开
     */
    public String codesJson;
}
