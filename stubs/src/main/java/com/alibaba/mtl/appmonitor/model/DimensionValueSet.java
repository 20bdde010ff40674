// Stand-in for the Alibaba AppMonitor SDK (plain stand-in: nothing is sent): the dimension values of one commit.
package com.alibaba.mtl.appmonitor.model;

import java.util.HashMap;
import java.util.Map;

public class DimensionValueSet {
    private final Map<String, String> mValues = new HashMap<>();

    public static DimensionValueSet create() {
        return new DimensionValueSet();
    }

    public DimensionValueSet setMap(Map<String, String> values) {
        if (values != null) {
            mValues.putAll(values);
        }
        return this;
    }
}
