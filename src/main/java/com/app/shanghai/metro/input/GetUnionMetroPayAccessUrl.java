/*
 * Page request holder with two constructors that fill different subsets of fields; isNotBind is
 * initialized at its declaration, so both constructors keep it at 1.
 */
package com.app.shanghai.metro.input;

public class GetUnionMetroPayAccessUrl {
    public String channelCode;
    public String pageType;
    public String realName;
    public String certIdNo;
    public String mobile;
    public int isNotBind = 1; //是否跳转注册页面，默认固定传 1- app 跳转到绑定页面 2- 跳转注册页面
    public GetUnionMetroPayAccessUrl(String pageType, String channelCode){
        this.pageType=pageType;
        this.channelCode=channelCode;
    }

    /**
     * Sets only the real-name fields and pageType; channelCode stays null.
     */
    public GetUnionMetroPayAccessUrl(String pageType, String realName, String certIdNo, String mobile) {
        this.realName=realName;
        this.certIdNo=certIdNo;
        this.mobile=mobile;
        this.pageType=pageType;
    }
}
