package com.alipay.mobile.beehive.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Stand-in for the beehive components' service: it keeps the place-screen extensions the POI
 * service hands in (none until then; the screen then leaves those actions out); the permission
 * page is the app's page in the system settings.
 */
public class BeehiveServiceImpl extends BeehiveService {
    private PoiExtExecutor poiExtExecutor;

    @Override
    public PoiExtExecutor getPoiExtExecutor() {
        return poiExtExecutor;
    }

    @Override
    public void setPoiExtExecutor(PoiExtExecutor executor) {
        this.poiExtExecutor = executor;
    }

    @Override
    public LocationPermissionSettingExecutor getLocationPermissionSettingExecutor() {
        return activity -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
