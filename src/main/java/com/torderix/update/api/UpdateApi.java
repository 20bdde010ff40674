package com.torderix.update.api;

import android.content.Context;

import com.torderix.a.a.cache.AuthSdk;
import com.torderix.net.request.Callbacks;
import com.torderix.net.request.NetworkRequest;
import com.torderix.net.request.RequestHeaders;
import com.torderix.net.request2.CheckedRequest;
import com.torderix.net.request2.ClientHolder;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.core.update.api.log.LogEntry;
import com.torderix.qrcode.sdk.update.module.ModuleMapper;
import com.torderix.update.model.local.VersionPojo;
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

    public static void requestUpdate(LogEntry entry, Callbacks.SuccessListener<BaseResponse> successListener, Callbacks.ErrorListener errorListener) {
        ArrayList<LogEntry> list = new ArrayList<>();
        list.add(entry);
        requestUpdateList(list, successListener, errorListener);
    }

    public static <R> void execute(String url, Class<R> clazz, Map<String, String> params, String requestBody, final Callbacks.SuccessListener<R> success, final Callbacks.ErrorListener error) {
        NetworkRequest request = CheckedRequest.create(url, clazz, params, requestBody, success, error, false, null);
        ClientHolder.getInstance().getClient(getContext().getApplicationContext()).enqueue(request);
    }

    public static void requestModuleList(String deviceId, String appVersion, Map<ModuleType, List<VersionPojo>> map, Callbacks.SuccessListener<DataResponse> successListener, Callbacks.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("clientInfo", deviceId);
        params.put("appVersion", appVersion);
        params.put("moduleList", ModuleMapper.toJson(map));
        execute(UpdateUrls.updateUrl, DataResponse.class, params, JsonUtils.toJson(params), successListener, errorListener);
    }

    public static void requestUpdateList(ArrayList<LogEntry> entries, Callbacks.SuccessListener<BaseResponse> successListener, Callbacks.ErrorListener errorListener) {
        execute(UpdateUrls.monitorUrl, BaseResponse.class, null, JsonUtils.toJson(entries), successListener, errorListener);
    }
}
