// Stand-in for the ride-code SDK's module-version model (outside code): one module version as the
// hot-update server lists it (or as the SDK reports a local one).
package com.torderix.sdk.core.update.model.local;

import com.google.gson.annotations.SerializedName;

public class ModuleInfo {
    @SerializedName("moduleId")
    private String typeId;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;
    @SerializedName("url")
    private String url;
    @SerializedName("md5")
    private String md5;

    /** The module type id (ModuleType.getTypeId()). */
    public String getType() { return typeId; }
    public void setTypeId(String typeId) { this.typeId = typeId; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getUrl() { return url; }
    public String getMd5() { return md5; }

    @Override
    public String toString() {
        return typeId + ":" + name + "@" + version;
    }
}
