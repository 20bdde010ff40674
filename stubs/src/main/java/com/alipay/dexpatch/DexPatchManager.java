package com.alipay.dexpatch;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Stand-in for the DexPatch manager. Loading replacement dex code into the running app is not
 * done in this host: isSupported() is false, so callers skip the dex part of a patch. A patch
 * archive holding a classes.dex is still recognised.
 */
public final class DexPatchManager {
    private static final DexPatchManager INSTANCE = new DexPatchManager();

    private DexPatchManager() {
    }

    public static DexPatchManager getInstance() {
        return INSTANCE;
    }

    public void ensureInit() {
    }

    public boolean isSupported() {
        return false;
    }

    public boolean containDexPatch(String path) {
        if (path == null) {
            return false;
        }
        try (ZipFile zip = new ZipFile(path)) {
            return zip.getEntry("classes.dex") != null;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean addPatch(String path, boolean immediately) {
        return false;
    }

    public void cleanPatches(boolean keepCurrent, boolean all) {
    }

    public void cleanPatches(boolean keepCurrent, boolean all, String except) {
    }
}
