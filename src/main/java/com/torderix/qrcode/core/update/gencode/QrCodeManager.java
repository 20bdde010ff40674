/*
 * Loads encrypted JavaScript code-generation scripts from the newest installed GENCODE module and
 * serves them by name. One lazily created instance runs init when it is built: init sorts the
 * module list by version and passes the last entry to update. update picks an asset or file reader
 * from the module path, then decrypts and filters each .js file into a shared map. updateState
 * records the version and whether any script is loaded.
 */
package com.torderix.qrcode.core.update.gencode;

import com.torderix.sdk.core.function.Functions.TriFunction;
import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.update.api.ModuleType;
import com.torderix.qrcode.core.update.util.VersionUtils;
import com.torderix.qrcode.sdk.update.module.ModulesManager;
import com.torderix.update.model.local.LocalModulePojo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <<二维码算法容器>>
 *
 **/
public class QrCodeManager {
    /**
     * Script text keyed by file name up to its first dot; update only adds or overwrites entries,
     * so scripts from an earlier bundle stay unless a later one reuses the key.
     */
    private Map<String, String> sources = new HashMap<>();
    /**
     * Each resolver returns the file's text. The asset resolver ignores dir and reads the asset under
     * the module type's directory name; the file resolver reads file in the bundle's folder dir.
     */
    private TriFunction<ModuleType, String, String, String> assetResolver = (type, dir, file) -> ObjectUtils.readAssetFile(QrCodeManager.assetPath(type, dir, file));
    private TriFunction<ModuleType, String, String, String> fileResolver = (type, dir, file) -> SdkUtils.readFileText(QrCodeManager.joinPath(type, dir, file));

    private String version;
    /**
     * True once the map holds at least one script, whichever bundle loaded it.
     */
    private boolean isSetup;

    /**
     * 构造函数
     */
    private QrCodeManager() {
        // Because loading runs here, the first getInstance call reads the installed modules.
        this.init();
    }

    private static int compareVersion(LocalModulePojo local1, LocalModulePojo local2) {
        return VersionUtils.compareVersions(local1.getVersion(), local2.getVersion());
    }

    public static final QrCodeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Singleton class!
     */
    private static final class InstanceHolder {
        private static final QrCodeManager INSTANCE = new QrCodeManager();
    }


    private static String joinPath(ModuleType type, String dir, String file) {
        return ObjectUtils.normalize(ObjectUtils.join(dir, "/", file));
    }

    private static String assetPath(ModuleType type, String dir, String file) {
        return ObjectUtils.normalize(ObjectUtils.join(type.getDirName(), "/", file));
    }

    private void loadScripts(LocalModulePojo localModule, TriFunction<ModuleType, String, String, String> moduleFunction) {
        String dir = localModule.getModuleType().getDirName();
        // File names always come from the asset listing of the type's directory, even when the
        // file resolver reads their text from the bundle path.
        for (String file : ObjectUtils.listAssets(AppContext.getInstance().getApplicationContext(), dir)) {

            // Only names ending in .js pass; the key is the text before the first dot, so
            // "abc.min.js" is stored as "abc".
            if (ObjectUtils.isEmpty(file) || !file.endsWith(".js")) continue;
            SdkUtils.logDebug(file);
            //得到文件名
            String key = file.split("\\.")[0];
            //文件内容
            String content = moduleFunction.apply(localModule.getModuleType(), localModule.getPath(), file);
            //本地内容js加密
            content = SdkUtils.decryptKey(content);
            // A file is skipped without error if its key or decrypted text is empty or if the text
            // lacks either marker.
            if (!ObjectUtils.isNotEmpty(key, content) || !isValidScript(content)) continue;
            sources.put(key, content);
        }
    }

    private boolean isValidScript(String content) {
        // Both markers must occur after position 0, so a script that starts with one of them fails
        // the check.
        return !ObjectUtils.isEmpty(content) && 0 < content.indexOf("BWT") && 0 < content.indexOf("createCode(");
    }

    public synchronized String getSource(String type) {
        log(String.format("getGenQrcodeSrc: [criterionTypeAndVersion : %s]", type));
        String content = null;
        if (ObjectUtils.isEmpty(type)) return null;
        content = sources.get(type);
        // A key with no entry gives null here, and null fails the check, so the method returns
        // null.
        if (!isValidScript(content)) return null;
        log(String.format("getGenQrcodeSrc: [content : %s]", content));
        return content;
    }

    public synchronized void update(LocalModulePojo bundle) {
        if (ObjectUtils.isEmpty(bundle)) return;
        if (VersionUtils.isAssetUrl(bundle.getPath())) {
            loadScripts(bundle, assetResolver);
        } else {
            loadScripts(bundle, fileResolver);
        }
        this.updateState(bundle);
    }

    public synchronized void init() {
        List<LocalModulePojo> bundleList = ModulesManager.getInstance().getModules(ModuleType.GENCODE);
        if (!ObjectUtils.isNotEmpty(bundleList)) return;
        // Sorts the returned list in place, ascending by version, so the last element is the
        // newest bundle; only that bundle is loaded.
        Collections.sort(bundleList, (local1, local2) -> compareVersion(local1, local2));
        update(bundleList.get(bundleList.size() - 1));
    }

    public void updateState(LocalModulePojo bundle) {
        // Has no lock of its own; update calls it while holding the instance lock.
        isSetup = !sources.isEmpty();
        version = bundle.getVersion();

        log(String.format("updateState:[currentVersion:%s, isSetuped:%s ]", version, isSetup));
        if (isSetup) {
            log(String.format("当前使用版本是:[type:%s, currentVersion:%s ]", ModuleType.GENCODE.getCode(), version));
        }
    }


    private final static void log(String msg) {
        SdkUtils.logDebug("{GenQrCodeJsManage}  " + msg);
    }
}
