package com.alipay.mobile.common.logging.api.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mobile framework's performance record: a sub type and its extra values.
 */
public class Performance {
    private String subType;
    private final Map<String, String> extPramas = new HashMap<>();

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubType() {
        return subType;
    }

    public Map<String, String> getExtPramas() {
        return extPramas;
    }

    @Override
    public String toString() {
        return "Performance{subType=" + subType + ", ext=" + extPramas + "}";
    }
}
