/* Stand-in for the multimedia module's material (sticker) manager: a material is a folder under
 * the app's files ("materials/<id>") whose config.json may give its "type" (1: video). */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.material;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.material.APMaterialInfo;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.AppUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MaterialManager {
    private static final MaterialManager INSTANCE = new MaterialManager();
    private final Ability ability = new Ability();

    public static MaterialManager get() {
        return INSTANCE;
    }

    public Ability getAbility() {
        return ability;
    }

    public APMaterialInfo getMaterialInfo(String materialId) {
        APMaterialInfo info = new APMaterialInfo();
        info.materialId = materialId;
        File folder = new File(new File(AppUtils.getApplicationContext().getFilesDir(), "materials"), materialId);
        info.materialPath = folder.getAbsolutePath();
        File config = new File(folder, "config.json");
        if (config.isFile()) {
            try {
                JSONObject json = JSON.parseObject(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
                info.type = json.getIntValue("type");
            } catch (Exception e) {
                info.type = 0;
            }
        }
        return info;
    }

    /** What this device can do with materials: the Falcon filters are built in. */
    public static class Ability {
        public boolean falconSwitch = true;
    }
}
