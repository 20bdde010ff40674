package com.alipay.mobile.beehive.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the beehive network watcher: listeners hear each change of the network's kind
 * (from the connectivity broadcast), with the kind before and after.
 */
public class NetworkUtil {
    /** The network's kind, from none to Wi-Fi. */
    public enum Network {
        NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE_FAST, NETWORK_MOBILE_MIDDLE, NETWORK_MOBILE_SLOW
    }

    /** Told of each change of the network's kind. */
    public interface NetworkListener {
        void onNetworkChanged(Network oldNetwork, Network newNetwork);
    }

    private static NetworkUtil sInstance;
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private Network current;

    private NetworkUtil(final Context context) {
        current = kind(context);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Network before = current;
                current = kind(c);
                if (before != current) {
                    for (NetworkListener listener : listeners) {
                        listener.onNetworkChanged(before, current);
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized NetworkUtil getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkUtil(LauncherApplicationAgent.getInstance().getApplicationContext());
        }
        return sInstance;
    }

    static Network kind(Context context) {
        switch (NetworkUtils.getNetworkType(context)) {
            case NetworkUtils.NETWORK_TYPE_WIFI:
                return Network.NETWORK_WIFI;
            case NetworkUtils.NETWORK_TYPE_4G:
                return Network.NETWORK_MOBILE_FAST;
            case NetworkUtils.NETWORK_TYPE_3G:
                return Network.NETWORK_MOBILE_MIDDLE;
            case NetworkUtils.NETWORK_TYPE_2G:
                return Network.NETWORK_MOBILE_SLOW;
            default:
                return Network.NETWORK_NONE;
        }
    }

    public void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }
}
