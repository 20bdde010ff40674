/*
 * Static entry points for dynamic module updating. init must run first: it initialises the bundle
 * manager, loads known versions, triggers a load with no specific version, and then starts the
 * module update check. updateVersion records a newly received module version. It loads the current
 * version only when both latest and current versions exist, the comparison holds and the web
 * request queue is empty.
 */
package com.torderix.update;

import android.content.Context;

import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.core.update.bundle.BundleManager;
import com.torderix.qrcode.sdk.update.loader.LoaderManager;
import com.torderix.update.manager.VersionManager;
import com.torderix.qrcode.sdk.update.module.ModulesManager;
import com.torderix.sdk.core.update.model.local.ModuleInfo;
import com.torderix.qrcode.core.update.util.VersionUtils;
import com.torderix.update.version.VersionPojo;
import com.torderix.update.web.WebExecutor;

/**
 * 动态更新模块管理 API，提供进行进行动态更新的初始化，使用与管理工作
 */

public class DynamicNotification {

    public static void startUpdate() {
        ModulesManager.getInstance().startUpdate();
    }

    /**
     * The order matters: versions must be loaded before the loader and the update check run
     * against them.
     */
    public static void init(Context context) {
        BundleManager.init(context);
        VersionManager.getInstance().loadVersions();
        LoaderManager.getInstance().load(null);
        startUpdate();
    }

    public static void updateVersion(ModuleInfo versionPojo) {
        SdkUtils.logDebug("DynamicNotification - updateNewVersionPojo....  " + versionPojo);
        VersionManager.getInstance().addVersion(versionPojo);

        VersionPojo latestVersionPojo = VersionManager.getInstance().getLatestVersion();
        VersionPojo currentVersionPojo = VersionManager.getInstance().getCurrentVersion();
        // All three conditions must hold. If both versions exist but the comparison is not
        // positive, or requests are still queued, nothing is loaded and only the "not eligible"
        // log line is written.
        if (ObjectUtils.allNotNull(latestVersionPojo, currentVersionPojo) && VersionUtils.compareVersions(currentVersionPojo.getVersion(), latestVersionPojo.getVersion()) > 0 && WebExecutor.getInstance().isRequestQueueEmpty()) {
            LoaderManager.getInstance().load(currentVersionPojo);
            SdkUtils.logDebug("DynamicNotification - updateNewVersionPojo.... 更新......");
        } else {
            SdkUtils.logDebug("DynamicNotification - updateNewVersionPojo.... 不满足更新条件......");
        }
    }

    public static void release() {
    }

}
