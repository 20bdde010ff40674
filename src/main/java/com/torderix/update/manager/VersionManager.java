/*
 * Keeps one process-wide set of module versions in a sorted queue and picks which one to use.
 * loadVersions fills the queue once from BundleManager and moves status from 0 through 1 to 2, or
 * to -1 when nothing was found. firstValidVersion and nextValidVersion refuse to run unless status
 * is 2. addVersion inserts a version, re-sorts the queue and tracks the highest version seen as
 * the current one. The version a walk picks is stored as the latest version, and a later walk that
 * finds nothing returns it again.
 */
package com.torderix.update.manager;

import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.update.api.ModuleType;
import com.torderix.qrcode.core.update.bundle.BundleManager;
import com.torderix.sdk.core.update.model.local.ModuleInfo;
import com.torderix.qrcode.core.update.util.NodeList;
import com.torderix.qrcode.core.update.util.VersionUtils;
import com.torderix.update.version.VersionPojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Desc 版本管理
 */
public class VersionManager {

    /**
     * Last result of firstValidVersion or nextValidVersion; returned again when a walk finds no
     * version that verifies.
     */
    private VersionPojo latestVersion;
    private Set<VersionPojo> versionSet;

    /**
     * Ordered by VersionPojo.compareTo after each addVersion; both walks read it from the tail
     * backward.
     */
    private NodeList<VersionPojo> versionQueue;
    /**
     * Highest version passed to addVersion so far, as ranked by VersionUtils.compareVersions; the
     * first version added always becomes current.
     */
    private VersionPojo currentVersion;
    /**
     * Set only from outside; addVersion clears it once a version ranked above it arrives.
     */
    private VersionPojo forcedVersion;
    /**
     * 0 before loading, 1 while loadVersions runs, 2 after it found versions, -1 when it found
     * none.
     */
    private int status;



    private VersionManager() {
        status = 0;
        versionSet = new HashSet<>();
        versionQueue = new NodeList<>();
    }


    /**
     * Re-sorts the queue in place. It drains every element into a list, sorts an array copy with
     * Arrays.sort in natural order, which is ascending through compareTo, and re-adds the elements
     * from head to tail. A null or empty queue is left untouched. Being static synchronized, all
     * sorts are serialised on the class.
     */
    public synchronized static void sortQueue(NodeList<VersionPojo> queue) {
        if (ObjectUtils.isNull(queue) || queue.isEmpty()) {
            return;
        }
        List<VersionPojo> list = new ArrayList<>();
        while (!queue.isEmpty()) {
            list.add(queue.getFirst());
            queue.removeFirst();
        }
        VersionPojo[] arr = new VersionPojo[list.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = list.get(i);
        }
        Arrays.sort(arr);
        for (int i = 0; i < arr.length; i++) {
           queue.add(arr[i]);
        }
    }

    /**
     * Builds the module's directory path and lets BundleManager load the bundle from there; null
     * input gives null.
     */
    public static VersionPojo parseVersion(ModuleInfo moduleInfo) {
        if (ObjectUtils.isNull(moduleInfo)) {
            return null;
        }
        return BundleManager.loadBundle(ModuleType.buildDirPath(moduleInfo));
    }

    /**
     * Holder idiom: the instance is created by class initialisation on the first getInstance call.
     */
    private static final class SingletonHolder {
        private static final VersionManager instance = new VersionManager();
    }

    public static final VersionManager getInstance() {
        return SingletonHolder.instance;
    }


    public int getStatus() {
        return status;
    }


    /**
     * A null result from parseVersion is ignored by the overload below.
     */
    public void addVersion(ModuleInfo moduleInfo) {
        addVersion(parseVersion(moduleInfo));
    }

    /**
     * The steps run in order. The forced version is cleared first when the new version ranks above
     * it. The current version is then replaced if the new one ranks above it. Last, the version is
     * appended and the whole queue is re-sorted, so every call costs a full sort. A
     * compareVersions exception is printed and leaves that field unchanged; the version still
     * joins the queue.
     */
    public void addVersion(VersionPojo localModulePojo) {
        if (ObjectUtils.isNull(localModulePojo)) {
            return;
        }
        try {
            if (ObjectUtils.isNotNull(getForcedVersion()) &&
                    VersionUtils.compareVersions(localModulePojo.getVersion(), getForcedVersion().getVersion()) > 0) {
                setForcedVersion(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ObjectUtils.isNull(getCurrentVersion()))
            setCurrentVersion(localModulePojo);
        else {
            try {
                if (VersionUtils.compareVersions(localModulePojo.getVersion(), getCurrentVersion().getVersion()) > 0) {
                    setCurrentVersion(localModulePojo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        versionQueue.add(localModulePojo);
        sortQueue(versionQueue);
    }

    public void setLatestVersion(VersionPojo latestVersion){
        this.latestVersion = latestVersion;
    }

    public void setCurrentVersion(VersionPojo currentVersion){
        this.currentVersion = currentVersion ;
    }

    public VersionPojo getLatestVersion() {
        return this.latestVersion;
    }

    public void setForcedVersion(VersionPojo forcedVersion) {
        this.forcedVersion = forcedVersion;
    }

    public VersionPojo getCurrentVersion() {
        // doNot need verification here
        return currentVersion;
    }

    /**
     * Steps back once from v with getPrevious, then keeps stepping back until a version verifies,
     * and stores that version as the latest. If the first step throws, the latest version is
     * cleared and null is returned. If the walk runs out, or a later step throws, the previous
     * latest version is kept and returned. Requires status 2.
     */
    public VersionPojo nextValidVersion(VersionPojo v) {
        if (getStatus() != 2) {
            throw new IllegalStateException("VersionManager status error, status: " + getStatus());
        }
        try {
            v = versionQueue.getPrevious(v);
        } catch (Exception e) {
            e.getMessage();
            setLatestVersion(null);
            return null;
        }
        // no valid predecessor keeps the previous latest version
        VersionPojo result = getLatestVersion();
        while (v!= null){
            if (v.verify()){
                result= v;
                break;
            }else {
                try {
                    v = versionQueue.getPrevious(v);
                }catch (Exception e){
                    e.getMessage();
                    break;
                }
            }
        }
        setLatestVersion(result);
        return result;
    }

    public VersionPojo getForcedVersion() {
        return this.forcedVersion;
    }


    /**
     * Same walk as nextValidVersion, but it starts at the queue's last element, which is the
     * highest version once sortQueue has run. If nothing verifies, the previous latest version is
     * returned unchanged.
     */
    public VersionPojo firstValidVersion() {

        if (getStatus() != 2) {
            throw new IllegalStateException("VersionManager status error, status: " + getStatus());
        }
        VersionPojo v = versionQueue.getLast();
        VersionPojo result = getLatestVersion();
        while (v!= null){
            if (v.verify()){
                result= v;
                break;
            }else {
                try {
                    v = versionQueue.getPrevious(v);
                }catch (Exception e){
                    e.getMessage();
                    break;
                }
            }
        }
        setLatestVersion(result);
        return result;
    }

    /**
     * Runs only from status 0, so a second call does nothing, even after an empty load left status
     * at -1. Bundles are appended in the order BundleManager returns them; the queue is not
     * re-sorted here.
     */
    public void loadVersions() {
        if (status == 0) {
            status = 1;
            ArrayList<VersionPojo> list = BundleManager.getInstance().getBundles();
            for (int i = 0; i < list.size(); i++) {
                versionQueue.add(list.get(i));
            }
            if (versionQueue.isEmpty()) {
                status = -1;
            } else {
                status = 2;
            }
        }
    }



}
