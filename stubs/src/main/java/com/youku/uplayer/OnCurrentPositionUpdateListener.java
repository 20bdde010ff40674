// Stand-in for the Youku player SDK: OnCurrentPositionUpdateListener.
package com.youku.uplayer;

public interface OnCurrentPositionUpdateListener {
}
