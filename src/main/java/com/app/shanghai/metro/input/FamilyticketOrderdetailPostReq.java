/*
 * Carries one flowId string, null until assigned by the caller.
 */
package com.app.shanghai.metro.input;

public class FamilyticketOrderdetailPostReq {
    public String flowId;
}
