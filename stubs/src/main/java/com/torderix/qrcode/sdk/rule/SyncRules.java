// Stand-in for the ride-code SDK's rule-sync switch (outside code): whether code rules are synced
// from the server; on unless the host turns it off.
package com.torderix.qrcode.sdk.rule;

public final class SyncRules {
    private static volatile boolean enabled = true;

    private SyncRules() {
    }

    public static Boolean get() {
        return enabled;
    }

    public static void set(boolean on) {
        enabled = on;
    }
}
