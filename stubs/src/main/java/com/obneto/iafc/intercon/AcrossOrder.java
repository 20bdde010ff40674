// Stand-in for the interconnection ride-code SDK (com.obneto.iafc.intercon, not served): the
// gate passage orders of a user, a page at a time.
package com.obneto.iafc.intercon;

import android.content.Context;

import app.api.ApiClient2;
import app.session.SessionStore;

import com.obneto.iafc.intercon.Model.RequestResultModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AcrossOrder {

    // The bill screens hand on the city code, the platform's user id, the page size and the page.
    public static RequestResultModel getAcrossOrderList(Context context, String cityCode, String targetUserID, int size, int index) {
        JSONObject params = new JSONObject();
        try {
            params.put("targetOrgID", SessionStore.getTargetOrgId(context));
            params.put("targetUserID", targetUserID);
            params.put("size", String.valueOf(size));
            params.put("index", String.valueOf(index));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ApiClient2.postJson(context, "cics/sdk/get/across/order/list", params);
    }
}
