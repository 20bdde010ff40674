// Stand-in for the ride-code SDK's rule-sync switch (outside code): whether code rules are synced
// from the server; on.
package com.torderix.qrcode.sdk.rule;

public final class SyncRules {
    private static final boolean ENABLED = true;

    private SyncRules() {
    }

    public static Boolean get() {
        return ENABLED;
    }
}
