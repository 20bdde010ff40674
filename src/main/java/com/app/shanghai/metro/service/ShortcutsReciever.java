/*
 * A broadcast receiver whose onReceive body is empty, so every broadcast delivered to it is
 * ignored.
 */
package com.app.shanghai.metro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShortcutsReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
