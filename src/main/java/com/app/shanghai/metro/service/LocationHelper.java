/*
 * Fetches one device location through the location client and hands it to a LocationCallback,
 * reusing a recent result when there is one. lastLocation and lastLocationTime are static, so
 * every LocationHelper shares the cache. requestLocation either answers at once from the cache or
 * configures and starts a single high-accuracy fix. The listener then stores a successful fix,
 * passes it (or null on a non-zero error code) to the callback, and stops the client.
 */
package com.app.shanghai.metro.service;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {

    //定位对象
    public AMapLocationClient locationClient = null;

    public AMapLocationClientOption locationOption = null;

    private LocationCallback callback;

    private static AMapLocation lastLocation;
    private static long lastLocationTime;

    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is dropped without calling back, so the callback does not fire for
            // that update.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    lastLocation = aMapLocation;
                    lastLocationTime = System.currentTimeMillis();
                    //可在其中解析amapLocation获取相应内容。
                    if (callback != null) {
                        // The cache is updated even when no callback is set, but the client is
                        // only stopped when a callback exists.
                        callback.onLocated(aMapLocation);
                        locationClient.stopLocation();
                    }
                } else {
                    //定位失败:
                    //errCode等于0代表定位成功，其他的为定位失败
                    if (callback != null) {
                        callback.onLocated(null);
                        locationClient.stopLocation();
                    }
                }
            }
        }
    };

    /**
     * 获取定位信息
     */
    public void requestLocation(Context context, LocationCallback callback) {
        this.callback = callback;
        // Example: a fix stored at t=0 answers a request at t=15 s directly. At t=25 s the 20 000
        // ms window has passed, so a new fix is started. Before any fix, lastLocation is null, so
        // the request goes to the client.
        if (System.currentTimeMillis() - lastLocationTime < 20 * 1000 && lastLocation != null) {
            callback.onLocated(lastLocation);
        } else {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(context);
            }
            locationClient.setLocationListener(locationListener);
            // A new option object is built on each uncached request, so the settings are reapplied
            // every time, including to a client that already existed.
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //单次定位
            locationOption.setOnceLocation(true);
            locationOption.setInterval(10000);
            locationOption.setNeedAddress(true);

            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }


    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            // After onDestroy the client is set to null, so a later requestLocation creates a new
            // client.
            locationClient.onDestroy();
            locationClient = null;

        }
    }

    public interface LocationCallback {
        void onLocated(AMapLocation aMapLocation);
    }

}
