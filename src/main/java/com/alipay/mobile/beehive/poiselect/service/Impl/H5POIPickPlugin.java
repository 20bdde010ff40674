/*
 * Connects the H5 bridge action "beehiveGetPOI" to the POI selection service. onPrepare registers
 * the action, and handleEvent sends matching events to getPOI. getPOI copies the recognized keys
 * from the JSON payload into a Bundle, using a typed put for each key, and adds source info
 * through SpmUtils. It then opens either the map picker or the list picker, depending on "mode".
 * The outcome reaches the page through an H5PoiPickListener that holds the bridge context.
 */
package com.alipay.mobile.beehive.poiselect.service.Impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.poiselect.api.OnMapPoiSelectedListener;
import com.alipay.mobile.beehive.poiselect.service.PoiSelectService;
import com.alipay.mobile.beehive.util.SpmUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.util.Iterator;
import java.util.Map;

public class H5POIPickPlugin extends H5SimplePlugin {
    public static final String GET_POI = "beehiveGetPOI";
    public static final String TAG = "H5POIPickPlugin";

    public H5POIPickPlugin() {
    }

    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Registers the action so that events carrying it are routed to handleEvent.
        filter.addAction("beehiveGetPOI");
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        boolean handled = false;
        String action = event.getAction();
        if ("beehiveGetPOI".equals(action)) {
            this.getPOI(event, context);
            handled = true;
        }
        // Any other action returns false, leaving the event unhandled by this plugin.
        return handled;
    }

    private void getPOI(H5Event event, final H5BridgeContext context) {
        JSONObject params = event.getParam();
        // A missing payload ends the call with INVALID_PARAM, and no picker is opened.
        if (params == null) {
            context.sendError(event, H5Event.Error.INVALID_PARAM);
        } else {
            Bundle bundle = new Bundle();
            // Only keys listed in the switch are copied; unknown keys are ignored.
            Iterator iterator = params.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry)iterator.next();
                String key = entry.getKey();

                switch(key) {
                    case "title":
                    case "searchHint":
                    case "city":
                    case "keyword":
                    case "appKey":
                    case "locatePOI":
                    case "presetPOI":
                    case "sendBtnText":
                    case "mode":
                    case "poiType":
                        bundle.putString(key, params.getString(key));
                        break;
                    case "isShowConfirmSelectBtn":
                    case "isNeedScreenShot":
                    case "needReGeocode":
                    case "showTab":
                    case "showPoiActions":
                    case "showPoiDistance":
                        // getBooleanValue yields false for an absent or null value, so an explicit
                        // null is stored as false.
                        bundle.putBoolean(key, params.getBooleanValue(key));
                        break;
                    case "longitude":
                    case "latitude":
                        // getDouble returns a boxed Double, so a null coordinate is skipped
                        // instead of being unboxed.
                        if (params.get(key) != null) {
                            bundle.putDouble(key, params.getDouble(key));
                        }
                        break;
                    case "radius":
                        // getInteger returns a boxed Integer, so an explicit null "radius" is
                        // skipped rather than unboxed here.
                        if (params.get(key) != null) {
                            bundle.putInt(key, params.getInteger(key));
                        }
                        break;
                    case "showHideLocation":
                        // Stored under the snake-case key "show_hide_location", which is the key
                        // startMapPoiSelect also defaults.
                        bundle.putBoolean("show_hide_location", params.getBooleanValue(key));
                        break;
                    case "showLocatedCity":
                        // This is the last case, so no break is needed; the value is stored as
                        // "show_located_city".
                        bundle.putBoolean("show_located_city", params.getBooleanValue(key));
                }
            }

            SpmUtils.addSourceByH5Event(event, bundle);
            // An absent "mode" means the map picker. A "mode" key with a null value makes
            // getString return null, and "default".equals(null) is false, so the list picker
            // opens.
            String mode = "default";
            if(params.containsKey("mode")) {
                mode = params.getString("mode");
            }

            // The service is looked up from the framework context on every call.
            PoiSelectService poiSelectService = (PoiSelectService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PoiSelectService.class.getName());
            OnMapPoiSelectedListener listener = new H5PoiPickListener(this, context);
            // "default" mode opens the map picker, any other mode the plain POI list
            if("default".equals(mode)) {
                poiSelectService.startMapPoiSelect(bundle, listener);
            } else {
                poiSelectService.startPoiSelect(bundle, listener);
            }

        }
    }
}
