// Stand-in for the interconnection ride-code SDK (com.obneto.iafc.intercon, not served): the
// SDK's start: the server choice (PRODUCE or TEST) and the access token request.
package com.obneto.iafc.intercon;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiClient2;
import app.session.SessionStore;

import com.obneto.iafc.intercon.Model.RequestResultModel;

public class Comm {

    public static final int PRODUCE = 1;
    public static final int TEST = 2;

    /** Keeps the context, picks the production server unless one was chosen, asks for a token. */
    public static RequestResultModel initSDK(Context context, String appId, String userId, int version) {
        ApiClient2.appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(SessionStore.getHttpUrl(context))) {
            SessionStore.setHttpUrl(context, String.valueOf(PRODUCE));
        }
        return ApiClient2.requestAccessToken(context, appId, userId);
    }

    /** Ends the session: the access token is dropped. */
    public static void unInitSDK(Context context) {
        SessionStore.setAccessToken(context, "");
    }
}
