/*
 * Organisation entry with private fields behind getters and setters: name, id, integer status,
 * target user id, origin and target org and user ids, a target transaction hash and a list of
 * PayBean entries. Getters return stored references and setters store them as given, with no
 * copying or checks.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class OrgBean {
    private String orgName; // 名称
    private String orgID; // 编号
    /**
     * A primitive int, so an unset status reads as 0 rather than null.
     */
    private int status; // 状态
    private String targetUserID; // 用户编号

    private String originOrgID;
    private String originUserID;
    private String targetOrgID;
    private String targetTxHash;

    private List<PayBean> payList;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTargetUserID() {
        return targetUserID;
    }

    public void setTargetUserID(String targetUserID) {
        this.targetUserID = targetUserID;
    }

    public String getOriginOrgID() {
        return originOrgID;
    }

    public void setOriginOrgID(String originOrgID) {
        this.originOrgID = originOrgID;
    }

    public String getOriginUserID() {
        return originUserID;
    }

    public void setOriginUserID(String originUserID) {
        this.originUserID = originUserID;
    }

    public String getTargetOrgID() {
        return targetOrgID;
    }

    public void setTargetOrgID(String targetOrgID) {
        this.targetOrgID = targetOrgID;
    }

    public String getTargetTxHash() {
        return targetTxHash;
    }

    public void setTargetTxHash(String targetTxHash) {
        this.targetTxHash = targetTxHash;
    }

    public List<PayBean> getPayList() {
        return payList;
    }

    /**
     * Keeps the passed list reference itself; later changes to that list are visible through
     * getPayList.
     */
    public void setPayList(List<PayBean> payList) {
        this.payList = payList;
    }

    @Override
    public String toString() {
        // Prints only four fields, leaving out the origin, target and payment fields; for orgName
        // "A", orgID "1", status 2 and no user it gives OrgBean{orgName='A', orgID='1', status=2,
        // targetUserID='null'}.
        return "OrgBean{" +
                "orgName='" + orgName + '\'' +
                ", orgID='" + orgID + '\'' +
                ", status=" + status +
                ", targetUserID='" + targetUserID + '\'' +
                '}';
    }
}
