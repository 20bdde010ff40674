/*
 * Reports the outcome of a POI pick back to the H5 page through the bridge context captured at
 * construction. A selection sends the item's JSON, a cancel sends error 11 with a message, and
 * choosing to hide the location sends an empty JSON object.
 */
package com.alipay.mobile.beehive.poiselect.service.Impl;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.poiselect.api.OnMapPoiSelectedListener;
import com.alipay.mobile.beehive.poiselect.api.PoiItemExt;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class H5PoiPickListener extends OnMapPoiSelectedListener {
    final H5POIPickPlugin plugin;
    final H5BridgeContext context;

    H5PoiPickListener(H5POIPickPlugin plugin, H5BridgeContext context) {
        this.plugin = plugin;
        this.context = context;
    }

    public final void onPoiSelected(PoiItemExt poiItem) {
        // A null selection sends nothing to the page.
        if(poiItem != null) {
            this.context.sendBridgeResult(poiItem.toJSONObject());
        }

    }

    public final void onPoiSelectCancel() {
        this.context.sendError(11, "用户取消操作");
    }

    public final void onHideLocationSelected() {
        this.context.sendBridgeResult(new JSONObject());
    }
}
