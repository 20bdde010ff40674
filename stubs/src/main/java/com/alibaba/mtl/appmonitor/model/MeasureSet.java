// Stand-in for the Alibaba AppMonitor SDK (plain stand-in: nothing is sent): the measure names of a monitor point.
package com.alibaba.mtl.appmonitor.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class MeasureSet {
    private final Set<String> mNames = new LinkedHashSet<>();

    public static MeasureSet create(Set<String> names) {
        MeasureSet set = new MeasureSet();
        if (names != null) {
            set.mNames.addAll(names);
        }
        return set;
    }
}
