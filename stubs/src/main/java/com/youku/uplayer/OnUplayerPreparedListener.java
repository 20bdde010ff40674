// Stand-in for the Youku uplayer SDK: OnUplayerPreparedListener.
package com.youku.uplayer;

public interface OnUplayerPreparedListener {
    void OnUplayerPrepared();
}
