/*
 * Keeps one process-wide registry of H5 player wrappers, keyed by strings the caller chooses.
 * createView returns the wrapper already registered under a key, or builds and registers a new
 * one. destroyView unregisters a wrapper and stops its playback, and handleBackPressed takes every
 * full-screen player out of full screen. The private constructor runs once through getInstance and
 * installs the log, UPS log and config proxies used by the player libraries.
 */
package com.alipay.mobile.beehive.video.h5;

import android.content.Context;

import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.youku.player.util.LogProxy;
import com.youku.player.util.OrangeConfigProxy;
import com.youku.upsplayer.util.UpsLogProxy;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class H5BeePlayerFactory {
    /**
     * Declared volatile so that a thread which sees a non-null instance also sees the fully built
     * object, including its map and installed proxies.
     */
    private static volatile H5BeePlayerFactory instance = null;

    public static H5BeePlayerFactory getInstance() {
        if (instance == null) {
            synchronized (H5BeePlayerFactory.class) {
                if (instance == null) {
                    instance = new H5BeePlayerFactory();
                }
            }
        }
        return instance;
    }


    /**
     * For a key that is already registered, the context, viewId and listener arguments are
     * ignored, and the earlier wrapper is returned unchanged.
     */
    public H5PlayerViewWrapper createView(Context context, String key, String viewId, H5PlayerViewWrapper.IEventListener listener) {
        H5PlayerViewWrapper player;
        if (mPlayerList.containsKey(key)) {
            player = mPlayerList.get(key);
        } else {
            player = new H5PlayerViewWrapper(context, viewId);
            player.setEventListener(listener);
            mPlayerList.put(key, player);
            LogUtils.d(TAG, "createView, viewId=" + key + ", current List size=" + mPlayerList.size());
        }

        return player;
    }


    /**
     * The entry is removed before destroyPlay runs, so it leaves the map even if destroy fails. An
     * unknown key only logs the current size.
     */
    public void destroyView(String key) {
        if (mPlayerList.containsKey(key)) {
            H5PlayerViewWrapper player = mPlayerList.get(key);
            mPlayerList.remove(key);
            if (player != null) {
                player.destroyPlay();
            }
        }
        LogUtils.d(TAG, "destroyView, key=" + key + ", current List size=" + mPlayerList.size());
    }

    /**
     * Visits every registered player instead of stopping at the first match, so two full-screen
     * players both exit. Returns true when at least one exited, and the plugin uses that as its
     * event result.
     */
    public boolean handleBackPressed() {
        boolean result = false;
        // keySet() is called through AbstractMap so the call does not bind to ConcurrentHashMap.KeySetView
        Iterator<String> iterator = ((AbstractMap<String, H5PlayerViewWrapper>) mPlayerList).keySet().iterator();
        String keyIter;
        while (iterator.hasNext()) {
            keyIter = iterator.next();
            H5PlayerViewWrapper player = mPlayerList.get(keyIter);
            if (player != null && player.isFullScreen()) {
                LogUtils.d(TAG, "player, key=" + keyIter + " is fullscreen");
                player.exitFullScreen();
                result = true;
            }
        }

        return result;
    }

    private ConcurrentHashMap<String, H5PlayerViewWrapper> mPlayerList;

    private H5BeePlayerFactory() {
        mPlayerList = new ConcurrentHashMap<>();

        LogProxy.getInstance().setProxy(new YoukuLogProxy());
        UpsLogProxy.getInstance().setProxy(new YoukuUpsLogProxy());
        OrangeConfigProxy.getInstance().setProxy(new YoukuOrangeProxy());
    }

    private static final String TAG = "H5BeePlayerFactory";
}
