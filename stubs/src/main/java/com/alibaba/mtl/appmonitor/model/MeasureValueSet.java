// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MeasureValueSet.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValueSet {

    public static MeasureValueSet create() {
        return null;
    }

    public com.youku.U.ZzHole1212 setValue(String p0, Double p1) {
        return null;
    }
}
