// Stand-in for the Youku uplayer SDK (the native engine's side, a device): OnPreparedListener.
package com.youku.uplayer;

public interface OnPreparedListener {

    void onPrepared(MediaPlayerProxy player);
}
