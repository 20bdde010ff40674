/*
 * Writes and reads whole text files by path. writeFile builds missing parent directories through
 * createParentDirs, creates the file if absent, then overwrites it with the string's bytes.
 * readFile loads a file's entire content back as one string. Both use the platform default
 * charset. Errors are logged rather than thrown: writeFile reports them as false and readFile as
 * null.
 */
package com.alipay.android.phone.inside.storage.file;

import android.text.TextUtils;

import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * Uses the last forward slash, and looks for a backslash only when there is no forward slash,
     * so "a/b/c.txt" gives parent "a/b". A bare name such as "c.txt" has no separator, so nothing
     * is created and false is returned. An existing parent gives true; otherwise the result of
     * mkdirs is returned.
     */
    private static boolean createParentDirs(String filePath) {
        boolean result = false;
        int lastSep = filePath.lastIndexOf("/");
        if (lastSep == -1) {
            lastSep = filePath.lastIndexOf("\\");
        }
        if (lastSep != -1) {
            result = true;
            try {
                File parent = new File(filePath.substring(0, lastSep));
                if (!parent.exists()) {
                    result = parent.mkdirs();
                }
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().c("inside", t);
            }
        }
        return result;
    }

    public static boolean writeFile(String filePath, String string) {
        boolean result = true;

        // A null or empty path fails at once, without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            result = false;
        } else {
            if (string == null) {
                string = "";
            }

            InputStream inputStream = null;
            BufferedOutputStream out = null;
            byte[] buf = new byte[1024];
            int length = 0;

            // The result is not checked here. If the directory is still missing, createNewFile
            // below throws and the write is reported as false.
            createParentDirs(filePath);
            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    if (!file.createNewFile()) {
                        throw new Exception("cache file create error.");
                    }
                }
                // Append is false, so any previous content is truncated and the file ends up
                // holding exactly this string.
                out = new BufferedOutputStream(new FileOutputStream(filePath, false));

                // An empty string, including a null argument turned into "", writes zero bytes and
                // leaves an empty file. Other strings are copied in 1024-byte chunks.
                if (TextUtils.equals(string, "")) {
                    byte[] bytes = string.getBytes();
                    out.write(bytes);
                } else {
                    inputStream = new ByteArrayInputStream(string.getBytes());
                    while ((length = inputStream.read(buf)) != -1) {
                        out.write(buf, 0, length);
                    }
                }
                out.flush();
            } catch (Throwable e) {
                LoggerFactory.getExceptionLogger().addException("storage", "FileWriteEx", e);
                result = false;
            } finally {
                // Streams are closed even after a failure; a close error is only logged and does
                // not change the result.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ce) {
                        LoggerFactory.getTraceLogger().b("inside", ce);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ce) {
                        LoggerFactory.getTraceLogger().b("inside", ce);
                    }
                }
            }

        }
        return result;
    }

    /**
     * Returns null when the file does not exist or reading fails, and "" for an existing empty
     * file. The argument must not be null, because exists is called on it outside the try.
     */
    public static String readFile(File file) {
        int length = 0;
        FileInputStream inputStream = null;
        StringBuilder stringBuilder = null;
        byte[] buffer = new byte[1024];
        String string = null;

        if (file.exists()) {
            stringBuilder = new StringBuilder();
            try {
                inputStream = new FileInputStream(file);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while ((length = inputStream.read(buffer)) != -1) {
                    // All bytes are collected first and decoded once, so a multi-byte character
                    // split across a chunk boundary stays whole.
                    bytes.write(buffer, 0, length);
                }
                stringBuilder.append(bytes.toString());
                string = stringBuilder.toString();
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().c("inside", e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().b("inside", e);
                    }
                }
            }
        }
        return string;
    }

}
