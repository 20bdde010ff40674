// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): DimensionSet.
package com.alibaba.mtl.appmonitor.model;

import java.util.Set;

public class DimensionSet {

    public static com.youku.U.ZzHole1208 create(Set<String> p0) {
        return null;
    }
}
