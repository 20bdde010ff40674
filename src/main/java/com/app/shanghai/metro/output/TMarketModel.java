package com.app.shanghai.metro.output;

/**
 * Activity configuration. All fields are nullable references, including displayNumber.
 */
public class TMarketModel{
    public String version;          //活动编号
    public String title;            //活动标题
    public String textTitle;        //活动内容
    public String imageUrl;         //活动图片
    public String channelCode;      //渠道编号
    public String merchantCode;     //项目、供应商编号
    public String btnType;          //事件类型
    public String btnUrl;           //事件连接地址
    public String btnTitle;         //事件按钮内容
    public String operationPerson;  //操作人
    /**
     * An Integer, so a missing value stays null; unboxing it to int without a check throws.
     */
    public Integer displayNumber;    //显示次数
    //区间车站
    public String lineNo;           //线路编号
    public String station;          //车站编号

}
