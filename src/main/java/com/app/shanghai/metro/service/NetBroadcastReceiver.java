package com.app.shanghai.metro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.app.shanghai.metro.EventModels;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches connectivity changes and posts the current network type as an IndexEvent (position 0
 * means offline), which BaseActivity.netStatusChange turns into mNetStatus and onNetChange.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(new EventModels.IndexEvent(NetworkUtils.getNetworkType(context)));
        }
    }
}
