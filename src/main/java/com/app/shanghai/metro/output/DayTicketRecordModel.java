package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * 待启用：-NOTUSE
 * 使用中：-USING
 * 已结束：-USED(已失效/已退款)
 * 已失效: -EXPIRED
 * 已退款：-REFUNDED
 */
public class DayTicketRecordModel implements Serializable {
    /**
     * Times are primitive longs and default to zero, while price and pictureCode are boxed and can
     * be null.
     */
    public String recordId;    //主键
    public String metroUid;    //用户id
    public String code;    //商品类型代码
    public String cardType;    //卡类型
    public String cardName;    //卡名称
    public Integer pictureCode;    //图片代码
    public long createTime;    //创建时间
    public long updateTime;    //更新时间
    public Integer deletedFlag;    //删除标志
    public Long price;    //价格
    public long validityTimeStart;    //时效性：有效期开始时间
    public long validityTimeEnd;	//时效性：有效期结束时间
    public String specialTicketId;    //特种票id  特种票ID
    public String accountToken;    //场景号，用户闸机过站时识别验证
    /**
     * privateKey is carried as a plain string field in this serializable record.
     */
    public String privateKey;
    public String imgUrl;    //图片
    public String ticketState;    //状态：-NOTUSE(待启用)-USING(使用中)-USED(已使用)-EXPIRED(已失效)-REFUNDED(已退款)
    /**
     * Primitive int, so a missing count reads as 0.
     */
    public int useSize; // 可以使用次数
    public String certCode;	//证书代码
}
