package com.alipay.mobile.quinox.utils.bytedata;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the quinox launcher's record format: a string as its UTF-8 length (4 bytes,
 * big-endian) and bytes; null is written as length -1.
 */
public class ByteOrderDataUtil {
    public static void writeString(OutputStream out, String value) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        if (value == null) {
            data.writeInt(-1);
        } else {
            byte[] bytes = value.getBytes("UTF-8");
            data.writeInt(bytes.length);
            data.write(bytes);
        }
        data.flush();
    }

    public static String readString(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        int length = data.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        data.readFully(bytes);
        return new String(bytes, "UTF-8");
    }
}
