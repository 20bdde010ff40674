// Stand-in for the AMap location SDK (com.amap.api.location, not served; a device): reports the
// system LocationManager's last known fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
