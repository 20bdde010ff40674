// Stand-in for the Alibaba UT analytics SDK (plain stand-in: nothing is sent): a tracker; sent hits are dropped.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTTracker {
    private final Map<String, String> mGlobalProperties = new HashMap<>();

    public void send(Map<String, String> hit) {
    }

    public String getGlobalProperty(String key) {
        return mGlobalProperties.get(key);
    }
}
