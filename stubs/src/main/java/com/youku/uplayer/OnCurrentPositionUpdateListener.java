// Stand-in for the Youku uplayer SDK (the native engine's side, a device): OnCurrentPositionUpdateListener.
package com.youku.uplayer;

public interface OnCurrentPositionUpdateListener {

    void onCurrentPositionUpdate(int currentPosition, int buffer);
}
