/*
 * Finds the versioned web bundles the updater can load: one shipped in the core asset directory,
 * plus any newer ones under the app's external files directory. init must run first to set the
 * static context and cache directory, or getInstance throws. The first getInstance then builds the
 * singleton, whose constructor runs initialize. initialize loads the core bundle, and scanCacheDir
 * then adds newer cached bundles to a version-sorted list and sets the rest aside in
 * skippedBundles. Every bundle is read through findBundle, which pairs a directory's json, html
 * and js files into a BundlePaths and parses its version json.
 */
package com.torderix.qrcode.core.update.bundle;

import android.content.Context;
import android.os.Build;

import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.update.api.ModuleType;
import com.torderix.update.version.VersionComparator;
import com.torderix.update.version.VersionPojo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * <<加载文件管理类>>
 *
 */
public class BundleManager {

    private static Context context;

    private static File cacheDir;

    private VersionPojo currentBundle;
    /**
     * Holds the core bundle when it loaded, plus the accepted cached bundles, and is re-sorted by
     * VersionComparator after each cached addition.
     */
    private ArrayList<VersionPojo> bundles;
    /**
     * Holds cached bundles that were not newer than the core bundle or were already listed.
     */
    private ArrayList<VersionPojo> skippedBundles;

    /**
     * 标志当前类的状态
     */
    private int state;

    /**
     * 构造函数
     */
    private BundleManager() {
        // state is 0 before initialize runs, 1 while it runs and 2 once loading is done.
        this.state = 0;
        this.bundles = new ArrayList<>();
        this.skippedBundles = new ArrayList<>();

        this.initialize();
    }

    public static final BundleManager getInstance() {

        // Both statics come from init. getExternalFilesDir can return null when shared storage is
        // unavailable, and this check still throws in that case even after init.
        if (context == null || cacheDir == null) {
            throw new IllegalStateException("Call the init method before you use it!");
        }

        return InstanceHolder.INSTANCE;
    }

    /**
     * 读取文件夹下的版本信息
     *
     * @param rootPath 文件夹路径
     * @return 版本信息
     */
    public static VersionPojo loadBundle(String rootPath) {
        VersionPojo bundle = null;
        if (!ObjectUtils.isEmpty(rootPath)) {
            File rootDir = new File(rootPath);
            if (ObjectUtils.isNotEmpty(rootDir) && rootDir.isDirectory()) {
                // 读取文件夹目录
                String[] fileNames = new File(rootPath).list();
                // json\html\js的路径
                bundle = findBundle(fileNames, rootPath);
            }
        }

        return bundle;
    }

    private static VersionPojo findBundle(String[] fileNames, String rootPath) {
        VersionPojo bundle = null;
        if (fileNames != null && !ObjectUtils.isEmpty(rootPath)) {
            // A trailing slash is ensured so bare file names can be appended, e.g. "/data/core"
            // becomes "/data/core/", and adding "index.html" gives "/data/core/index.html".
            if (!rootPath.endsWith("/")) {
                rootPath = rootPath + "/";
            }

            String jsonPath = null;
            String jsPath = null;
            String htmlPath = null;
            // Later names overwrite earlier ones, so for each kind the last match in listing order
            // wins. A name ending in json is caught before the js test, and other files are
            // ignored.
            for (String filename : fileNames) {
                if (ObjectUtils.isNotEmpty(filename)) {
                    if (filename.endsWith("html")) {
                        htmlPath = filename;
                    } else if (filename.endsWith("json")) {
                        jsonPath = filename;
                    } else if (filename.endsWith("js")) {
                        jsPath = filename;
                    }
                }
            }

            if (ObjectUtils.isNotEmpty(new String[]{jsonPath, htmlPath, jsPath})) {
                BundlePaths bundlePaths = new BundlePaths(rootPath + jsonPath, rootPath + htmlPath, rootPath + jsPath);
                bundle = BundlePaths.parse(bundlePaths);
                // An empty parse result becomes null, so a null check covers every failure.
                if (ObjectUtils.isEmpty(bundle)) {
                    bundle = null;
                }
            }
        }

        return bundle;
    }

    /**
     * 读取网页html、js的内容
     *
     * @param bundlePaths json\html\js的路径
     * @return htmlCont+jsCont
     */
    public static String readContents(BundlePaths bundlePaths) {
        String htmlCont = "";
        String jsCont = "";
        // Null or invalid paths give an empty string. Otherwise the html part is followed directly
        // by the js part.
        if (ObjectUtils.isNotEmpty(bundlePaths) && bundlePaths.isValid()) {
            if (bundlePaths.getHtmlPath().startsWith("file:///android_asset/")) {
                String htmlPath = ObjectUtils.normalize(bundlePaths.getHtmlPath().split("file:///android_asset/")[1]);
                String jsPath = ObjectUtils.normalize(bundlePaths.getJsPath().split("file:///android_asset/")[1]);

                htmlCont = htmlPath;
                jsCont = jsPath;

            } else {
                htmlCont = readFile(bundlePaths.getHtmlPath());
                jsCont = readFile(bundlePaths.getJsPath());
            }
        }

        return htmlCont.concat(jsCont);
    }

    /**
     * Returns a new list with the bundles sorted by version.
     */
    public static ArrayList<VersionPojo> sortBundles(ArrayList<VersionPojo> bundles) {
        ArrayList<VersionPojo> sorted;
        if (ObjectUtils.isNotEmpty(bundles)) {
            VersionPojo[] items = new VersionPojo[bundles.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = bundles.get(i);
            }
            // The input list is left unchanged. A null or empty input gives a new empty list.
            Arrays.sort(items, new VersionComparator());
            sorted = new ArrayList<>();
            for (VersionPojo item : items) {
                sorted.add(item);
            }
        } else {
            sorted = new ArrayList<>();
        }

        return sorted;
    }

    /**
     * Singleton class!
     */
    private static final class InstanceHolder {
        /**
         * The JVM creates this on first access to the holder class, so the constructor, and with
         * it initialize, runs once, on the first getInstance.
         */
        private static final BundleManager INSTANCE = new BundleManager();
    }

    public static void init(Context context) {
        BundleManager.context = context;
        BundleManager.cacheDir = context.getExternalFilesDir("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static String readFile(String rootPath) {
        String content = "";
        byte[] bytes = null;

        File file = new File(rootPath);
        // 获取文件的长度并创建一个大小适当的字节数组
        bytes = new byte[Long.valueOf(file.length()).intValue()];

        try {
            FileInputStream inputStream = new FileInputStream(file);
            // 读取文件
            inputStream.read(bytes);
            inputStream.close();
        } catch (FileNotFoundException ex) {
            // Read failures are only printed, and the array, possibly still zero-filled, is
            // decoded below anyway.
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            content = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            System.err.println("The OS does not support " + "UTF-8");
            ex.printStackTrace();
        }

        return content;
    }

    /**
     * Loads the bundle of each subdirectory of the given directory.
     *
     * @param cacheDir 目录
     * @return the loaded bundles, sorted
     */
    private static VersionPojo[] loadBundles(String cacheDir) {
        if (ObjectUtils.isEmpty(cacheDir)) {
            return new VersionPojo[0];
        }

        // Each entry is tried as a bundle root. loadBundle gives null for plain files and for
        // directories without a parsable version json, and those entries are dropped.
        String[] fileNames = new File(cacheDir).list();
        ArrayList<VersionPojo> list = new ArrayList<>();
        for (String name : fileNames) {
            VersionPojo item = BundleManager.loadBundle(SdkUtils.joinPath(cacheDir, name));
            if (!ObjectUtils.isEmpty(item)) {
                list.add(item);
            }
        }

        VersionPojo[] items = list.toArray(new VersionPojo[list.size()]);
        // This sort uses VersionPojo's natural ordering, not the VersionComparator used by
        // sortBundles and scanCacheDir.
        Arrays.sort(items);

        return items;
    }

    /**
     * 本地版本校验
     */
    private synchronized void initialize() {
        this.state = 1;
        // The core bundle must be loaded first, because scanCacheDir keeps only cached bundles
        // that compare newer than it.
        this.currentBundle = loadCoreBundle();

        if (!ObjectUtils.isEmpty(this.currentBundle)) {
            this.bundles.add(this.currentBundle);
        }
        this.scanCacheDir();

        this.state = 2; // 初始化完毕
    }

    /**
     * 加载assets CORE中下的version json
     * @return 版本信息
     */
    private static VersionPojo loadCoreBundle() {
        String[] filenames = null;
        try {
            // If listing the assets fails, filenames stays null and findBundle returns null, so
            // there is no core bundle.
            filenames = BundleManager.context.getAssets().list(ModuleType.CORE.getDirName());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The asset URL prefix makes BundlePaths check these paths by their form instead of
        // looking for them on disk.
        String rootPath = "file:///android_asset/".concat(ModuleType.CORE.getDirName());
        return BundleManager.findBundle(filenames, rootPath);
    }

    /**
     * 扫描CORE，查找SDK
     */
    public void scanCacheDir() {
        // Only names ending with the core directory name match. File.list gives no order
        // guarantee, so when several match, which one dirs[0] is may vary.
        String[] dirs = this.cacheDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.endsWith(ModuleType.CORE.getDirName())) {
                    return true;
                }
                return false;
            }
        });
        if (dirs == null || dirs.length == 0) return;

        String dirPath = SdkUtils.joinPath(this.cacheDir.getAbsolutePath(), dirs[0]);
        VersionPojo[] items = loadBundles(dirPath);
        for (VersionPojo item : items) {
            // A bundle is added only when it is newer than the core bundle and not already present
            // by equals. The list is re-sorted after each addition, with List.sort on API 24 and
            // later and with a sorted copy before that.
            if (item.compareVersion(this.currentBundle) > 0 && !this.bundles.contains(item)) {
                this.bundles.add(item);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.bundles.sort(new VersionComparator());
                } else {
                    this.bundles = sortBundles(this.bundles);
                }
            } else {
                this.skippedBundles.add(item);
            }
        }
    }


    public synchronized ArrayList<VersionPojo> getBundles() {
        // An empty list triggers a fresh initialize, which reloads the core bundle and rescans the
        // cache directory. The caller gets the live field, not a copy.
        if (this.bundles.isEmpty()) {
            this.initialize();
        }

        return this.bundles;
    }
}
