// Stand-in for the Alibaba UT analytics SDK (plain stand-in: nothing is sent): builds a hit from its raw fields.
package com.ut.mini.internal;

import java.util.HashMap;
import java.util.Map;

public class UTOriginalCustomHitBuilder {
    private final Map<String, String> mHit = new HashMap<>();

    public UTOriginalCustomHitBuilder(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> properties) {
        if (properties != null) {
            mHit.putAll(properties);
        }
        mHit.put("_field_page", page);
        mHit.put("_field_event_id", String.valueOf(eventId));
        mHit.put("_field_arg1", arg1);
        mHit.put("_field_arg2", arg2);
        mHit.put("_field_arg3", arg3);
    }

    public Map<String, String> build() {
        return new HashMap<>(mHit);
    }
}
