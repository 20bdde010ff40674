/*
 * Holder for one travel type option: code, logo, configuration name, description and tips text,
 * status, expanded flag, refund flag and a credit payment link.
 */
package com.app.shanghai.metro.output;

public class TravelTypeModel {
    public String code;                 //出行方式编码
    public String logo;                 //出行方式图片logo
    public String configName;           //配置名称
    public String configDesc;           //句尾的描述
    public String tips;                 //点击出行方式后，中间部分展示的内容
    public String configId;             //配置id
    public String statusLabel;          //出行方式状态标签
    public String statusCode;           //出行方式状态编码
    public String tipsLogo;             //出行标签logo
    /**
     * This and balanceIsRefunding are primitive booleans, so both are false on a new instance.
     */
    public boolean isOpen;              //是否展开状态
    public boolean balanceIsRefunding;   //余额是否在退款申请中
    public String creditAuthLink;       //信用付代扣协议链接
}
