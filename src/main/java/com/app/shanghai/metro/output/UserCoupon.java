package com.app.shanghai.metro.output;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * The status constants run 1 to 3. itemType is what the multi-type adapter uses to choose a
 * layout.
 */
public class UserCoupon implements MultiItemEntity, Serializable, Comparable<UserCoupon> {
    public static final int GRANTED = 1;
    public static final int USED = 2;
    public static final int EXPIRE = 3;

    public String userId;
    public String prizeId;              //奖品Id
    public String prizeType;            //奖品类型
    public String prizeName;            //奖品名称
    public String prizeDesc;            //奖品描述
    public String prizeAmount;          //抵用券金额
    public String maxPrizeAmount;       // 最大抵用券金额
    public String useIntroduce;         //使用说明
    public String grantType;            //发放方式
    public String sponsors;             //赞助商
    public String remark;               //备注
    public float discountPercent;
    public String couponCode;
    public long activeTime;
    public long expiryTime;
    public String linkType;         //跳转方式
    public String linkUrl;          //跳转链接

    public String flowId;
    public String businessName;
    public String defrayAmount;
    public String defrayState;
    public long defrayTime;
    public String imgUrl;
    public String infoLink;         //底部跳转
    public String infoLinkType;     //底部跳转方式

    /**
     * Returned by getItemType for the adapter.
     */
    public int itemType;            //卡券或失效类型

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int compareTo(@NonNull UserCoupon o) {
        // When a coupon has no defrayTime (0), its expiryTime is used in its place when
        // comparing. Neither object is changed, and both sides are treated the same way.
        long otherTime = o.defrayTime;
        if (o.defrayTime == 0) {
            otherTime = o.expiryTime;
        }
        long thisTime = this.defrayTime;
        if (this.defrayTime == 0) {
            thisTime = this.expiryTime;
        }

        // Descending by time; compare longs directly to avoid int overflow on large differences
        return Long.compare(otherTime, thisTime);
    }
}
