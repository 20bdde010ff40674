/*
 * Serializable description of one advertisement entry: display text and media, click target and
 * type, tracking parameters, placement, display rules and validity window.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class BannerAd implements Serializable {
    public String configId;
    /**
     * 广告唯一ID 页面展示后用cspt商家监测上报使用
     */
    public String adsId;
    /**
     * 广告标题
     */
    public String title;
    /**
     * 小标题
     */
    public String tinyTitle;
    /**
     * 内容
     */
    public String tinyContent;
    /**
     * 图片链接
     */
    public String imageUrl;
    /**
     * 视频封面图
     */
    public String videoImage;
    /**
     * 点击链接
     */
    public String clickUrl;
    /**
     * 点击类型 {web：H5页面 native：App原生页}
     */
    public String clickType;
    /**
     * 重定向参数。为空时默认值：*，表示不需要跳摇
     */
    public String redirectParam;
    /**
     * 用于获取跳转短链的公司
     */
    public String schemaRedirectParam;
    /**
     * 商家监测重定向参数
     */
    public String buryingPoint;
    /**
     * {应用埋点上传参数:1 自定义埋码上报:2}
     */
    public int type;
    /**
     * Nested tracking data. Because it is a field of a Serializable class, BuryingPointModel must
     * itself stay Serializable, or serialising a BannerAd fails.
     */
    public BuryingPointModel buryingPointModel;
    /**
     * 创意id
     */
    public String creativeId;
    /**
     * 广告位id
     */
    public String spotId;
    /**
     * 广告位置
     */
    public String showPosition;
    public String showType;
    public String displayType;
    /**
     * 位置id
     */
    public String positionId;
    /**
     * 有效时间
     */
    public String effectTime;
    /**
     * 结束时间
     */
    public String invalidTime;
    /**
     * 跳转类型
     */
    public String bizType;
    /**
     * 展现规则
     */
    public String displayRule;
    /**
     * Path to a locally stored copy of the image. Nothing marks it transient, so it is serialised
     * along with every other field.
     */
    public String localImagePath;
    /**
     * 0:不显示、1：显示
     */
    public int displayNumber;
}
