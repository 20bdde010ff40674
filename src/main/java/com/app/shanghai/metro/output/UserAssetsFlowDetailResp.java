package com.app.shanghai.metro.output;

/**
 * Amounts are kept as Strings as received.
 */
public class UserAssetsFlowDetailResp{
    public String channelCode;  //渠道商编号
    public String orderTradeNo;         //交易流水.
    public String orderDesc;           //订单描述
    public String orderAmount;        //订单金额.
    public String preferentialAmount;      //优惠金额
    public String platformPreferAmount;           //平台优惠金额
    public String actPayAmount;       //实付金额
    public String createTime;      //交易时间
    public String tradeTime;           //交易时间
    public String tradeType;           //交易类型
    public String tradeState;    //支付状态
    public String marketTemplate;   //营销模版 免费优惠时需要展示的信息
    public int index;

    /**
     * 1 means a family ticket, 0 means not.
     */
    public int isFamilyTicket;        //1:家庭票 0:非家庭票
}
