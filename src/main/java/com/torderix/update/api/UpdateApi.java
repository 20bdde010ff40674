/*
 * Static helpers that send hot-update requests through a shared Volley request queue and deliver
 * parsed responses to the caller's listeners. Every request goes through execute, which builds a
 * CheckedRequest for the response class and adds it to the client obtained for the SDK's
 * application context. One call asks the server for the module list, and the other uploads monitor
 * log entries.
 */
package com.torderix.update.api;

import android.content.Context;

import com.torderix.a.a.cache.AuthSdk;
import com.android.volley.Response;
import com.android.volley.Request;
import com.torderix.net.request.RequestHeaders;
import com.torderix.net.request2.CheckedRequest;
import com.torderix.net.request2.ClientHolder;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.core.update.api.log.LogEntry;
import com.torderix.qrcode.sdk.update.module.ModuleMapper;
import com.torderix.sdk.core.update.model.local.ModuleInfo;
import com.torderix.update.model.response.BaseResponse;
import com.torderix.update.model.response.DataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取hotfix信息的api
 */

public class UpdateApi extends RequestHeaders {

    private static Context getContext() {
        return AuthSdk.getContext();
    }

    /**
     * Wraps the single entry in a one-element list, so the server always receives a JSON array.
     */
    public static void uploadMonitorLog(LogEntry entry, Response.Listener<BaseResponse> successListener, Response.ErrorListener errorListener) {
        ArrayList<LogEntry> list = new ArrayList<>();
        list.add(entry);
        uploadMonitorLogs(list, successListener, errorListener);
    }

    /**
     * The request is only queued here; the success or error listener is called later with an
     * instance of clazz or with the failure.
     */
    public static <R> void execute(String url, Class<R> clazz, Map<String, String> params, String requestBody, final Response.Listener<R> success, final Response.ErrorListener error) {
        Request request = CheckedRequest.create(url, clazz, params, requestBody, success, error, false, null);
        ClientHolder.getInstance().getClient(getContext().getApplicationContext()).add(request);
    }

    /**
     * The module map is serialised to JSON and placed under "moduleList". The same params map is
     * then both passed as parameters and serialised again as the JSON body.
     */
    public static void requestModuleList(String deviceId, String appVersion, Map<ModuleType, List<ModuleInfo>> map, Response.Listener<DataResponse> successListener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("clientInfo", deviceId);
        params.put("appVersion", appVersion);
        params.put("moduleList", ModuleMapper.toJson(map));
        execute(UpdateUrls.updateUrl, DataResponse.class, params, JsonUtils.toJson(params), successListener, errorListener);
    }

    public static void uploadMonitorLogs(ArrayList<LogEntry> entries, Response.Listener<BaseResponse> successListener, Response.ErrorListener errorListener) {
        // No parameters are sent; the body is the JSON array of entries.
        execute(UpdateUrls.monitorUrl, BaseResponse.class, null, JsonUtils.toJson(entries), successListener, errorListener);
    }
}
