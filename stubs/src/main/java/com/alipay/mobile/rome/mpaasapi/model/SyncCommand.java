package com.alipay.mobile.rome.mpaasapi.model;

/**
 * Stand-in for a command of the mPaaS sync channel.
 */
public class SyncCommand {
    public String userId;
    public String biz;
    public String id;
}
