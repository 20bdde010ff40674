/*
 * Holder for one day ticket's details, with its times as primitive longs and its flow records as a
 * list.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class DayTicketDetailModel {
    public String accountToken;    //场景号，用户闸机过站时识别验证
    public long createTime;    //创建时间
    public String decipt;
    /**
     * Null when unset, because this class never creates the list itself.
     */
    public List<DayTicketDetailFlowModel> flows;
    public String imgUrl;    //背景图
    public String name;    //票种名称
    public long refundTime;
    public String ticketState;    //票状态
    public double totalAmount;    //总金额
    public int travelNum;    //乘车次数
    public long validityTimeEnd;    //时效性：有效期结束时间
    public long validityTimeStart;    //时效性：有效期开始时间


}
