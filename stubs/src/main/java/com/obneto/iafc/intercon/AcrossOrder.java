// Stand-in for the interconnection ride-code SDK (com.obneto.iafc.intercon, not served): the
// gate passage orders of a user, a page at a time.
package com.obneto.iafc.intercon;

import android.content.Context;

import app.api.ApiClient2;
import app.session.SessionStore;

import com.obneto.iafc.intercon.Model.RequestResultModel;

public class AcrossOrder {

    // The bill screens hand on the city code, the platform's user id, the page size and the page.
    public static RequestResultModel getAcrossOrderList(Context context, String cityCode, String targetUserID, int size, int index) {
        return ApiClient2.listAcrossOrders(context, SessionStore.getTargetOrgId(context), targetUserID, size, index);
    }
}
