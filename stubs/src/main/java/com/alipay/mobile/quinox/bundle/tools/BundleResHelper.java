package com.alipay.mobile.quinox.bundle.tools;

import android.util.SparseArray;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the quinox launcher's resource-table reader: the package ids and names in an
 * APK's resources.arsc (null when the file has none).
 */
public class BundleResHelper {
    private static final int RES_TABLE_TYPE = 0x0002;
    private static final int RES_TABLE_PACKAGE_TYPE = 0x0200;

    public static SparseArray<String> readPackageFromArsc(String apkPath) {
        try (ZipFile zip = new ZipFile(apkPath)) {
            ZipEntry entry = zip.getEntry("resources.arsc");
            if (entry == null) {
                return null;
            }
            byte[] data = new byte[(int) entry.getSize()];
            try (InputStream in = zip.getInputStream(entry)) {
                new DataInputStream(in).readFully(data);
            }
            ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            if ((buf.getShort(0) & 0xffff) != RES_TABLE_TYPE) {
                return null;
            }
            SparseArray<String> packages = new SparseArray<>();
            int offset = buf.getShort(2) & 0xffff;
            while (offset + 8 <= data.length) {
                int type = buf.getShort(offset) & 0xffff;
                int size = buf.getInt(offset + 4);
                if (size <= 0) {
                    break;
                }
                if (type == RES_TABLE_PACKAGE_TYPE) {
                    int id = buf.getInt(offset + 8);
                    StringBuilder name = new StringBuilder();
                    for (int i = 0; i < 128; i++) {
                        char c = buf.getChar(offset + 12 + i * 2);
                        if (c == 0) {
                            break;
                        }
                        name.append(c);
                    }
                    packages.put(id, name.toString());
                }
                offset += size;
            }
            return packages;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
