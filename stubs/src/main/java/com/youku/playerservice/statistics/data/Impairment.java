// Stand-in for the Youku player SDK: Impairment.
package com.youku.playerservice.statistics.data;

public class Impairment {

    public long playLoadingStartTime;

    public int loadingPosition;

    public double impairmentInterval;

    public long playLoadingEndTime;

    public double getImpairmentDuration() {
        return null;
    }

    public com.youku.U.ZzHole324 reset() {
        return null;
    }
}
