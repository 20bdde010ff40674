// Stand-in for the Alibaba AppMonitor SDK (plain stand-in: nothing is sent): the dimension names of a monitor point.
package com.alibaba.mtl.appmonitor.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class DimensionSet {
    private final Set<String> mNames = new LinkedHashSet<>();

    public static DimensionSet create(Set<String> names) {
        DimensionSet set = new DimensionSet();
        if (names != null) {
            set.mNames.addAll(names);
        }
        return set;
    }
}
