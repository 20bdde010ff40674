/*
 * Keeps an in-memory index, per ModuleType, of the module packages found on the device. For each
 * type, init loads the package bundled in the app assets and every version folder under the type's
 * disk directory, each described by its package.json. moduleListMap holds all known packages of a
 * type sorted by ascending version. latestModules holds the one most recently passed to addModule,
 * which after a disk scan is the highest version. Mutators and the list getter are synchronized on
 * the store, over maps that are concurrent as well.
 */
package com.torderix.qrcode.sdk.update.module;

import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.update.api.ModuleType;
import com.torderix.update.model.local.LocalModulePojo;
import com.torderix.qrcode.core.update.util.VersionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleStore {
    /**
     * Per type, the last package given to addModule. This is not necessarily the highest version
     * when addModule is called directly.
     */
    private final Map<ModuleType, LocalModulePojo> latestModules = new ConcurrentHashMap<>();
    /**
     * Per type, all known packages, re-sorted ascending by version after each add.
     */
    private final Map<ModuleType, List<LocalModulePojo>> moduleListMap = new ConcurrentHashMap<>();

    ModuleStore() {
    }


    private static int compareVersion(LocalModulePojo moduleInstall1, LocalModulePojo moduleInstall2) {
        return VersionUtils.compareVersions(moduleInstall1.getVersion(), moduleInstall2.getVersion());
    }

    /**
     * fileList is only null-checked, never read. path gets a trailing slash before it is stored on
     * the result. Asset packages are read by assetDirName and disk packages by path. If fromJson
     * yields null, null is returned and nothing is set.
     */
    private static LocalModulePojo parseModule(ModuleType moduleType, String[] fileList, String path, String assetDirName) {
        if (fileList == null || !ObjectUtils.allNotEmpty(path, assetDirName)) {
            return null;
        }
        if (!path.endsWith("/")) {
            path += "/";
        }
        String content = null;
        if (VersionUtils.isAssetUrl(path)) {
            String file = ObjectUtils.joinStrings(assetDirName, "/", "package.json");
            content = ObjectUtils.readAssetFile(file);
        } else {
            String file = ObjectUtils.joinStrings(path, "/", "package.json");
            content = SdkUtils.readFileText(file);
        }
        LocalModulePojo moduleInstall = JsonUtils.fromJson(content, LocalModulePojo.class);
        if (ObjectUtils.isNotNull(moduleInstall)) {
            moduleInstall.setPath(path);
            moduleInstall.setModuleType(moduleType);
        }
        return moduleInstall;
    }

    private static final void logStore(String msg) {
        SdkUtils.logDebug("{ModulesManagerStore}  " + msg);
    }

    private static int compareVersionOrder(LocalModulePojo moduleInstall1, LocalModulePojo moduleInstall2) {
        return VersionUtils.compareVersions(moduleInstall1.getVersion(), moduleInstall2.getVersion());
    }

    /**
     * Only subdirectories of folderPath are parsed, each as one version folder; plain files are
     * skipped. A folder whose package does not parse adds a null entry, which addModules later
     * skips.
     */
    private static List<LocalModulePojo> scanModules(ModuleType moduleType, String[] fileList, String folderPath, String assetDirName) {
        if (fileList == null || ObjectUtils.isEmpty(folderPath)) {
            return null;
        }
        if (!folderPath.endsWith("/")) {
            folderPath += "/";
        }
        List<LocalModulePojo> moduleInstallList = new ArrayList<>();
        for (String file : fileList) {
            if (ObjectUtils.isNotEmpty(file)) {
                File folder = new File(SdkUtils.joinPath(folderPath, file));
                if (ObjectUtils.isNotNull(folder) && folder.isDirectory()) {
                    LocalModulePojo moduleInstall = parseModule(moduleType, folder.list(), folder.getAbsolutePath(), assetDirName);
                    moduleInstallList.add(moduleInstall);
                }
            }
        }
        return moduleInstallList;
    }

    /**
     * The asset package is added first, then the disk packages. addModules ends by making the
     * highest version overall the latest, so the asset package stays latest only when no disk
     * package is found.
     */
    private void loadModules(ModuleType moduleType) {
        if (!ObjectUtils.isNull(moduleType)) {
            LocalModulePojo assetModule = readAssetModule(moduleType);
            addModule(moduleType, assetModule);
            List<LocalModulePojo> diskModuleList = readDiskModule(moduleType);
            addModules(moduleType, diskModuleList);
        }
    }

    private static LocalModulePojo readAssetModule(ModuleType type) {
        LocalModulePojo assetModule = null;
        String file = type.getDirName();
        String[] fileListH5 = null;
        try {
            // An IOException leaves the list null, so the type simply has no asset package.
            fileListH5 = AppContext.getInstance().getApplicationContext().getAssets().list(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fileListH5 != null && fileListH5.length != 0) {
            // parseModule reads from the assets when VersionUtils.isAssetUrl accepts this path.
            String pathH5 = "file:///android_asset/".concat(file);
            assetModule = parseModule(type, fileListH5, pathH5, file);
        }
        return assetModule;
    }

    /**
     * Returns null when the type has no directory path or the directory does not exist.
     */
    private static List<LocalModulePojo> readDiskModule(ModuleType moduleType) {
        String path = moduleType.getDirPath();
        List<LocalModulePojo> diskModuleList = null;
        if (!ObjectUtils.isEmpty(path)) {
            File folder = new File(path);
            if (folder.exists() && folder.isDirectory()) {
                String assetDirName = moduleType.getDirName();
                diskModuleList = scanModules(moduleType, folder.list(), path, assetDirName);
            }
        }
        return diskModuleList;
    }

    /**
     * Returns the stored list itself, or null for a type never loaded.
     */
    synchronized List<LocalModulePojo> getModuleList(ModuleType type) {
        return moduleListMap.get(type);
    }

    /**
     * A null type or package is ignored. A duplicate, judged by contains, is not added again but
     * still becomes the latest.
     */
    synchronized void addModule(ModuleType moduleType, LocalModulePojo moduleInstall) {
        if (ObjectUtils.allNotNull(moduleType, moduleInstall)) {
            List<LocalModulePojo> moduleList = moduleListMap.get(moduleType);
            if (ObjectUtils.isNull(moduleList)) {
                moduleList = new ArrayList<>();
                moduleListMap.put(moduleType, moduleList);
            }
            if (!moduleList.contains(moduleInstall)) {
                moduleList.add(moduleInstall);
                Collections.sort(moduleList, (p1, p2) -> compareVersionOrder(p1, p2));
            }
            latestModules.put(moduleType, moduleInstall);
        }
    }

    synchronized void addModules(ModuleType type, List<LocalModulePojo> moduleInstallList) {
        if (ObjectUtils.isNotEmpty(moduleInstallList)) {
            List<LocalModulePojo> moduleList = moduleListMap.get(type);
            if (ObjectUtils.isNull(moduleList)) {
                moduleList = new ArrayList<>();
                moduleListMap.put(type, moduleList);
            }
            for (int i = 0; i < moduleInstallList.size(); i++) {
                LocalModulePojo moduleInstall = moduleInstallList.get(i);
                if (ObjectUtils.isNotNull(moduleInstall) && !moduleList.contains(moduleInstall)) {
                    moduleList.add(moduleInstall);
                }
            }
            // Sorted ascending, so [1.0, 1.2, 1.1] becomes [1.0, 1.1, 1.2] and 1.2 is passed on.
            // addModule finds it already present and only records it as latest.
            Collections.sort(moduleList, (p1, p2) -> compareVersion(p1, p2));
            // 排序后最后一个为最新版本
            addModule(type, moduleList.get(moduleList.size() - 1));
        }
    }

    /**
     * Null or empty arguments do nothing. Calling it again for a type adds to that type's existing
     * lists rather than replacing them.
     */
    synchronized void init(ModuleType... moduleTypeList) {
        if (moduleTypeList == null || moduleTypeList.length == 0) {
            return;
        }
        for (ModuleType moduleType : moduleTypeList) {
            loadModules(moduleType);
        }
        logStore("[init]  moduleListMap: " + JsonUtils.toJson(moduleListMap));
    }
}
