package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

import java.io.Serializable;

/**
 * Stand-in for the upgrade check's answer: resultStatus 201 means no new version; 202, 203, 204
 * and 206 offer one (upgradeVersion, downloadURL, fullMd5, guideMemo); netType "WIFI" asks for
 * Wi-Fi before downloading.
 */
public class ClientUpgradeRes implements Serializable {
    public int resultStatus;
    public String upgradeVersion;
    public String downloadURL;
    public String fullMd5;
    public String guideMemo;
    public String netType;
    public String memo;
}
