/*
 * Applies and rolls back hot patches that arrive as dynamic-release entities, handling
 * AndFix-style patches through AlipayAndfixManager and dex patches through DexPatchManager.
 * processDynamicRelease writes the request to a cache file in the files directory before calling
 * applyHotpatch, which deletes that file when it finishes, so restoreHotpatchState can replay an
 * apply that was cut short within the same client version. When a patch cannot take effect at
 * once, applyHotpatch or rollback leaves a pending record in the "DynamicRelease" shared
 * preferences. monitorAndfixSuccess and monitorDexPatchSuccess later consume that record: they
 * update the hotpatch version, description and bundle version in the log context, write behaviour
 * logs and report to DynamicReleaseContext. A version of "0" means no active patch throughout, and
 * KillProcess is told whether a restart or kill is needed.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseContext;
import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseProcessor;
import com.alipay.android.phone.mobilecommon.dynamicrelease.KillProcess;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseProcessResult;
import com.alipay.dexpatch.DexPatchManager;
import com.alipay.euler.andfix.AlipayAndfixManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobile.quinox.utils.bytedata.ByteOrderDataUtil;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the context, so static and instance methods coordinate only through the
 * log context, the "DynamicRelease" preferences and the cache file.
 */
public class HotpatchProcessor implements DynamicReleaseProcessor {
    /**
     * Name of the cache file under getFilesDir(). storeHotpatchState writes four strings to it
     * with ByteOrderDataUtil: release version, patch path, issue description and product version.
     * restoreHotpatchState reads them back in that same order.
     */
    public static final String HOTPACH_CACHE = "hotpach.cache";
    /**
     * Used for the files directory, the shared preferences and KillProcess for the whole life of
     * the processor.
     */
    private final Context context;

    public HotpatchProcessor(Context context) {
        this.context = context;
    }

    /**
     * Without this file, restoreHotpatchState has nothing to replay. If delete() fails, the file
     * is only scheduled for removal at VM exit, so it can still be seen for the rest of this
     * process.
     */
    public static void clearHotpatchState(Context context) {
        final File store = new File(context.getFilesDir(), HOTPACH_CACHE);
        if (store.exists()) {
            LoggerFactory.getTraceLogger().debug("DynamicRelease", "clearHotpatchState() : " + store);
            if (!store.delete())
                store.deleteOnExit();
        }
    }

    /**
     * Handles only the first entity of a list, and a non-empty apply list takes precedence over
     * the rollback list. With both lists null or empty it returns false. Any pending kill is
     * cancelled first because the apply and rollback paths decide afresh whether to kill.
     */
    @Override
    public boolean processDynamicRelease(List<DynamicReleaseEntity> rollbackEntities, List<DynamicReleaseEntity> applyEntities) {
        boolean bRet = false;
        KillProcess.getInstance(context).cancelKillProcess();
        if(null != applyEntities && !applyEntities.isEmpty()){
            DynamicReleaseEntity entity = applyEntities.get(0);
            // The state is stored before applying so that a process death inside applyHotpatch
            // leaves the cache file behind for restoreHotpatchState. A completed applyHotpatch
            // deletes it again.
            storeHotpatchState(context, entity.getDynamicReleaseVersion(), entity.getLocation(), entity.getIssueDesc());
            bRet = applyHotpatch(entity);
        }else if(null != rollbackEntities && !rollbackEntities.isEmpty()){
            DynamicReleaseEntity entity = rollbackEntities.get(0);
            // A quickRollback value of 1 asks for an immediate rollback. applyHotpatch records 1
            // on an entity only when its patch was applied immediately.
            bRet = rollback(1 == entity.getQuickRollback(), entity);
        }
        return bRet;
    }

    /**
     * Returns true when every patch kind found in the package was added. It also returns true when
     * an immediate AndFix apply threw and no dex patch was involved, in which case the verdict is
     * deferred to monitorAndfixSuccess. Along the way it cleans earlier patches, may switch the
     * log context, writes logs or a pending record, sets the restart flag, may trigger a kill, and
     * ends by deleting the cache file.
     */
    protected boolean applyHotpatch(DynamicReleaseEntity item) {
        final String newHotpatchVersion = item.getDynamicReleaseVersion();
        final String newHotpatchDesc = item.getIssueDesc();
        // Becomes "-" when the bundle information cannot be read from the patch file.
        final String newHotpatchBundleVersion = getPatchBundleVersion(item.getLocation());
        final String curHotpatchVersion  = LoggerFactory.getLogContext().getHotpatchVersion();
        final String curHotpatchDesc  = LoggerFactory.getLogContext().getHotpatchDesc();
        final String curHotpatchBundleVersion = LoggerFactory.getLogContext().getHotpatchBundleVersion();
        // Immediate application is on by default and can be switched off with the hotpatch_isforce
        // preference. The next two checks can also turn it off.
        boolean isForce = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE).getBoolean("hotpatch_isforce", true);
        // A patch is already active when the current version is non-empty and not "0", and then
        // the new one is not applied immediately. For example, current "12" sets isForce to false,
        // while current "0" or empty leaves it unchanged.
        if (isForce && !StringUtil.isEmpty(curHotpatchVersion) && !StringUtil.equals(curHotpatchVersion, "0")) {
            isForce = false;
            LoggerFactory.getTraceLogger().warn("DynamicRelease", "isForce = false : curHotpatchVersion="+curHotpatchVersion+", is not empty.");
        }
        // Immediate application is also refused on Android N (API 24) and later.
        if(isForce && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isForce = false;
            LoggerFactory.getTraceLogger().warn("DynamicRelease", "isForce = false : Build.VERSION.SDK_INT="+Build.VERSION.SDK_INT);
        }
        LoggerFactory.getTraceLogger().debug("DynamicRelease", "applyHotPatch(isForce="+isForce+"), newHotpatchVersion="+newHotpatchVersion+", curHotpatchVersion="+curHotpatchVersion
                +", newHotpatchDesc="+newHotpatchDesc+", curHotpatchDesc="+curHotpatchDesc+", newHotpatchBundleVersion="+newHotpatchBundleVersion+", curHotpatchBundleVersion="+curHotpatchBundleVersion);
        boolean bNeedForceRestart = false;
        boolean hasAndFixPatch = false;
        boolean andfixImmediate = false;
        boolean andfixResult = false;
        boolean hasDexPatch = false;
        boolean dexPatchResult = false;
        // Dex patch cleaning and detection run only in the main process, so in other processes
        // hasDexPatch stays false and dex handling is skipped.
        final boolean isMainProcess = LoggerFactory.getProcessInfo().isMainProcess();
        boolean bTotalResult = false;
        try {
            // Clean previous patches.
            AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(false);
            if (isMainProcess) {
                DexPatchManager.getInstance().cleanPatches(false, false, item.getLocation());
            }
            hasAndFixPatch = AlipayAndfixManager.getInstance().getPatchManager().containAndFixPatch(item.getLocation());
            if (isMainProcess) {
                hasDexPatch = DexPatchManager.getInstance().containDexPatch(item.getLocation());
            }
            if (hasAndFixPatch) {
                // andfixImmediate ends up true only when an AndFix patch is present, it contains
                // an instant patch, and isForce survived the earlier checks.
                andfixImmediate = AlipayAndfixManager.getInstance().getPatchManager().hasInstantPatch(item.getLocation());
                andfixImmediate = isForce ? andfixImmediate : false;
            }

            // From here on, isForce means an immediate AndFix apply. For example, isForce true
            // with no instant patch becomes false, so the log context is left alone and logging
            // waits for the monitor.
            isForce = andfixImmediate ? isForce : false;
            // The log context is switched to the new version before addNewPatch runs. The catch
            // block restores the captured current values if anything throws afterwards.
            if(isForce){
                // Update hotpatch version on context before patch being applied.
                LoggerFactory.getLogContext().setHotpatchVersion(newHotpatchVersion);
                LoggerFactory.getLogContext().setHotpatchDesc(newHotpatchDesc);
                LoggerFactory.getLogContext().setHotpatchBundleVersion(newHotpatchBundleVersion);
            }
            // Starts at 1 so that, without an AndFix patch, no forced restart is requested. Any
            // value other than 1 from addNewPatch requests one.
            int andfixApplyState = 1;
            if (hasAndFixPatch) {
                andfixApplyState = AlipayAndfixManager.getInstance().getPatchManager().addNewPatch(item.getLocation(), isForce);
                // andfixResult only records that addNewPatch returned without throwing. Its
                // returned state is judged separately through andfixApplyState.
                andfixResult = true;
            }

            if (hasDexPatch) {
                try {
                    // Initialisation errors are only logged, and isSupported() then decides
                    // whether the dex patch is used.
                    DexPatchManager.getInstance().ensureInit();
                } catch (Throwable t) {
                    LoggerFactory.getTraceLogger().warn("DexP.HotpatchProcessor", t);
                }
                if (DexPatchManager.getInstance().isSupported()) {
                    dexPatchResult = DexPatchManager.getInstance().addPatch(item.getLocation(), false);
                } else {
                    // An unsupported dex patch is dropped entirely, so it neither fails the result
                    // nor blocks the kill below.
                    hasDexPatch = false;
                }
            }

            // Records on the entity whether the patch took effect immediately. The rollback path
            // of processDynamicRelease reads this same value as its quick-rollback switch.
            item.setQuickRollback(isForce ? 1 : 0);
            if (hasAndFixPatch && andfixApplyState != 1) {
                bNeedForceRestart = true;
            }

            // A successful dex patch cancels a forced-restart request raised by the AndFix state.
            if (hasDexPatch && dexPatchResult) {
                bNeedForceRestart = false;
            }

            // Fails when a present patch kind did not succeed. Because andfixResult is set right
            // after addNewPatch returns, in practice this only catches a dex patch that addPatch
            // rejected; an AndFix exception ends up in the catch instead.
            if ((hasAndFixPatch && !andfixResult) || (hasDexPatch && !dexPatchResult)) {
                bTotalResult = false;
            } else {
                bTotalResult = true;
            }
        } catch (Throwable t) {
            bTotalResult = false;
            // Any exception, including one from cleaning or detection, makes the apply fail. When
            // isForce is true the log context was already switched, so it is put back to the
            // captured values.
            if(isForce){
                // Rollback in case of exception.
                LoggerFactory.getLogContext().setHotpatchVersion(curHotpatchVersion);
                LoggerFactory.getLogContext().setHotpatchDesc(curHotpatchDesc);
                LoggerFactory.getLogContext().setHotpatchBundleVersion(curHotpatchBundleVersion);
            }
            LoggerFactory.getTraceLogger().error("DynamicRelease", t);
        }

        // 杀进程，留痕时如果是立马生效并且成功才写，否则等待重启成功留痕，或者要等到加载了才留痕
        final boolean writeLogNow;
        final boolean trigKill;
        // Logs are written now only for an immediate AndFix apply and otherwise wait for a monitor
        // method. No kill is triggered while a forced restart is pending or a dex patch is in use.
        writeLogNow = andfixImmediate ? true : false;
        trigKill = (!bNeedForceRestart) && !hasDexPatch;

        if(bTotalResult){
            if(writeLogNow){
                // Logs success for the new version. When the new description turns off positions
                // of the current one, it also logs a rollback of the old version that carries only
                // those positions.
                DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                    newHotpatchVersion, newHotpatchVersion,
                    1,"Start|Download|Verify|Success",
                    item.getLogParams());
                String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                if (!TextUtils.isEmpty(rollbackDesc)) {
                    Map<String, String> finishLogParams = item.getLogParams();
                    finishLogParams.put("issueDesc", rollbackDesc);
                    DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                        curHotpatchVersion, curHotpatchVersion,
                        0,"Start|Success", finishLogParams);
                }
                LoggerFactory.getLogContext().notifyClientEvent("gotoForeground", null);
                LoggerFactory.getLogContext().upload("alivereport");
            }else{
                // 等待 bundle 中加载时留痕
                String keyAndfixOrDexpatch = "andfix";
                // The key decides which monitor consumes the record. "dexpatch" is used only for a
                // dex-only package; "andfix" is used otherwise, including when both kinds are
                // present.
                if (hasDexPatch && !hasAndFixPatch) {
                    keyAndfixOrDexpatch = "dexpatch";
                }
                // clientVersion is saved so that a monitor acts only when the client loading the
                // patch is the same version that received it.
                context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE).edit()
                    .putString(keyAndfixOrDexpatch, newHotpatchVersion).putString("issueDesc", item.issueDesc).putString("fromFile", newHotpatchBundleVersion).putString(
                        "clientVersion", "" + LoggerFactory.getLogContext().getProductVersion()).apply();
                LoggerFactory.getTraceLogger().warn("DynamicRelease", "Put "+keyAndfixOrDexpatch+"='"+newHotpatchVersion+"', KEY_ISSUEDESC='"+item.issueDesc+"', KEY_FROM_FILE='"+newHotpatchBundleVersion+"'"+", KEY_CLIENT_VERSION='"+LoggerFactory.getLogContext().getProductVersion()+"'. don't load andfix immediately.");
            }
            // Without a dex patch the restart flag is set on every success. A successful dex patch
            // also clears bNeedForceRestart, so in that case neither branch sets the flag.
            if (!hasDexPatch) {
                KillProcess.setNeedRestart(context, true);
            }
            if (bNeedForceRestart) {
                KillProcess.setNeedRestart(context, true);
            }
            // Only reached as true when no dex patch is in use and no forced restart is pending.
            if (trigKill) {
                KillProcess.getInstance(context).trigKillProcess();
            }
        }else{
            // With isForce true and no dex patch, this branch is reached only when the immediate
            // AndFix apply threw, after the catch restored the log context. The call still reports
            // true, and the andfix record hands the final verdict to monitorAndfixSuccess.
            if(isForce && !hasDexPatch){
                bTotalResult = true;
                String keyAndfixOrDexpatch = "andfix";
                context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE).edit().putString(keyAndfixOrDexpatch, newHotpatchVersion).putString("issueDesc", item.issueDesc).putString("fromFile", newHotpatchBundleVersion).putString("clientVersion", "" + LoggerFactory.getLogContext().getProductVersion()).apply();
                LoggerFactory.getTraceLogger().warn("DynamicRelease", "Put KEY_ANDFIX='"+newHotpatchVersion+"', KEY_ISSUEDESC='"+item.issueDesc+"', KEY_FROM_FILE='"+newHotpatchBundleVersion+"'"+", KEY_CLIENT_VERSION='"+LoggerFactory.getLogContext().getProductVersion()+"'");
            }else{
                // Any other failure is logged against the new version, with an extra
                // rollback-failure log for the old version when positions were turned off. Patches
                // are then cleaned with argument true.
                bTotalResult = false;
                DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                        newHotpatchVersion, newHotpatchVersion, 1, "Start|Download|Verify|Fail",
                        item.getLogParams());
                String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                if (!TextUtils.isEmpty(rollbackDesc)) {
                    Map<String, String> finishLogParams = item.getLogParams();
                    finishLogParams.put("issueDesc", rollbackDesc);
                    DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                            curHotpatchVersion, curHotpatchVersion, 0, "Start|Fail", finishLogParams);
                }
                AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
                if (isMainProcess) {
                    DexPatchManager.getInstance().cleanPatches(false, true);
                }
            }
            // Every failure, including the deferred case above, asks for a restart.
            KillProcess.setNeedRestart(context, true);
        }
        // Deleting the cache here means restoreHotpatchState can replay only an apply that stopped
        // before this point.
        clearHotpatchState(context);
        return bTotalResult;
    }

    /**
     * Rolls back only when a patch is active, meaning the version is non-empty and not "0";
     * otherwise it returns false and changes nothing. With isForce it rolls back at once and kills
     * the process. Without it, a pending record lets monitorAndfixSuccess finish the rollback on
     * the next load.
     */
    protected boolean rollback(boolean isForce , DynamicReleaseEntity entity) {
        LoggerFactory.getTraceLogger().debug("DynamicRelease", "applyRollback(isForce="+isForce+")");
        final String curHotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
        final String curHotpatchDesc = LoggerFactory.getLogContext().getHotpatchDesc();
        boolean bRet = false;
        if (!StringUtil.isEmpty(curHotpatchVersion) && !StringUtil.equals(curHotpatchVersion, "0")) {
            try {
                // Clean previous patches.
                AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
                if (LoggerFactory.getProcessInfo().isMainProcess()) {
                    DexPatchManager.getInstance().cleanPatches(false, true);
                }
                bRet = true;
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("DynamicRelease", e);
                bRet = false;
            }
            if(bRet){
                if(isForce){
                    LoggerFactory.getTraceLogger().error("DynamicRelease", "Call PatchManager.rollback() now.");
                    AlipayAndfixManager.getInstance().getPatchManager().rollback();
                    Map<String, String> finishLogParams = entity.getLogParams();
                    // issueDesc falls back to "0" when no position was turned off. For example, a
                    // current description of "0110" and an entity description of "0110" give null
                    // and therefore "0".
                    String rollbackDesc = buildRollbackDesc(curHotpatchDesc, entity.getIssueDesc());
                    if (!TextUtils.isEmpty(rollbackDesc)) {
                        finishLogParams.put("issueDesc", rollbackDesc);
                    }else{
                        finishLogParams.put("issueDesc", "0");
                    }
                    DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(), curHotpatchVersion, curHotpatchVersion, 0, "Start|Success", finishLogParams);
                    // Resets the log context to the no-patch values "0", "0" and "-", the same
                    // values the monitors set after a successful rollback.
                    LoggerFactory.getLogContext().setHotpatchVersion("0");
                    LoggerFactory.getLogContext().setHotpatchDesc("0");
                    LoggerFactory.getLogContext().setHotpatchBundleVersion("-");
                    // Returns early, skipping setNeedRestart, because the process kill is
                    // triggered directly.
                    KillProcess.getInstance(context).trigKillProcess();
                    return bRet;
                }else{
                    LoggerFactory.getTraceLogger().warn("DynamicRelease", "Don't call PatchManager.rollback() immediately.");
                    // Only the "andfix" key is written, with the value "0". monitorAndfixSuccess
                    // reads that value as a rollback marker once the loader reports back.
                    context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE).edit().putString("andfix", "0").apply();
                    LoggerFactory.getTraceLogger().warn("DynamicRelease", "Put KEY_ANDFIX='0'");
                }
            } else {
                // Cleaning threw, so the rollback failure is logged against the current version
                // and cleaning is tried again.
                Map<String, String> finishLogParams = entity.getLogParams();
                String rollbackDesc = buildRollbackDesc(curHotpatchDesc, entity.getIssueDesc());
                if (!TextUtils.isEmpty(rollbackDesc)) {
                    finishLogParams.put("issueDesc", rollbackDesc);
                }else{
                    finishLogParams.put("issueDesc", "0");
                }
                DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(), curHotpatchVersion, curHotpatchVersion, 0, "Start|Fail", finishLogParams);
                AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
                if (LoggerFactory.getProcessInfo().isMainProcess()) {
                    DexPatchManager.getInstance().cleanPatches(false, true);
                }
            }
            // Both the deferred and the failed rollback paths ask for a restart.
            KillProcess.setNeedRestart(context, true);
        } else {
            // No need to rollback because current version is not valid.
            TraceLogger.w("DynamicRelease", "No need to rollback hotpatch: curHotpatchVersion=" + curHotpatchVersion);
            bRet = false;
        }

        return bRet;
    }


    /**
     * Replaces the cache file with four strings in a fixed order that restoreHotpatchState reads
     * back. The current product version is appended so that a replay after a client upgrade is
     * ignored. Errors are logged and swallowed, and the stream is closed in finally.
     */
    public static void storeHotpatchState(Context context, String dynamicReleaseVersion, String filePath, String issueDesc) {
        BufferedOutputStream bos = null;
        try {
            File store = new File(context.getFilesDir(), HOTPACH_CACHE);
            if (store.exists()) {
                FileUtil.deleteFile(store);
            }
            // A false return after the delete is turned into an IOException, so nothing is written
            // and the error is only logged.
            if (!store.createNewFile()) {
                throw new IOException("Failed to create new file: " + HOTPACH_CACHE);
            }
            bos = new BufferedOutputStream(new FileOutputStream(store));
            ByteOrderDataUtil.writeString(bos, dynamicReleaseVersion);
            ByteOrderDataUtil.writeString(bos, filePath);
            ByteOrderDataUtil.writeString(bos, issueDesc);
            ByteOrderDataUtil.writeString(bos, ""+LoggerFactory.getLogContext().getProductVersion());
            bos.flush();
            LoggerFactory.getTraceLogger().debug("DynamicRelease", "storeHotpatchState(context=" + context +", drv=" + dynamicReleaseVersion + ", filePath=" + filePath + ", issueDesc=" + issueDesc + ", productVersion=" + LoggerFactory.getLogContext().getProductVersion() + ")");
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("DynamicRelease", e);
        } finally {
            StreamUtil.closeSafely(bos);
        }
    }

    /**
     * Replays an apply that did not finish by calling applyHotpatch directly, which does not write
     * the cache again or cancel a pending kill. Three checks must pass: the stored product version
     * matches the current one, the stored release version differs from the active hotpatch
     * version, and no file with the patch's name exists under the apatch subdirectory of the files
     * directory. When any check fails, the cache file is left untouched here.
     */
    public static void restoreHotpatchState(Context context) {
        File root = context.getFilesDir();
        File store = new File(root,  HOTPACH_CACHE);
        if(!store.exists()){
            return;
        }
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(store));
            String dynamicReleaseVersion = ByteOrderDataUtil.readString(bis);
            String filePath = ByteOrderDataUtil.readString(bis);
            String issueDesc = ByteOrderDataUtil.readString(bis);
            String productVersion = ByteOrderDataUtil.readString(bis);
            //如果读取的client版本和当前client版本一致，并且hotpatch版本不一致，才需要apply
            if(LoggerFactory.getLogContext().getProductVersion().equals(productVersion) && !StringUtil.equals(dynamicReleaseVersion, LoggerFactory.getLogContext().getHotpatchVersion())){
                //如果patch包已经拷贝到patch目录说明此次apply是没有问题的，所以只有filePath在之前apply报错的情况下，才会有
                File patchFile =  new File(new File(root, "apatch"), new File(filePath).getName());
                // Only the last path segment of the stored filePath is looked up, inside the
                // apatch subdirectory of the files directory.
                if(!patchFile.exists()){
                    LoggerFactory.getTraceLogger().debug("DynamicRelease", "restoreHotpatchState(context=" + context +", drv=" + dynamicReleaseVersion + ", filePath=" + filePath + ", issueDesc=" + issueDesc  + ", productVersion=" + LoggerFactory.getLogContext().getProductVersion() + ")");
                    // The rebuilt entity carries only the release version, the description and the
                    // location from the cache.
                    DynamicReleaseEntity entity = new DynamicReleaseEntity(dynamicReleaseVersion, dynamicReleaseVersion, dynamicReleaseVersion, null, issueDesc, filePath);
                    HotpatchProcessor hotpatchProcessor = new HotpatchProcessor(context);
                    boolean bRet = hotpatchProcessor.applyHotpatch(entity);
                    // A failure is not reported here because applyHotpatch has already logged it
                    // and set the restart flag.
                    if(bRet){
                        List<DynamicReleaseEntity> applyEntities = new ArrayList<>(1);
                        applyEntities.add(entity);
                        DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(), null, applyEntities, DynamicReleaseProcessResult.SUCCESS);
                    }
                }
            }

        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("DynamicRelease", e);
        } finally {
            StreamUtil.closeSafely(bis);
        }
    }

    /**
     * Consumes the "dexpatch" pending record once the dex loader reports; t is null on success and
     * holds the cause on failure. The record is processed only when its clientVersion equals the
     * current product version. The dexpatch, issueDesc and fromFile keys are removed either way,
     * while clientVersion is kept.
     */
    public static void monitorDexPatchSuccess(Context context, Throwable t) {
        SharedPreferences sp = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE);
        if(sp.contains("dexpatch")){
            String newHotpatchVersion = sp.getString("dexpatch", null);
            String newHotpatchDesc = sp.getString("issueDesc", "");
            // Missing values default to "" for the description, "-" for the bundle version and
            // "unknown" for the client version.
            String newHotpatchBundleVersion = sp.getString("fromFile", "-");
            String targetClientVersion = sp.getString("clientVersion", "unknown");
            final String curHotpatchVersion  = LoggerFactory.getLogContext().getHotpatchVersion();
            final String curHotpatchDesc  = LoggerFactory.getLogContext().getHotpatchDesc();
            final String curHotpatchBundleVersion = LoggerFactory.getLogContext().getHotpatchBundleVersion();
            final String curClientVersion= LoggerFactory.getLogContext().getProductVersion();
            TraceLogger.d("DynamicRelease", "monitorDexPatchSuccess() newHotpatchVersion=" + newHotpatchVersion +
                " vs curHotpatchVersion=" + curHotpatchVersion
                + " newHotpatchDesc=" + newHotpatchDesc +
                " vs curHotpatchDesc=" + curHotpatchDesc
                + " newHotpatchBundleVersion=" + newHotpatchBundleVersion +
                " vs curHotpatchBundleVersion=" + curHotpatchBundleVersion
                + " targetClientVersion=" + targetClientVersion +
                " vs curClientVersion=" + curClientVersion);

            // Starts with the stored new description. The rollback branches overwrite issueDesc
            // with the positions that were turned off.
            Map<String, String> finishLogParams = new HashMap<>();
            if (!TextUtils.isEmpty(newHotpatchDesc)) {
                finishLogParams.put("issueDesc", newHotpatchDesc);
            }
            // 只有当目标版本号和当前版本号一致的时候才需要处理
            if (TextUtils.equals(curClientVersion, targetClientVersion)) {
                // none 是默认值要特殊处理
                if("0".equals(newHotpatchVersion)){
                    // The rollback marker loaded successfully, so the log context returns to "0",
                    // "0" and "-". The rollback is then reported with a quick-rollback entity
                    // built from the version that was active.
                    if(null == t){// success
                        LoggerFactory.getLogContext().setHotpatchVersion("0");
                        LoggerFactory.getLogContext().setHotpatchDesc("0");
                        LoggerFactory.getLogContext().setHotpatchBundleVersion("-");
                        String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                        if (!TextUtils.isEmpty(rollbackDesc)) {
                            finishLogParams.put("issueDesc", rollbackDesc);
                        }else{
                            finishLogParams.put("issueDesc", "0");
                        }
                        DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                            curHotpatchVersion, curHotpatchVersion,
                            0,"Start|Success", finishLogParams);
                        List<DynamicReleaseEntity> rollbackEntities = new ArrayList<>(1);
                        // Reassigned so that the reported entity carries the old version in all
                        // three version slots.
                        newHotpatchVersion = curHotpatchVersion;
                        DynamicReleaseEntity entity = new DynamicReleaseEntity(curHotpatchVersion, newHotpatchVersion, curHotpatchVersion, null, null, null);
                        entity.setQuickRollback(1);
                        rollbackEntities.add(entity);
                        DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(), rollbackEntities, null, DynamicReleaseProcessResult.SUCCESS);
                    }else{//fail
                        // A failed rollback only writes the failure log, and the log context keeps
                        // the current patch.
                        String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                        if (!TextUtils.isEmpty(rollbackDesc)) {
                            finishLogParams.put("issueDesc", rollbackDesc);
                        }else{
                            finishLogParams.put("issueDesc", "0");
                        }
                        DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                            curHotpatchVersion, curHotpatchVersion,
                            0,"Start|Fail", t, finishLogParams);
                    }
                }else{// 不是默认版本的情况
                    if(null == t){// success
                        // The new patch loaded, so the log context takes the stored version,
                        // description and bundle version. Success and optional rollback logs are
                        // written, and the apply is reported.
                        LoggerFactory.getLogContext().setHotpatchVersion(newHotpatchVersion);
                        LoggerFactory.getLogContext().setHotpatchDesc(newHotpatchDesc);
                        LoggerFactory.getLogContext().setHotpatchBundleVersion(newHotpatchBundleVersion);
                        DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                            newHotpatchVersion, newHotpatchVersion,
                            1,"Start|Download|Verify|Success",
                            finishLogParams);
                        String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                        if (!TextUtils.isEmpty(rollbackDesc)) {
                            finishLogParams.put("issueDesc", rollbackDesc);
                            DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                                curHotpatchVersion, curHotpatchVersion,
                                0,"Start|Success", finishLogParams);
                        }
                        List<DynamicReleaseEntity> applyEntities = new ArrayList<>(1);
                        DynamicReleaseEntity entity = new DynamicReleaseEntity(newHotpatchVersion, newHotpatchVersion, newHotpatchVersion, null, newHotpatchDesc, null);
                        entity.setQuickRollback(1);
                        applyEntities.add(entity);
                        DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(), null, applyEntities, DynamicReleaseProcessResult.SUCCESS);
                        LoggerFactory.getLogContext().notifyClientEvent("gotoForeground", null);
                        LoggerFactory.getLogContext().upload("alivereport");
                    }else{//fail
                        // On a load failure it logs against the new version and adds a
                        // rollback-failure log when positions were turned off. It then cleans both
                        // patch kinds with argument true, with no main-process check.
                        DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                            newHotpatchVersion, newHotpatchVersion,
                            1,"Start|Download|Verify|Fail",t,
                            finishLogParams);
                        String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                        if (!TextUtils.isEmpty(rollbackDesc)) {
                            finishLogParams.put("issueDesc", rollbackDesc);
                            DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(),
                                curHotpatchVersion, curHotpatchVersion,
                                0,"Start|Fail", finishLogParams);
                        }
                        AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
                        DexPatchManager.getInstance().cleanPatches(false, true);
                    }

                }
            }
            sp.edit().remove("dexpatch").remove("issueDesc").remove("fromFile").apply();
        }

    }

    /**
     * Follows the same decision table as monitorDexPatchSuccess, but for the "andfix" record. Only
     * the main process writes logs, reports to DynamicReleaseContext, cleans patches and removes
     * the record. Other processes only align their log context on success and leave the record for
     * the main process.
     */
    public static void monitorAndfixSuccess(Context context, Throwable t) {
        final boolean isMainProcess = LoggerFactory.getProcessInfo().isMainProcess();
        SharedPreferences sp = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE);
        if(sp.contains("andfix")){
            // Holds "0" when rollback left a rollback marker, and otherwise the version that
            // applyHotpatch deferred.
            String newHotpatchVersion = sp.getString("andfix", null);
            String newHotpatchDesc = sp.getString("issueDesc", "");
            String newHotpatchBundleVersion = sp.getString("fromFile", "-");
            String targetClientVersion = sp.getString("clientVersion", "unknown");
            final String curHotpatchVersion  = LoggerFactory.getLogContext().getHotpatchVersion();
            final String curHotpatchDesc  = LoggerFactory.getLogContext().getHotpatchDesc();
            final String curHotpatchBundleVersion = LoggerFactory.getLogContext().getHotpatchBundleVersion();
            final String curClientVersion= LoggerFactory.getLogContext().getProductVersion();
            TraceLogger.d("DynamicRelease", "monitorAndfixSuccess() newHotpatchVersion=" + newHotpatchVersion +
                " vs curHotpatchVersion=" + curHotpatchVersion
                + "newHotpatchDesc=" + newHotpatchDesc +
                " vs curHotpatchDesc=" + curHotpatchDesc
                +"newHotpatchBundleVersion=" + newHotpatchBundleVersion +
                " vs curHotpatchBundleVersion=" + curHotpatchBundleVersion
                + " targetClientVersion=" + targetClientVersion +
                " vs curClientVersion=" + curClientVersion);

            Map<String, String> finishLogParams = new HashMap<>();
            if (!TextUtils.isEmpty(newHotpatchDesc)) {
                finishLogParams.put("issueDesc", newHotpatchDesc);
            }
            // 只有当目标版本号和当前版本号一致的时候才需要处理
            if (TextUtils.equals(curClientVersion, targetClientVersion)) {
                // none 是默认值，需要特殊处理
                if("0".equals(newHotpatchVersion)){ // none
                    if(null == t){// success
                        LoggerFactory.getLogContext().setHotpatchVersion("0");
                        LoggerFactory.getLogContext().setHotpatchDesc("0");
                        LoggerFactory.getLogContext().setHotpatchBundleVersion("-");
                        //如果不是主进程下的none修复，只更新hotpatch的logContext
                        if(isMainProcess){
                            String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                            if (!TextUtils.isEmpty(rollbackDesc)) {
                                finishLogParams.put("issueDesc", rollbackDesc);
                            }else{
                                finishLogParams.put("issueDesc", "0");
                            }
                            DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(), curHotpatchVersion, curHotpatchVersion, 0, "Start|Success", finishLogParams);
                            List<DynamicReleaseEntity> rollbackEntities = new ArrayList<>(1);
                            newHotpatchVersion = curHotpatchVersion;
                            DynamicReleaseEntity entity = new DynamicReleaseEntity(curHotpatchVersion, newHotpatchVersion, curHotpatchVersion, null, null, null);
                            entity.setQuickRollback(1);
                            rollbackEntities.add(entity);
                            DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(), rollbackEntities, null, DynamicReleaseProcessResult.SUCCESS);
                        }
                    }else{//fail
                        //如果是主进程none修复失败，记录留痕
                        if(isMainProcess){
                            String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                            if (!TextUtils.isEmpty(rollbackDesc)) {
                                finishLogParams.put("issueDesc", rollbackDesc);
                            }else{
                                finishLogParams.put("issueDesc", "0");
                            }
                            DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(), curHotpatchVersion, curHotpatchVersion, 0, "Start|Fail", t, finishLogParams);
                        }
                    }
                }else{
                    //如果是副进程，就只处理真实生效版本的logContext
                    if(null == t){// success
                        // Every process updates its log context on success, so each one reports
                        // the version it actually loaded.
                        LoggerFactory.getLogContext().setHotpatchVersion(newHotpatchVersion);
                        LoggerFactory.getLogContext().setHotpatchDesc(newHotpatchDesc);
                        LoggerFactory.getLogContext().setHotpatchBundleVersion(newHotpatchBundleVersion);
                        if(isMainProcess){
                            DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(), newHotpatchVersion, newHotpatchVersion, 1, "Start|Download|Verify|Success", finishLogParams);
                            String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                            if (!TextUtils.isEmpty(rollbackDesc)) {
                                finishLogParams.put("issueDesc", rollbackDesc);
                                DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(), curHotpatchVersion, curHotpatchVersion, 0, "Start|Success", finishLogParams);
                            }
                            List<DynamicReleaseEntity> applyEntities = new ArrayList<>(1);
                            DynamicReleaseEntity entity = new DynamicReleaseEntity(newHotpatchVersion, newHotpatchVersion, newHotpatchVersion, null, newHotpatchDesc, null);
                            entity.setQuickRollback(1);
                            applyEntities.add(entity);
                            DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(), null, applyEntities, DynamicReleaseProcessResult.SUCCESS);
                            LoggerFactory.getLogContext().notifyClientEvent("gotoForeground", null);
                            LoggerFactory.getLogContext().upload("alivereport");
                        }
                    }else{//fail
                        //如果是副进程，不做处理
                        if(isMainProcess){
                            // Only reached in the main process, so both the AndFix cleanup and the
                            // dex cleanup below run.
                            DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(), newHotpatchVersion, newHotpatchVersion, 1,"Start|Download|Verify|Fail", t, finishLogParams);
                            String rollbackDesc = buildRollbackDesc(curHotpatchDesc, newHotpatchDesc);
                            if (!TextUtils.isEmpty(rollbackDesc)) {
                                finishLogParams.put("issueDesc", rollbackDesc);
                                DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.HOTPATCH.name(), curHotpatchVersion, curHotpatchVersion, 0, "Start|Fail", finishLogParams);
                            }
                            AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
                            if (LoggerFactory.getProcessInfo().isMainProcess()) {
                                DexPatchManager.getInstance().cleanPatches(false, true);
                            }
                        }
                    }
                }
            }
            // Non-main processes keep the record so the main process can still consume it, even
            // when the client versions did not match.
            if (isMainProcess) {
                sp.edit().remove("andfix").remove("issueDesc").remove("fromFile").apply();
            }
        }

    }

    /**
     * Treats each description as a right-aligned string of per-position flags in which '0' means
     * off. It returns a string as long as the current description: a position keeps the old
     * character when the new character is '0', or absent because the new string is shorter, and
     * the old one is not '0'; every other position becomes '0'. Returns null when either input is
     * empty, the two are equal, or no position is turned off.
     */
    private static String buildRollbackDesc(String curHotPatchDesc, String newHotPatchDesc) {
        if(  TextUtils.isEmpty(curHotPatchDesc)
            || TextUtils.isEmpty(newHotPatchDesc)
            || curHotPatchDesc.equals(newHotPatchDesc)){
            return null;
        }
        boolean hasRollback = false;
        StringBuilder rollbackDescBuilder = new StringBuilder();
        // Example with current "0110" and new "0010", read from the right: i=0 gives '0'/'0' so
        // '0', i=1 gives '1'/'1' so '0', i=2 gives '1'/'0' so '1' is kept, and i=3 gives '0'. The
        // result is "0100". With current "101" and new "1", the result is "100".
        for (int i = 0; i < curHotPatchDesc.length(); ++i) {
            char oldDesc = curHotPatchDesc.charAt(curHotPatchDesc.length() - 1 - i);
            char newDesc = '0';
            // Characters of the new description beyond the current one's length are never visited.
            if (i < newHotPatchDesc.length()) {
                newDesc = newHotPatchDesc.charAt(newHotPatchDesc.length() - 1 - i);
            }
            if ('0' == newDesc && newDesc != oldDesc) {
                // insert(0, ...) builds the result from right to left, matching the reversed
                // index.
                rollbackDescBuilder.insert(0, oldDesc);
                hasRollback = true;
            } else {
                rollbackDescBuilder.insert(0, '0');
            }
        }
        if(hasRollback){
            return rollbackDescBuilder.toString();
        }else{
            return null;
        }
    }

    /**
     * Asks the AndFix patch manager for the bundle information in the patch file and replaces
     * every ',' with '|', so "a,b" becomes "a|b". A null result, an empty result or a thrown error
     * all give "-", the same placeholder the rollback paths store as the bundle version.
     */
    private static String getPatchBundleVersion(String patchPath) {
        String hotpatchBundleVersion = null;
        try {
            hotpatchBundleVersion = AlipayAndfixManager.getInstance().getPatchManager().getPatchFromFile(patchPath);
            if(hotpatchBundleVersion != null){
                hotpatchBundleVersion = hotpatchBundleVersion.replace(",", "|");
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("DynamicRelease", e);
        }
        if (TextUtils.isEmpty(hotpatchBundleVersion)) {
            hotpatchBundleVersion = "-";
        }
        return hotpatchBundleVersion;
    }
}
