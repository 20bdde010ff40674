package com.alipay.mobileappcommon.biz.rpc.client.upgrade;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeReq;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

/**
 * Stand-in for the gateway operation that tells a client whether a newer version exists.
 */
public interface ClientUpgradeFacade {
    @OperationType("alipay.client.upgradeVersion")
    ClientUpgradeRes upgradeVersion(ClientUpgradeReq req);
}
