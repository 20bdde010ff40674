// Stand-in for the Shanghai ride-code SDK's file helper (com.zenvono.library.util): files under
// the external storage folder.
package com.zenvono.library.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil2 {

    public static String getBaseDir() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** Writes text to getBaseDir()/dir/fileName, creating the folder; false on failure. */
    public static boolean writeFile(String content, String dir, String fileName) {
        File folder = new File(getBaseDir(), dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The file's bytes, or null when it is missing or unreadable. */
    public static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] readBytes(String path) {
        return readFile(path);
    }
}
