package com.app.shanghai.metro.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app keeps on external storage (the ride code and its state), under the storage root.
 */
public class SDCardHelper {

    public static String getSDCardBaseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Writes the bytes to dir/fileName under the storage root; "" on success, else the error. */
    public static String saveFileToSDCardCustomDir(byte[] data, String dir, String fileName) {
        File folder = new File(getSDCardBaseDir(), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return "cannot create " + folder;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(data);
            return "";
        } catch (IOException e) {
            return e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    /** The whole file at the path, or null when it cannot be read. */
    public static byte[] loadFileFromSDCard(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /** Deletes the folder with everything in it. */
    public static void removeFilesFromSDCard(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                removeFilesFromSDCard(f);
            }
        }
        dir.delete();
    }
}
