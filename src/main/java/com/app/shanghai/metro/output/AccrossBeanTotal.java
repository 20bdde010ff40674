/*
 * Mutable holder that pairs an originating and a target organisation and user id with a list of
 * AccrossBean orders. Each field has a plain getter and setter with no checks, and every field
 * stays null until set.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class AccrossBeanTotal {
    private String originOrgID;
    private String originUserID;
    private String targetOrgID;
    private String targetUserID;
    private List<AccrossBean> orderList;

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

    public String getTargetUserID() {
        return targetUserID;
    }

    public void setTargetUserID(String targetUserID) {
        this.targetUserID = targetUserID;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change the caller makes to it
     * shows up in this object.
     */
    public List<AccrossBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<AccrossBean> orderList) {
        this.orderList = orderList;
    }
}
