package com.alipay.mobile.rome.mpaasapi.model;

/**
 * Stand-in for a message of the mPaaS sync channel: its user, business, id and JSON data.
 */
public class SyncMessage {
    public String userId;
    public String biz;
    public String id;
    public String msgData;
}
