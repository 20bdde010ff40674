/*
 * Holds one apply-reason string for an account logout application.
 */
package com.app.shanghai.metro.input;

public class MetroaccountLogoutapplyPostReq {
    public String applyReason;
}
