// Stand-in for the Youku player SDK: OnPreparedListener.
package com.youku.uplayer;

public interface OnPreparedListener {
}
