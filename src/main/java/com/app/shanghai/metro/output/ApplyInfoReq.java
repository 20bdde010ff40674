/*
 * Lost item report: the applicant's identity and contact details, where and when the loss
 * happened, the item category and its details. Every field is a free-form string.
 */
package com.app.shanghai.metro.output;

public class ApplyInfoReq {

    public String type;

    public String credentialType;

    public String credentialNo;

    public String name;

    public String telephone;

    public String lossLineId;

    public String lossStationId;

    /**
     * This single loss time sits beside separate begin and end fields further down. All of them
     * are plain strings with no enforced format.
     */
    public String lossTime;

    public String goodsDetails;
    /** 移动电话的型号 */
    public String phoneType;
    /** 物品品类 类目一 */
    public String class1;
    /** 物品品类 类目二 */
    public String class2;
    /** 邮箱 */
    public String email;
    /** 来源 */
    public String source;
    /** 遗失起始时间 */
    public String lost_begintime;
    /** 遗失结束时间 */
    public String lost_endtime;
}
