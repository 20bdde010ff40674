// Stand-in for the Youku uplayer SDK: OnTimeOutListener.
package com.youku.uplayer;

public interface OnTimeOutListener {
    void onTimeOut();
}
