// Stand-in for the AMap location SDK (com.amap.api.location, not served; a device): reports the
// system LocationManager's last known fix, else waits for its next one, named after the nearest
// place of the AMap search stand-ins' place list (POI name, address, city and its codes).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = lastFix();
            // no fix yet: like a device, wait for the system's next one
            if (fix.getErrorCode() != AMapLocation.LOCATION_SUCCESS && awaitFix()) {
                return;
            }
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(fix);
            }
            if (started && !option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            } else {
                started = false;
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public void unRegisterLocationListener(AMapLocationListener listener) { if (this.listener == listener) this.listener = null; }
    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public boolean isStarted() { return started; }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
        try {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fixListener);
        } catch (RuntimeException ignored) {
        }
    }

    private final android.location.LocationListener fixListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
            handler.post(locate);
        }
    };

    /** Asks every provider of the system for its next fix; false when the app may not. */
    private boolean awaitFix() {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getAllProviders()) {
                lm.requestLocationUpdates(provider, 0L, 0f, fixListener, Looper.getMainLooper());
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The newest last-known fix of any provider, or a failed location. */
    AMapLocation lastFix() {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException | NullPointerException ignored) {
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation("amap");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return failed;
        }
        AMapLocation fix = new AMapLocation(best);
        LatLonPoint at = new LatLonPoint(best.getLatitude(), best.getLongitude());
        PlaceBook.Place nearest = null;
        for (PlaceBook.Place place : PlaceBook.all()) {
            if (nearest == null || place.distanceFrom(at) < nearest.distanceFrom(at)) {
                nearest = place;
            }
        }
        if (nearest != null) {
            fix.setPoiName(nearest.name);
            fix.setAddress(nearest.address);
            fix.setCity(PlaceBook.city);
            fix.setCityCode(PlaceBook.cityCode);
            fix.setAdCode(PlaceBook.adCode);
        }
        return fix;
    }
}
