/*
 * Base response with QR code account data: return code and message, balance, refresh interval,
 * MACs, certificate code, token, user and card fields, and counters.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class UQrCodeRes extends BaseResponse {
    public String rtnCode;//响应代码
    public String rtnMsg;
    public String desc;
    /**
     * The balance is a boxed Long that may be null, and refreshInterval is a String, so callers
     * must parse it.
     */
    public Long accountBalance;
    public String refreshInterval;
    public String channelMac;
    public String dataMac;
    public String accountCertCode;//请保存，在静默自动延签时需要该值进行参数签名校验
    public Boolean hideTopRightMenu;//是否隐藏 右上角   服务 菜单
    public String mobile;
    public String accountToken;//请保存，在静默自动延签时需要该值进行参数签名校验
    public String cardType;
    public String identification;
    public String channelCode;
    public String serialNumber;//服务端返回
    public String remark;
    public String processKey;
    public String factor;
    public int busCodeApplyNum;
    public String metroUid;
}
