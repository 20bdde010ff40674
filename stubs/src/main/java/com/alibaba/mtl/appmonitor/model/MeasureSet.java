// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MeasureSet.
package com.alibaba.mtl.appmonitor.model;

import java.util.Set;

public class MeasureSet {

    public static com.youku.U.ZzHole1207 create(Set<String> p0) {
        return null;
    }
}
