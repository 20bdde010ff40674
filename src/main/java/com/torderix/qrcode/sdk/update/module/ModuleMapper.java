/*
 * Converts locally installed module records and the core VersionPojo into ModuleInfo entries, and
 * serialises a per-type map of them into a JSON array of local versions. Every converter returns
 * null for null or empty input rather than an empty result.
 */
package com.torderix.qrcode.sdk.update.module;

import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.update.api.ModuleType;
import com.torderix.update.model.local.LocalModulePojo;
import com.torderix.sdk.core.update.model.local.ModuleInfo;
import com.torderix.update.version.VersionPojo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModuleMapper {
    /**
     * Only the version is copied; type id, code, name, URL and md5 stay unset.
     */
    public static ModuleInfo toModuleInfo(LocalModulePojo moduleInstall) {
        if (ObjectUtils.isNull(moduleInstall)) {
            return null;
        }
        ModuleInfo module = new ModuleInfo();
        module.setVersion(moduleInstall.getVersion());
        return module;
    }

    /**
     * Type id and code come from ModuleType.CORE, not from the VersionPojo; only the version is
     * taken from it.
     */
    public static ModuleInfo coreToModuleInfo(VersionPojo versionPojo) {
        if (ObjectUtils.isNull(versionPojo)) {
            return null;
        }
        ModuleInfo module = new ModuleInfo();
        module.setTypeId(ModuleType.CORE.getTypeId());
        module.setCode(ModuleType.CORE.getCode());
        module.setVersion(versionPojo.getVersion());
        return module;
    }

    /**
     * Builds one object per key. For example, H5 with versions 1.0 and 1.1 becomes
     * {"localVersions":["1.0","1.1"],"name":H5 code,"moduleId":H5 type id}. Null entries are
     * skipped, and a null or empty list gives an empty localVersions array. Array order follows
     * the map's key iteration.
     */
    public static String toJson(Map<ModuleType, List<ModuleInfo>> map) {
        if (ObjectUtils.isNull(map) || map.isEmpty()) {
            return null;
        }
        Set<ModuleType> keyList = map.keySet();
        JSONArray jsonArray = new JSONArray();
        for (ModuleType key : keyList) {
            JSONObject jsonObject = new JSONObject();
            List<ModuleInfo> moduleList = map.get(key);

            JSONArray json = new JSONArray();
            if (ObjectUtils.isNotEmpty(moduleList)) {
                for (int i = 0; i < moduleList.size(); i++) {
                    ModuleInfo module = moduleList.get(i);
                    if (ObjectUtils.isNotNull(module)) {
                        json.put(module.getVersion());
                    }
                }
            }
            try {
                jsonObject.put("localVersions", json);
                jsonObject.put("name", key.getCode());
                jsonObject.put("moduleId", key.getTypeId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    public static List<ModuleInfo> toModuleInfoList(List<LocalModulePojo> moduleInstallList) {
        // Null items are kept as null entries, because toModuleInfo maps null to null.
        if (!ObjectUtils.isNotEmpty(moduleInstallList)) {
            return null;
        }
        List<ModuleInfo> moduleList = new ArrayList<>();
        for (LocalModulePojo moduleInstall : moduleInstallList) {
            ModuleInfo module = toModuleInfo(moduleInstall);
            moduleList.add(module);
        }
        return moduleList;
    }
}
