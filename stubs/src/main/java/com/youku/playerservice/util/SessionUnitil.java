// Stand-in for the Youku player SDK: SessionUnitil.
package com.youku.playerservice.util;

import android.content.Context;

public class SessionUnitil {

    public static String playEvent_session;

    public static String creatSession(Context p0) {
        return null;
    }
}
