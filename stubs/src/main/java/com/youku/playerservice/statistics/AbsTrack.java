// Stand-in for the Youku player SDK: AbsTrack.
package com.youku.playerservice.statistics;

public class AbsTrack {
}
