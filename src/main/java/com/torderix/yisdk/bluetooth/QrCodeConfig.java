/*
 * Builder-style configuration for QR code storage. Setters return this so calls can be chained,
 * and the getters expose the folder, root directory, debug flag and retry count.
 */
package com.torderix.yisdk.bluetooth;

import java.io.File;

/**
 * 功能描述：二维码配置参数
 */
public class QrCodeConfig {
    /**
     * rootDir存储的根目录
     */
    private String rootDir;
    /**
     * Stays false, since only a getter reads it.
     */
    private boolean debugEnabled = false;
    private String folderName = "default";

    /**
     * Fixed at 3, since no setter changes it.
     */
    private int retryCount = 3;

    /**
     * 设置文件夹名称
     *
     * @param folderName 名称
     */
    public QrCodeConfig setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /**
     * 是否允许调试
     */
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * 设置存储的根目录
     *
     * @param rootDir 存储的根目录
     */
    public QrCodeConfig setRootDir(String rootDir) {
        this.rootDir = rootDir;
        return this;
    }

    /**
     * 获取文件夹名称
     *
     * @return 文件夹名称
     */
    public String getFolderName() {
        return folderName;
    }

    /**
     * 获取存储的根目录
     *
     * @return 存储的根目录
     */
    public String getRootDir() {
        return rootDir;
    }

    /**
     * 获取乘车码本地存储的目录
     *
     * @return 乘车码本地存储的目录
     */
    public String getQrCodeDir() {
        // Built from folderName only, not rootDir; with the default folder this gives "default"
        // plus the separator plus "ddhqrcode", that is "default/ddhqrcode" on Android.
        return folderName + File.separator + "ddhqrcode";
    }

    /**
     * 获取重试次数
     *
     * @return 重试次数
     */
    public int getRetryCount() {
        return retryCount;
    }
}
