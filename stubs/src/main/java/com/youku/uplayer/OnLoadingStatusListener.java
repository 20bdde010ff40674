// Stand-in for the Youku uplayer SDK (the native engine's side, a device): OnLoadingStatusListener.
package com.youku.uplayer;

public interface OnLoadingStatusListener {

    void onEndLoading(Object obj);

    void onStartLoading();
}
