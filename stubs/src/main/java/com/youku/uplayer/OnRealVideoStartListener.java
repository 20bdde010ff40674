// Stand-in for the Youku player SDK: OnRealVideoStartListener.
package com.youku.uplayer;

public interface OnRealVideoStartListener {
}
