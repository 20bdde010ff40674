// Stand-in for the Youku player SDK: the play session id of the statistics.
package com.youku.playerservice.util;

import android.content.Context;

import java.util.UUID;

public class SessionUnitil {
    public static String playEvent_session;

    /** A new session id for each play. */
    public static String creatSession(Context context) {
        return UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis();
    }
}
