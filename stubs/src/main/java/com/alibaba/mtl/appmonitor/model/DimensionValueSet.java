// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): DimensionValueSet.
package com.alibaba.mtl.appmonitor.model;

import java.util.Map;

public class DimensionValueSet {

    public static DimensionValueSet create() {
        return null;
    }

    public com.youku.U.ZzHole1210 setMap(Map<String,String> p0) {
        return null;
    }
}
