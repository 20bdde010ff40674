// Stand-in for the Youku player SDK: OnAudioSplitProgressListener.
package com.youku.uplayer;

public interface OnAudioSplitProgressListener {
}
