/*
 * Uploads a monitoring log entry through UpdateApi, tagged with the user id held in
 * PreferenceStore.
 */
package com.torderix.update.monitor;

import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.update.api.UpdateApi;
import com.torderix.qrcode.core.update.api.log.LogEntry;
import com.torderix.update.model.response.BaseResponse;

public class MonitorEmitter {
    private static void onSuccess(BaseResponse baseResponse){

    }

    private static void onFailure(VolleyError baseException){

    }
    public static void send(String logType, String logTag,
                            @NonNull String logContent,
                            @NonNull String className){
        String userId = PreferenceStore.getStoredString();
        // Without a stored user id nothing is uploaded; the skip is only written to the debug log.
        if (ObjectUtils.isEmpty(userId)){
            SdkUtils.logDebug("{MonitorEmitter--send} interrupt,userId is null");
            return;
        }
        // The entry carries type, tag, content, user id and class name; the reply and any Volley
        // error go to the private handlers above.
        UpdateApi.uploadMonitorLog(new LogEntry(logType, logTag, logContent, userId, className), b -> onSuccess(b), u->onFailure(u));
    }
}
