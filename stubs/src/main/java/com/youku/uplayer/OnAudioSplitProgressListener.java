// Stand-in for the Youku uplayer SDK (the native engine's side, a device): OnAudioSplitProgressListener.
package com.youku.uplayer;

public interface OnAudioSplitProgressListener {
}
