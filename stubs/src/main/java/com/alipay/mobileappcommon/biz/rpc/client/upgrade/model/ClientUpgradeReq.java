package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

import java.io.Serializable;

/**
 * Stand-in for the upgrade check's request: the client's package, version and user.
 */
public class ClientUpgradeReq implements Serializable {
    public String productId;
    public String productVersion;
    public String userId;
}
