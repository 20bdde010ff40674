/*
 * Trade details sent with a metro payment request: channel, trade type, user identity, title and
 * product config id. All are strings, set together through one constructor.
 */
package com.app.shanghai.metro.input;

public class TMetroPayTradeInfoModel {
    /**
     * 主体签约上海付编码，由上海付提供
     */
    public String channelCode;

    /**
     * 交易类型，采集，充值，绑定进闸,支付等
     */
    public String tradeType;

    /**
     * 登乘编码
     */
    public String pubmsCode;
    /**
     * 三方用户id
     */
    public String channelUid;
    /**
     * 昵称
     */
    public String channelNickName;
    /**
     * 手机号
     */
    public String channelUMobile;
    /**
     * 标题简介
     */
    public String orderTitle;
    /**
     * 商品配置id
     */
    public String configId;

    /**
     * The arguments map one to one onto the fields in declaration order. All eight are strings, so
     * swapping two of them at a call site still compiles and silently mislabels the data.
     */
    public TMetroPayTradeInfoModel(String channelCode, String tradeType, String pubmsCode, String channelUid, String channelNickName, String channelUMobile, String orderTitle, String configId) {
        this.channelCode = channelCode;
        this.tradeType = tradeType;
        this.pubmsCode = pubmsCode;
        this.channelUid = channelUid;
        this.channelNickName = channelNickName;
        this.channelUMobile = channelUMobile;
        this.orderTitle = orderTitle;
        this.configId = configId;
    }
}
