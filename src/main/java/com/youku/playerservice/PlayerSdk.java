/*
 * A lazily created singleton that hands the application and its callback to UTAnalytics and builds
 * players. The two createPlayer overloads build the same kind of config from fixed values, device
 * data and a new user-info callable. They differ only in how the player is attached to its display
 * view.
 */
package com.youku.playerservice;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.SurfaceView;
import android.view.TextureView;

import com.alibaba.analytics.utils.DeviceUtil;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.youku.playerservice.util.concurrent.Callable;

public class PlayerSdk {

    private static PlayerSdk sPlayerSdkInstance;

    private PlayerSdk() {

    }

    /**
     * Checks for null before and after taking the class lock, so that only the caller that finds
     * the field still empty inside the synchronized block constructs the instance.
     */
    public static PlayerSdk getInstance() {
        if (null == sPlayerSdkInstance) {
            synchronized (PlayerSdk.class) {
                if (null == sPlayerSdkInstance) {
                    sPlayerSdkInstance = new PlayerSdk();
                }
            }
        }
        return sPlayerSdkInstance;
    }

    public void init(Application context, IUTApplication iutApplication) {
        UTAnalytics.getInstance().setAppApplicationInstance(context, iutApplication);
    }

    /**
     * Builds a new config on every call, with platform id 10001, literal pid, version and
     * user-agent strings, the "_mac" entry of the device info map and the OS release. The player
     * then gets the texture view's surface listener.
     */
    public Player createPlayer(Context context, TextureView textureView) {
        PlayerConfig playerConfig = new PlayerConfig()
                .setPlatformId(10001)
                .setPid("YOUR_PID")
                .setVerName("ddd")
                .setUserAgent("ddfdf")
                .setMacAddress(DeviceUtil.getDeviceInfo(context).get("_mac"))
                .setOsVersion(Build.VERSION.RELEASE)
                .setDynamicProperties(getUserInfoCallable());
        Player player = new BasePlayerImpl(context, playerConfig);
        player.setSurfaceTextureListener(textureView);
        return player;
    }

    public Player createPlayer(Context context, SurfaceView surfaceView) {
        PlayerConfig playerConfig = new PlayerConfig()
                .setPlatformId(10001)
                .setPid("YOUR_PID")
                .setVerName("ddd")
                .setUserAgent("ddfdf")
                .setMacAddress(DeviceUtil.getDeviceInfo(context).get("_mac"))
                .setOsVersion(Build.VERSION.RELEASE)
                .setDynamicProperties(getUserInfoCallable());
        Player player = new BasePlayerImpl(context, playerConfig);
        player.addSurfaceCallback(surfaceView);
        return player;
    }

    /**
     * Returns a new KeyLookupCallable on each call, so each config built here gets its own
     * instance.
     */
    public static Callable<String> getUserInfoCallable() {
        return new KeyLookupCallable();
    }

}
