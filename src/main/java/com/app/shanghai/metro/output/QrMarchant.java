/*
 * Serializable merchant entry with organisation, merchant, city and default pay channel fields, a
 * state flag and an isInterconnection flag, built through either of two constructors.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class QrMarchant implements Serializable {
    public String configName;
    public int status;
    public String orgName;
    public String targetUserID;
    public String merchantId;
    public String merchantName;
    public String orgID;
    public String cityId;
    public String defaultPayChannel;//默认支付渠道
    public boolean state;//状态


    public boolean isInterconnection;

    /**
     * Fills only the four organisation fields and sets isInterconnection to true; the no-argument
     * constructor leaves it false and every field unset.
     */
    public QrMarchant(String orgName, String orgID, int status, String targetUserID) {
        this.orgName = orgName;
        this.orgID = orgID;
        this.status = status;
        this.targetUserID = targetUserID;
        this.isInterconnection = true;
    }

    public QrMarchant() {
    }
}
