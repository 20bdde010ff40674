// Stand-in for the Alibaba AppMonitor SDK (plain stand-in: nothing is sent): the measure values of one commit.
package com.alibaba.mtl.appmonitor.model;

import java.util.HashMap;
import java.util.Map;

public class MeasureValueSet {
    private final Map<String, Double> mValues = new HashMap<>();

    public static MeasureValueSet create() {
        return new MeasureValueSet();
    }

    public MeasureValueSet setValue(String name, Double value) {
        mValues.put(name, value);
        return this;
    }
}
