package com.app.shanghai.metro.output;

import java.util.Map;

/**
 * Mixes string amounts with Long amounts, so convert before combining them.
 */
public class FlowDetailRespModel {
    public String actPayAmount;    //实际支付金额
    public String channelCode;    //渠道商户号
    public String createTime;    //创建时间
    public Long distributeAmount;    //分润金额
    public Integer isFamilyTicket;    //是否家庭票
    public Map<String,String>  marketTemplate;    //营销模板
    public String orderAmount;    //订单金额
    public String orderDesc;    //订单描述
    public String orderTradeNo;    //系统交易订单
    public Long platformPreferAmount;    //平台优惠金额
    public Long preferentialAmount;    //优惠金额
    public String tradeState;    //交易状态
    public String tradeTime;
    public String tradeType;    //交易类型
}
