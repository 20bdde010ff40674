/*
 * The constructor sets bizType, showType and showPosition, leaving channelCode and merchantNo null
 * until they are assigned directly.
 */
package com.app.shanghai.metro.input;

public class GetAppBanner {

    public String channelCode;
    public String merchantNo;
    public String bizType;
    public String showType; // 01列表形式/02 单图形式
    public String showPosition;//01频道位/02首页/03轮播图位置

    public GetAppBanner(String bizType, String showType, String showPosition) {
        this.bizType = bizType;
        this.showType = showType;
        this.showPosition = showPosition;
    }
}
