// Stand-in for the ride-code SDK's web resource cache (outside code): static files of the H5 page
// kept by URL in a cache folder.
package com.torderix.core.qrcode.util;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.torderix.qrcode.support.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class ResourceCacheUtils {
    private ResourceCacheUtils() {
    }

    /** MD5 of the URL plus its extension, or null for an empty URL. */
    public static String getFileName(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        return Md5Util.md5Hex(url) + (ext == null || ext.isEmpty() ? "" : "." + ext);
    }

    public static WebResourceResponse getResponse(File file, String url) {
        try {
            String ext = MimeTypeMap.getFileExtensionFromUrl(url);
            String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            return new WebResourceResponse(mime, "UTF-8", new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /** Fetches the URL into the file on a worker thread. */
    public static void saveResource(File file, String url) {
        new Thread(() -> {
            File tmp = new File(file.getPath() + ".tmp");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                tmp.delete();
                return;
            }
            tmp.renameTo(file);
        }).start();
    }
}
