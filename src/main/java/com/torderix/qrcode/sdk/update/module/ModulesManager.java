/*
 * Checks the server for module updates and installs what it returns, one update cycle at a time.
 * startUpdate claims the updating flag and, on a new thread, sends the locally known versions of
 * the core library and of the H5 and GENCODE modules. The server's list becomes pendingModules,
 * and each entry is downloaded on a fixed thread pool. Each download is path-checked, fetched,
 * verified by md5 and unzipped into its type's folder; CORE modules are also announced through
 * DynamicNotification. Every outcome, success or failure, ends in removeDownloaded, which drops
 * the entry and clears the flag once nothing is pending, so the next startUpdate can run.
 */
package com.torderix.qrcode.sdk.update.module;

import com.android.volley.VolleyError;
import com.torderix.qrcode.support.FileUtil2;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.ThreadUtils;
import com.torderix.qrcode.sdk.support.ZipUtils;
import com.torderix.update.DynamicNotification;
import com.torderix.update.api.ModuleType;
import com.torderix.update.api.UpdateApi;
import com.torderix.update.manager.VersionManager;
import com.torderix.qrcode.sdk.update.module.download.Downloader;
import com.torderix.update.model.local.LocalModulePojo;
import com.torderix.sdk.core.update.model.local.ModuleInfo;
import com.torderix.update.model.response.DataResponse;
import com.torderix.update.monitor.MonitorEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 模块更新管理器
 */
public class ModulesManager {
    /**
     * Up to 30 downloads run in parallel.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(30);
    private ModuleStore moduleStore = new ModuleStore();

    /**
     * Runs once, when Holder first builds the instance. The store scans only GENCODE and H5; the
     * core version comes from VersionManager.
     */
    private ModulesManager() {
        // 本地加载存储的模块信息
        moduleStore.init(ModuleType.GENCODE, ModuleType.H5);
    }

    public static final ModulesManager getInstance() {
        return Holder.instance;
    }

    /**
     * Modules of the current cycle still in progress. The list is replaced on each successful
     * check and shrunk by removeDownloaded from pool threads.
     */
    private List<ModuleInfo> pendingModules;
    /**
     * Modules handed to the pool, keyed by download URL.
     */
    private Map<String, ModuleInfo> downloading = new ConcurrentHashMap<>();

    /**
     * True from startUpdate until the cycle releases it. The compareAndSet in startUpdate keeps
     * cycles from overlapping.
     */
    private final AtomicBoolean updating = new AtomicBoolean(false);

    private void downloadModule(ModuleInfo module, ModuleType moduleType) {
        // Before any download, rejects versions that would not name a folder directly under the
        // type's directory.
        if (!isInsideDir(moduleType.getDirPath(), module.getVersion())) {
            MonitorEmitter.send("downloadFail", "info", module.getName(), "下载失败!" + module.getVersion());
            removeDownloaded(module);
            return;
        }
        try {
            Downloader.download(module.getUrl(), module.getVersion(), moduleType.getDirPath());
            MonitorEmitter.send("downloadSuccess", "info", module.getName(), "下载成功!");
            // The install runs on the same pool thread right after the download.
            installModule(module);
        } catch (IOException e) {
            e.printStackTrace();
            MonitorEmitter.send("downloadFail", "info", module.getName(), "下载失败!" + e.getMessage());
            removeDownloaded(module);
        }
    }

    private void handleCheckResult(DataResponse response) {
        // A failed response or an empty list ends the cycle at once. removeDownloaded(null)
        // removes nothing, finds nothing pending and releases the flag.
        if (response.isSuccess()) {
            List<ModuleInfo> list = response.getData();
            if (ObjectUtils.isNotEmpty(list)) {
                pendingModules = list;
                downloadAll();
                return;
            }
        }
        SdkUtils.logDebug("-----mLock.unlock()------threadId----> isSuccessfull  " + Thread.currentThread().getId());
        removeDownloaded(null);
        SdkUtils.logDebug(response.toString());
    }

    /**
     * A network error is handled like an empty result: the flag is released so a later startUpdate
     * can try again.
     */
    private void handleCheckError(VolleyError e) {
        SdkUtils.logDebug(">>>>>>>>>>> doCheckUpdate error " + e.toString());
        SdkUtils.logDebug("-----mLock.unlock()------threadId----> error   " + Thread.currentThread().getId());
        SdkUtils.logDebug(">>>>>>>>>>>  " + updating.get());
        removeDownloaded(null);
    }

    /**
     * False when the module is null, its zip path is empty, the file is missing or the md5
     * differs. The comparison uses ObjectUtils.isEqual on the server's md5 and the computed one.
     */
    private static boolean verifyFileMd5(ModuleInfo module) {
        boolean result = false;
        if (!ObjectUtils.isNull(module)) {
            String filePath = ModuleType.buildZipPath(module);
            if (!ObjectUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (!ObjectUtils.isNull(file) && file.exists()) {
                    String md5 = FileUtil2.computeMd5(file);
                    result = ObjectUtils.isEqual(module.getMd5(), md5);
                }
            }
        }
        return result;
    }

    /**
     * Resolves both paths canonically and requires the target to lie strictly below the base. With
     * base /data/h5, the name 1.2 gives /data/h5/1.2 and passes, while ../x gives /data/x and
     * fails. The name . gives /data/h5 itself, which lacks the trailing separator and fails.
     */
    private static boolean isInsideDir(String folderPath, String name) {
        if (folderPath == null || ObjectUtils.isEmpty(name)) {
            return false;
        }
        try {
            File base = new File(folderPath).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Static, so it reaches the pending state through getInstance. Any failed check stops the
     * install and releases the module.
     */
    private static void installModule(ModuleInfo module) {
        // 计算md5 校验文件完整性
        if (!verifyFileMd5(module)) {
            MonitorEmitter.send("fileCheckFail", "info", module.getName(), "校验MD5值得失败!");
            getInstance().removeDownloaded(module);
            return;
        }
        // 拷贝解压到指定目录
        ModuleType moduleType = ModuleType.resolve(module);
        if (ObjectUtils.isNull(moduleType)) {
            MonitorEmitter.send("fileCheckFail", "info", module.getName(), "不支持的ModuleType!" + JsonUtils.toJson(module));
            getInstance().removeDownloaded(module);
            return;
        }
        String filePath = ModuleType.buildZipPath(module);
        String folderPath = moduleType.getDirPath();
        // Checked again here because the unzip target is built from the version.
        if (!isInsideDir(folderPath, module.getVersion())) {
            MonitorEmitter.send("fileCheckFail", "info", module.getName(), "解压失败!" + JsonUtils.toJson(module));
            getInstance().removeDownloaded(module);
            return;
        }
        String path = SdkUtils.joinPath(folderPath, module.getVersion());
        if (!ZipUtils.unzip(filePath, path)) {
            MonitorEmitter.send("fileCheckFail", "info", module.getName(), "解压失败!" + JsonUtils.toJson(module));
            getInstance().removeDownloaded(module);
            return;
        }

        applyModule(module);
    }

    /**
     * The CORE list always holds one entry, null when VersionManager has no latest version, so
     * CORE is always put in the map. H5 and GENCODE are added only when the store has packages for
     * them.
     */
    private Map<ModuleType, List<ModuleInfo>> collectLocalModules() {
        Map<ModuleType, List<ModuleInfo>> moduleMap = new HashMap<>();

        // 添加核心库版本信息
        List<ModuleInfo> coreModules = new ArrayList<>();
        coreModules.add(ModuleMapper.coreToModuleInfo(VersionManager.getInstance().getLatestVersion()));
        if (ObjectUtils.isNotEmpty(coreModules)) {
            moduleMap.put(ModuleType.CORE, coreModules);
        }

        // 添加h5版本信息
        List<ModuleInfo> h5Modules = ModuleMapper.toModuleInfoList(moduleStore.getModuleList(ModuleType.H5));
        if (ObjectUtils.isNotEmpty(h5Modules)) {
            moduleMap.put(ModuleType.H5, h5Modules);
        }

        // 添加二维码版本信息
        List<ModuleInfo> gencodeModules = ModuleMapper.toModuleInfoList(moduleStore.getModuleList(ModuleType.GENCODE));
        if (ObjectUtils.isNotEmpty(gencodeModules)) {
            moduleMap.put(ModuleType.GENCODE, gencodeModules);
        }
        return moduleMap;
    }

    private static void applyModule(ModuleInfo module) {
        // 模块修改
        ModuleType moduleType = ModuleType.resolve(module);
        // moduleType is non-null here because installModule already rejected unresolvable modules.
        // Only CORE has an effect; other types are just released.
        switch (moduleType) {
            case CORE:
                DynamicNotification.updateVersion(module);
                break;
            default:
                break;
        }
        getInstance().removeDownloaded(module);
    }

    /**
     * Synchronized because pool threads call it concurrently. It is called with null to end a
     * cycle that has nothing pending.
     */
    private synchronized void removeDownloaded(ModuleInfo module) {
        if (ObjectUtils.isNotEmpty(pendingModules) && pendingModules.contains(module)) {
            pendingModules.remove(module);
        }
        // 所有模块处理完毕后释放锁
        if (!ObjectUtils.isNotEmpty(pendingModules) && updating.get()) {
            // The release runs asynchronously, so the flag may still read true briefly after the
            // last module is done.
            ThreadUtils.runAsync(this::releaseLock);
            SdkUtils.logDebug("-----mLock.unlock()------threadId--free-->    " + Thread.currentThread().getId());
        }
    }

    private void handleEmptyList() {
        if (ObjectUtils.isNotEmpty(pendingModules)) {
        }
    }

    /**
     * Iterates over a copy because removeDownloaded can shrink pendingModules during the loop.
     * Modules with unresolvable types are released immediately instead of being queued.
     */
    private void downloadAll() {
        if (ObjectUtils.isNotEmpty(pendingModules)) {
            handleEmptyList();
            for (ModuleInfo module : new ArrayList<>(pendingModules)) {
                if (ObjectUtils.isNotNull(module)) {
                    ModuleType moduleType = ModuleType.resolve(module);
                    if (ObjectUtils.isNull(moduleType)) {
                        removeDownloaded(module);
                        continue;
                    }
                    downloading.put(module.getUrl(), module);
                    executor.execute(() -> downloadModule(module, moduleType));
                }
            }
        }
    }

    /**
     * Reopens startUpdate for the next cycle.
     */
    private void releaseLock() {
        updating.set(false);
        SdkUtils.logDebug("-----mLock.unlock()------threadId--inner-->    " + Thread.currentThread().getId());
    }

    private void runCheck() {
        requestUpdate();
    }

    public List<LocalModulePojo> getModules(ModuleType type) {
        return moduleStore.getModuleList(type);
    }


    public void startUpdate() {
        // Only the caller that flips the flag from false to true goes on; others return while a
        // cycle is running.
        if (!updating.compareAndSet(false, true)) {
            SdkUtils.logDebug("ModulesManager doCheckUpdate not finish....  ");
            return;
        }
        SdkUtils.logDebug("ModulesManager doCheckUpdate  perform...  ");
        SdkUtils.logDebug("-----mLock.lock()------threadId----> " + Thread.currentThread().getId());
        new Thread(() -> runCheck()).start();
    }

    private void requestUpdate() {
        // The result arrives through handleCheckResult or handleCheckError. Each either ends the
        // cycle or passes it on to downloadAll.
        UpdateApi.requestModuleList(
                "Android", "2.0.0",
                collectLocalModules(),
                dataResponse -> handleCheckResult(dataResponse),
                baseException -> handleCheckError(baseException)
        );
    }

    private static final class Holder {
        private static final ModulesManager instance = new ModulesManager();
    }
}
