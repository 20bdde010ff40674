/*
 * Holds one asset flow entry with year, month, order fields, String amounts and a family ticket
 * flag. Its natural order is by month, largest first.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class UserAssetsFlowModel implements Serializable, Comparable<UserAssetsFlowModel> {
    public Integer month;                   // 月
    public Integer year;                    // 年
    public String assetsFlowId;      //资产流水ID
    public String orderType;        //订单类型
    public String orderStatus;      //订单状态
    public String payDate;          //交易时间
    public String orderTitle;        //订单标题
    public String orderDesc;         //订单描述
    public String payAmount;       //交易金额
    public String time;             //年月日时分秒
    public String busiDay;             //年月日
    public String marketTemplate;   //营销模版 免费优惠时需要展示的信息
    public String platformPreferAmount;
    public int isFamilyTicket;        //1:家庭票 0:非家庭票
    public int index;

    /**
     * Compares the other entry's month to this one's, which reverses the order: months 11 and 3
     * sort with 11 first. Year is ignored, and a null month on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(UserAssetsFlowModel userAssetsFlowModel) {
        return userAssetsFlowModel.month.compareTo(month);// 逆序（即从大到小排序）
    }
}
