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

    public static final int PAGE_SIZE = 10;

    public static RequestResultModel getAcrossOrderList(Context context, String openID, String token, int orderStatus, int pageNum) {
        JSONObject params = new JSONObject();
        try {
            params.put("targetOrgID", SessionStore.getTargetOrgId(context));
            params.put("targetUserID", openID);
            params.put("token", token);
            params.put("orderStatus", String.valueOf(orderStatus));
            params.put("size", String.valueOf(PAGE_SIZE));
            params.put("index", String.valueOf(pageNum));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ApiClient2.postJson(context, "cics/sdk/get/across/order/list", params);
    }
}
