/*
 * Holder of the values returned for a family QR code: mostly strings, plus a boxed
 * refreshIncrease.
 */
package com.app.shanghai.metro.output;

public class FamilyQrCodeModel {
    public String accountToken;    //场景号，用户闸机过站时识别验证
    public String accountCertCode;    //证书代码
    public  String channelMac;    //渠道mac
    public String mobile;
    public String dataMac;    //每刷新周期值在同一个中心服务配置时一样
    public String factor;    //合成因子
    /**
     * The interval is a string, so it must be parsed before use as milliseconds; refreshIncrease
     * below is a boxed Integer and may be null.
     */
    public String refreshInterval;    //刷新周期,单位毫秒
    public Integer refreshIncrease;    //刷新增强,用于平稳过渡,在生成二维码文件时会根据此增强生成多个相同二维码,过闸机时闸机应忽略相同码值,此参数值永远为1的时候不进行特殊处理;
    public String metroUid;    //用户Id
    public String processKey;    //加密字符串
    public String cardType;    //卡类型
    public String remark;    //备注
    public String desc;



}
