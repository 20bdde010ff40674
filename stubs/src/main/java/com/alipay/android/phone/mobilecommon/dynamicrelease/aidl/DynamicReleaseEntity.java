package com.alipay.android.phone.mobilecommon.dynamicrelease.aidl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for one released item (a hot patch, a bundle): its release version, the versions it
 * replaces, its description and the local file, whether it may be rolled back at once, and the
 * values its behaviour logs carry.
 */
public class DynamicReleaseEntity {
    private final String dynamicReleaseVersion;
    private final String newVersion;
    private final String oldVersion;
    private final String url;
    public String issueDesc;
    private final String location;
    private int quickRollback;

    public DynamicReleaseEntity(String dynamicReleaseVersion, String newVersion, String oldVersion, String url,
                                String issueDesc, String location) {
        this.dynamicReleaseVersion = dynamicReleaseVersion;
        this.newVersion = newVersion;
        this.oldVersion = oldVersion;
        this.url = url;
        this.issueDesc = issueDesc;
        this.location = location;
    }

    public String getDynamicReleaseVersion() {
        return dynamicReleaseVersion;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public String getLocation() {
        return location;
    }

    public int getQuickRollback() {
        return quickRollback;
    }

    public void setQuickRollback(int quickRollback) {
        this.quickRollback = quickRollback;
    }

    /** A new map each call, so a caller may add its own values. */
    public Map<String, String> getLogParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", dynamicReleaseVersion);
        params.put("newVersion", newVersion);
        params.put("oldVersion", oldVersion);
        if (url != null) {
            params.put("url", url);
        }
        if (issueDesc != null) {
            params.put("issueDesc", issueDesc);
        }
        return params;
    }
}
