/*
 * Builds one log record whose fields Gson serializes under the annotated names. The five-argument
 * constructor fills the fields, stamps the current time in epoch milliseconds and stores the
 * device info as a JSON string.
 */
package com.torderix.qrcode.core.update.api.log;

import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.qrcode.model.DeviceInfo;
import com.torderix.qrcode.support.JsonUtils;
import com.google.gson.annotations.SerializedName;

public class LogEntry {

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "level")
    private String level; // 日志级别

    @SerializedName(value = "moduleId")
    private String moduleId; // module的id、错误类型、异常等涉及到的模块id

    @SerializedName(value = "userId")
    private String userId; // 用户唯一标识

    @SerializedName(value = "clientInfo")
    private String clientInfo; // 客户信息字段

    @SerializedName(value = "otherData")
    private String otherData; // 其余的信息

    @SerializedName(value = "time")
    private long time;

    private static DeviceInfo deviceInfo;

    public LogEntry() {
        // The preference store is read only while the shared static is null, so every later entry
        // reuses the first non-null device info.
        if (deviceInfo == null) {
            deviceInfo = PreferenceStore.getDeviceInfo();
        }
    }

    public LogEntry(String type, String level, String moduleId, String userId, String otherData) {
        this();
        this.type = type;
        this.level = level;
        this.moduleId = moduleId;
        this.userId = userId;
        this.clientInfo = JsonUtils.toJson(deviceInfo);
        this.otherData = otherData;
        this.time = System.currentTimeMillis();
    }
}
