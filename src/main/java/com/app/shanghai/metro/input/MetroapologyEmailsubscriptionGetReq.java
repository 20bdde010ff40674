/*
 * Email subscription parameters: email, a subscription flag kept as a string, and lineList as one
 * string.
 */
package com.app.shanghai.metro.input;

public class MetroapologyEmailsubscriptionGetReq {
    /**
     * 邮箱
     */
    public String email;
    /**
     * 是否订阅
     */
    public String isSubscription;
    public String lineList;
}
