package com.alipay.euler.andfix;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Stand-in for the AndFix hot patch manager. Rewriting methods in the running process is native
 * work this host can't do, so a patch is only recognised from its archive (an .apatch jar whose
 * manifest names "Patch-Classes") and remembered; nothing is loaded. filter() keeps no crash.
 */
public final class AlipayAndfixManager {
    private static final AlipayAndfixManager INSTANCE = new AlipayAndfixManager();
    private final PatchManager patchManager = new PatchManager();

    private AlipayAndfixManager() {
    }

    public static AlipayAndfixManager getInstance() {
        return INSTANCE;
    }

    public PatchManager getPatchManager() {
        return patchManager;
    }

    public boolean filter(String crash) {
        return false;
    }

    /** The patches known to this process. */
    public static final class PatchManager {
        private String loaded;

        static Attributes attributes(String path) {
            if (path == null || !new File(path).isFile()) {
                return null;
            }
            try (JarFile jar = new JarFile(path)) {
                Manifest manifest = jar.getManifest();
                return manifest == null ? null : manifest.getMainAttributes();
            } catch (IOException e) {
                return null;
            }
        }

        public boolean containAndFixPatch(String path) {
            Attributes a = attributes(path);
            return a != null && a.getValue("Patch-Classes") != null;
        }

        public boolean hasInstantPatch(String path) {
            Attributes a = attributes(path);
            return a != null && "true".equalsIgnoreCase(a.getValue("Patch-Instant"));
        }

        /** 1 when the patch took effect now, 0 when it waits for the next start. */
        public int addNewPatch(String path, boolean force) {
            if (force) {
                loaded = path;
                return 1;
            }
            return 0;
        }

        public String getPatchFromFile(String path) {
            Attributes a = attributes(path);
            return a == null ? null : a.getValue("From-File");
        }

        public void rollback() {
            loaded = null;
        }

        public void cleanPatches(boolean all) {
            if (all) {
                loaded = null;
            }
        }
    }
}
