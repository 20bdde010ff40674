// Stand-in for the Youku player SDK: tells its listener when the screen goes on or off or the user
// unlocks it.
package com.youku.playerservice.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenListener {
    private final Context mContext;
    private final ScreenReceiver mReceiver = new ScreenReceiver(this);
    ScreenStateListener mScreenStateListener;

    public ScreenListener(Context context) {
        mContext = context;
    }

    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mReceiver, filter);
    }

    public void unregisterListener() {
        mContext.unregisterReceiver(mReceiver);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
