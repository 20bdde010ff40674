package com.alipay.mobile.upgrade.service;

import android.content.Context;

import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.ClientUpgradeFacade;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeReq;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

/**
 * Stand-in for the upgrade check: it asks the gateway (through the framework's RpcService) whether
 * a version newer than this client's exists; RPC failures reach the caller as RpcException.
 */
public class CheckNewVersionBiz {
    public ClientUpgradeRes checkNewVersion() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        Context context = agent.getApplicationContext();
        RpcService rpcService = agent.getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        ClientUpgradeReq req = new ClientUpgradeReq();
        req.productId = context.getPackageName();
        req.productVersion = AppInfo.getInstance().getmProductVersion();
        req.userId = LoggerFactory.getLogContext().getUserId();
        return rpcService.getRpcProxy(ClientUpgradeFacade.class).upgradeVersion(req);
    }
}
