// Stand-in for the Youku player SDK: Impairment.
package com.youku.playerservice.statistics.data;

public class Impairment {

    public long playLoadingStartTime;

    public long loadingPosition;

    public double impairmentInterval;

    public long playLoadingEndTime;

    public double getImpairmentDuration() {
        return 0d;
    }

    public void reset() {
    }
}
