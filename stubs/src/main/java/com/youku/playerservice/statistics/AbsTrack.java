// Stand-in for the Youku player SDK: the base of a play's statistics track.
package com.youku.playerservice.statistics;

public abstract class AbsTrack {
    public abstract PlayTimeTrack getPlayTimeTrack();
}
