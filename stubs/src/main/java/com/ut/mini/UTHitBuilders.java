// Stand-in for the Alibaba UT analytics SDK (plain stand-in: nothing is sent): builds a custom event hit.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {

    public static class UTCustomHitBuilder {
        private final Map<String, String> mHit = new HashMap<>();

        public UTCustomHitBuilder(String eventName) {
            mHit.put("_field_arg1", eventName);
        }

        public UTCustomHitBuilder setEventPage(String page) {
            mHit.put("_field_page", page);
            return this;
        }

        public UTCustomHitBuilder setDurationOnEvent(long duration) {
            mHit.put("_field_arg3", String.valueOf(duration));
            return this;
        }

        public UTCustomHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) {
                mHit.putAll(properties);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }
}
