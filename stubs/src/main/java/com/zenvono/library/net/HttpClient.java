// Stand-in for the Shanghai ride-code SDK's station-list client (com.zenvono.library.net): a GET
// of the station list; the answer's JSONObject (null on failure) goes to the handler as msg.obj.
package com.zenvono.library.net;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** Runs on the caller's (worker) thread. */
    public void requestStationList(Context context, String url, Handler handler) {
        JSONObject result = null;
        try {
            result = new JSONObject(com.zenvono.library.http.HttpClient.request(url, null));
        } catch (Exception ignored) {
        }
        handler.obtainMessage(0, result).sendToTarget();
    }
}
