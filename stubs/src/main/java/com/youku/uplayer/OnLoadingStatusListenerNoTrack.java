// Stand-in for the Youku player SDK: OnLoadingStatusListenerNoTrack.
package com.youku.uplayer;

public interface OnLoadingStatusListenerNoTrack {
}
