package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.TravelFlowModel;

import java.io.Serializable;

/**
 * One gate passage of an offline ride record, as uploaded in a batch (TravelFlowReq): the gate
 * flow record with what the upload adds to it.
 */
public class TravelFlowUploadModel extends TravelFlowModel implements Serializable {
    /**
     * 出站记录对应的进站信息（闸机编号_进站时间）
     */
    private String remark1;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 卡类型
     */
    private String cardType;

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
