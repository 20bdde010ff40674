/*
 * Writes byte arrays to files after creating any missing parent directories, and checks whether a
 * path names an existing regular file. writeFile relies on createParentDirs, which finds the
 * parent through getParentPath. getParentPath slices the string at the last File.separator instead
 * of asking File for its parent.
 */
package com.galvizo.jicesdk.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件生成
 */
public class FileUtils2 {


    public static boolean writeFile(String path, byte[] data) {
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            FileOutputStream outputStream = null;
            try {
                File targetFile = new File(path);
                // The absolute path always contains a separator, so a bare name like "a.txt" still
                // gets its working-directory parent. The boolean result is ignored; a directory
                // that could not be made shows up as FileNotFoundException when the stream opens.
                FileUtils2.createParentDirs(targetFile.getAbsolutePath());
                outputStream = new FileOutputStream(targetFile);
                outputStream.write(data);
                outputStream.flush();
                result = true;
            } catch (FileNotFoundException e) {
                // I/O failures are rethrown unchecked and not returned as false. Only a null or
                // empty path makes this method return false.
                throw new RuntimeException("FileNotFoundException", e);
            } catch (IOException e) {
                throw new RuntimeException("IOException", e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }


    public static String getParentPath(String path) {
        String parentPath = path;

        if (!TextUtils.isEmpty(parentPath)) {
            // Example: "/data/x/a.txt" gives "/data/x"; "a.txt" has no separator and gives "";
            // "/a.txt" gives "" because the index is 0. Null or empty input is returned unchanged.
            int index = parentPath.lastIndexOf(File.separator);
            if (index == -1) {
                parentPath = "";
            } else {
                parentPath = parentPath.substring(0, index);
            }
        }

        return parentPath;
    }


    public static boolean createParentDirs(String path) {
        boolean result = false;

        String parentPath = getParentPath(path);

        // An empty parent, as for "a.txt" or "/a.txt", reports false without touching the disk.
        if (TextUtils.isEmpty(parentPath)) {
            result = false;
        } else {
            File parentDir = new File(parentPath);
            if (parentDir.exists() && parentDir.isDirectory()) {
                result = true;
            }

            if (!result) {
                // mkdirs also returns false when a non-directory file already occupies the parent
                // path.
                result = parentDir.mkdirs();
            }

        }

        return result;
    }


    public static boolean isExistingFile(String filePath) {
        boolean result = false;

        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // A directory at the path returns false; only regular files count.
                if (file.exists() && file.isFile()) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }

}
