package com.app.shanghai.metro.output;

/**
 * Amounts are boxed Long values, unlike the string amounts in FlowDetailRespModel, and they can be
 * null.
 */
public class FamilyUserAssetsFlowModel {
     public String assetsFlowId;    //资金流水号
     public String busiDay;    //营业日
     public Integer isFamilyTicket;    //是否为家庭票
     public String metroUid;    //用户id
     public Integer month;    //流水月份
     public String orderDet;    //订单详情
     public String orderTitle;    //订单标题
     public String orderType;    //订单类型
     public Long payAmount;
     public String payDate;
     public Long platformPreferAmount;    //平台优惠金额
     public String time;    //流水发生时间
     public String tradeState;    //交易状态
}
