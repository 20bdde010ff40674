// Stand-in for the Youku player SDK: OnNetworkSpeedPerMinute.
package com.youku.uplayer;

public interface OnNetworkSpeedPerMinute {
}
