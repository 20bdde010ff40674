package com.alipay.mpaas.bundle.patch;

import com.alipay.mobile.quinox.security.Md5Verifier;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Stand-in for the bundle patcher's binary patch: a BSDIFF40 patch (header, then bzip2 control,
 * diff and extra blocks) applied to the old file. The patch's MD5 is checked before and the new
 * file's after, when given; a mismatch gives false and leaves no new file.
 */
public class BsPatch {
    public boolean patch(File oldFile, File newFile, File patchFile, String newFileMd5, String patchFileMd5)
            throws IOException {
        if (patchFileMd5 != null && !patchFileMd5.equalsIgnoreCase(Md5Verifier.genFileMd5sum(patchFile))) {
            return false;
        }
        byte[] result = apply(Files.readAllBytes(oldFile.toPath()), Files.readAllBytes(patchFile.toPath()));
        File parent = newFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.write(newFile.toPath(), result);
        if (newFileMd5 != null && !newFileMd5.equalsIgnoreCase(Md5Verifier.genFileMd5sum(newFile))) {
            newFile.delete();
            return false;
        }
        return true;
    }

    static byte[] apply(byte[] old, byte[] patch) throws IOException {
        if (patch.length < 32 || !"BSDIFF40".equals(new String(patch, 0, 8, "US-ASCII"))) {
            throw new IOException("not a BSDIFF40 patch");
        }
        long ctrlLen = offtin(patch, 8);
        long diffLen = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || 32 + ctrlLen + diffLen > patch.length) {
            throw new IOException("corrupt patch");
        }
        DataInputStream ctrl = block(patch, 32, ctrlLen);
        DataInputStream diff = block(patch, 32 + ctrlLen, diffLen);
        DataInputStream extra = block(patch, 32 + ctrlLen + diffLen, patch.length - 32 - ctrlLen - diffLen);
        byte[] out = new byte[(int) newSize];
        byte[] triple = new byte[24];
        int newPos = 0;
        int oldPos = 0;
        while (newPos < newSize) {
            ctrl.readFully(triple);
            long add = offtin(triple, 0);
            long copy = offtin(triple, 8);
            long seek = offtin(triple, 16);
            if (add < 0 || copy < 0 || newPos + add + copy > newSize) {
                throw new IOException("corrupt patch");
            }
            diff.readFully(out, newPos, (int) add);
            for (int i = 0; i < add; i++) {
                int o = oldPos + i;
                if (o >= 0 && o < old.length) {
                    out[newPos + i] += old[o];
                }
            }
            newPos += add;
            oldPos += add;
            extra.readFully(out, newPos, (int) copy);
            newPos += copy;
            oldPos += seek;
        }
        return out;
    }

    private static DataInputStream block(byte[] patch, long offset, long length) throws IOException {
        InputStream in = new ByteArrayInputStream(patch, (int) offset, (int) length);
        return new DataInputStream(new BZip2CompressorInputStream(in));
    }

    /** The patch format's 8-byte little-endian sign-magnitude number. */
    private static long offtin(byte[] b, int offset) {
        long y = b[offset + 7] & 0x7f;
        for (int i = 6; i >= 0; i--) {
            y = y * 256 + (b[offset + i] & 0xff);
        }
        return (b[offset + 7] & 0x80) != 0 ? -y : y;
    }
}
