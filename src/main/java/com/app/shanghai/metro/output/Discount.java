package com.app.shanghai.metro.output;

/**
 * Discount item; prices, counts and distance are all strings, so do arithmetic only after parsing.
 */
public class Discount {
    public String discount;//折扣
    public String applyCondition;//使用规则
    public String originalPrice;//原价
    public String price;//现价
    public String sold;//已售多少份
    public String itemId;//商品id
    public String startTime;//起始时间
    public String endTime;// 过期时间
    public String shopId;//店铺id
    public String itemName;//商品名字
    public String distance;//距离
    public String type;
    public String volType;
    public String imageUrl;//图片url
    public String shopName;//店铺名字
}
