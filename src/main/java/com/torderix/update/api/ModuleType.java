/*
 * Describes the three module kinds, CORE, GENCODE and H5, each with a code, a storage folder name,
 * a type id and an entry file. resolve turns a ModuleInfo's type string into a constant by
 * matching type ids. buildZipPath and buildDirPath use resolve to place a module's zip or folder
 * under that type's directory. Both return null when the module is null, its type is unknown, its
 * name is empty, or the name would escape that directory.
 */
package com.torderix.update.api;

import android.Manifest;

import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.sdk.core.update.model.local.ModuleInfo;

import java.io.File;
import java.io.IOException;

/**
 * 模块类型
 */

public enum ModuleType {

    /**
     * 类型
     */
    CORE("CORE", "core", "3", "core.html"),
    GENCODE("gencode", "gencode", "2", ""),
    H5("H5", "H5", "1", "index.html");

    /**
     * 编码
     */
    private String code;
    /**
     * 存放资源的文件夹名称
     */
    private String dirName;

    /**
     * 类型ID
     */
    private String typeId;

    /**
     * 入口文件
     */
    private String entryFile;

    ModuleType(String code, String dirName, String typeId, String entryFile) {
        this.code = code;
        this.dirName = dirName;
        this.typeId = typeId;
        this.entryFile = entryFile;
    }

    /**
     * Matches on typeId rather than code: "3" gives CORE, "2" gives GENCODE and "1" gives H5. Any
     * other type, or a null ModuleInfo, gives null.
     */
    public static ModuleType resolve(ModuleInfo versionPojo) {
        ModuleType moduleType = null;
        if (ObjectUtils.isNull(versionPojo)) {
            return null;
        }
        String type = versionPojo.getType();
        if (ObjectUtils.isEqual(CORE.typeId, type)) {
            moduleType = CORE;
        } else if (ObjectUtils.isEqual(GENCODE.typeId, type)) {
            moduleType = GENCODE;
        } else if (ObjectUtils.isEqual(H5.typeId, type)) {
            moduleType = H5;
        }
        return moduleType;
    }

    /**
     * The result is the concatenation of the type directory, the name and ".zip". The directory
     * check is done on the bare name, before ".zip" is appended.
     */
    public static String buildZipPath(ModuleInfo versionPojo) {
        String path = null;
        ModuleType moduleType = resolve(versionPojo);
        if (!ObjectUtils.isNull(moduleType)) {
            String name = versionPojo.getName();
            String dirPath = moduleType.getDirPath();
            if (!ObjectUtils.isEmpty(name) && isInsideDir(dirPath, name)) {
                path = ObjectUtils.concat(dirPath, name, ".zip");
            }
        }
        return path;
    }

    public static String buildDirPath(ModuleInfo versionPojo) {
        String path = null;
        ModuleType moduleType = resolve(versionPojo);
        if (!ObjectUtils.isNull(moduleType)) {
            String name = versionPojo.getName();
            String dirPath = moduleType.getDirPath();
            if (!ObjectUtils.isEmpty(name) && isInsideDir(dirPath, name)) {
                path = ObjectUtils.concat(dirPath, name);
            }
        }
        return path;
    }

    /**
     * Compares canonical paths. With dirPath "/files/H5", the name "app" becomes "/files/H5/app",
     * which passes. The name "../core" becomes "/files/core", and "." becomes "/files/H5" itself;
     * both fail the prefix test, which requires the trailing separator. An IOException also counts
     * as outside the directory.
     */
    private static boolean isInsideDir(String dirPath, String name) {
        try {
            File base = new File(dirPath);
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, name).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public String getCode() {
        return code;
    }

    public String getDirName() {
        return dirName;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Recomputed on every call. It joins the app's external files directory for the given type
     * string with dirName.
     */
    public String getDirPath() {
        return SdkUtils.joinPath(AppContext.getInstance().getApplicationContext().getExternalFilesDir(Manifest.permission.WRITE_EXTERNAL_STORAGE).getAbsolutePath(), dirName);
    }
}
