// Stand-in for the Youku player SDK: DeviceInfo.
package com.youku.uplayer;

public class DeviceInfo {

    public String getKey() {
        return null;
    }
}
