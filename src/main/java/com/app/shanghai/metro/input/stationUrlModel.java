/*
 * Display and tap target for a station link: title, small title, image URL, click URL and click
 * type, all as strings.
 */
package com.app.shanghai.metro.input;

public class stationUrlModel {
    /**
     * 地址标题
     */
    public String title;
    /**
     * 小标题
     */
    public String tinyTitle;
    /**
     * 图片url
     */
    public String imageUrl;
    /**
     * 点击的url
     */
    public String clickUrl;
    /**
     * 点击类型
     */
    public String clickType;

}
