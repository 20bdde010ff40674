// Stand-in for the Youku uplayer SDK (the native engine's side, a device): OnLoadingStatusListenerNoTrack.
package com.youku.uplayer;

public interface OnLoadingStatusListenerNoTrack {

    void onStartLoading();

    void onEndLoading();
}
