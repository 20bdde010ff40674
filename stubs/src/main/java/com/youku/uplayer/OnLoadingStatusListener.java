// Stand-in for the Youku player SDK: OnLoadingStatusListener.
package com.youku.uplayer;

public interface OnLoadingStatusListener {
}
