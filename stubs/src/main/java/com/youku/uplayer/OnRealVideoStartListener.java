// Stand-in for the Youku uplayer SDK (the native engine's side, a device): OnRealVideoStartListener.
package com.youku.uplayer;

public interface OnRealVideoStartListener {

    void onRealVideoStart();
}
