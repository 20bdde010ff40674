/*
 * Serializable holder that pairs a travel type's code and label with its status code, status label
 * and a tips logo.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * 线上购票出行方式相关字段
 */
public class TMetroPayTravelTypeModel implements Serializable{
    public String travelTypeCode;         //出行方式编码
    public String travelTypeLabel;        //出行方式标签
    public String travelTypeStatusCode;   //出行方式状态编码
    public String travelTypeStatusLabel;  //出行方式状态标签
    public String tipsLogo;                //提示图标
}
