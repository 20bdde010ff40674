/*
 * Rebuilds the new version of a bundle file from its old version and a patch, driven by a
 * ZipEntryRecord whose entry type and operation type decide the work. Directories are created, and
 * plain files are bspatched or copied. For zip and 7z archives, the old archive and the patch
 * archive are unpacked beside their files. The entry list stored as entry_records.pb in the patch
 * is then parsed, and applyEntry recurses on each nested entry before repacking the result as a
 * zip. Every entry path is checked against its base directory by resolveInside. Checked exceptions
 * leave applyEntry unchecked via sneakyThrow.
 */
package com.alipay.mpaas.bundle.patch;

import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.security.Md5Verifier;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mpaas.bundle.archive.SevenZHandler;
import com.alipay.mpaas.bundle.archive.ZipHandler;
import com.alipay.mpaas.bundle.record.EntryType;
import com.alipay.mpaas.bundle.record.ZipEntryRecord;
import com.alipay.mpaas.bundle.record.ZipFileRecord;
import com.squareup.wire.Wire;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ZipPatcher {
    /**
     * The three helpers are injected and never replaced. bsPatch handles single-file binary diffs,
     * and the handlers pack and unpack archives.
     */
    private final BsPatch bsPatch;
    private final SevenZHandler sevenZHandler;
    private final ZipHandler zipHandler;

    public ZipPatcher(ZipHandler zipHandler, SevenZHandler sevenZHandler, BsPatch bsPatch) {
        this.zipHandler = zipHandler;
        this.sevenZHandler = sevenZHandler;
        this.bsPatch = bsPatch;
    }

    public final ZipHandler getZipHandler() {
        return this.zipHandler;
    }

    /**
     * Returns true when newFile was produced, or when the outcome is a deliberate removal. An
     * operation whose required inputs are missing throws IllegalArgumentException instead of
     * returning false. newFileMD5 is the expected digest taken from the record.
     */
    public final boolean applyEntry(ZipEntryRecord entryRecord, File oldFile, File newFile, File patchFile, String patchFileMD5) {
        try {
            String newFileMD5 = entryRecord.md5;
            boolean bRet = true;
            // A directory that already exists counts as success. If mkdirs fails, the IOException
            // is rethrown by the catch below, not wrapped.
            if (entryRecord.entryType == EntryType.DIRECTORY) {
                if (newFile.exists()) {
                    return bRet;
                }
                if (newFile.mkdirs()) {
                    Log.d("ZipPatch", "mkdirs: " + newFile);
                    return bRet;
                }
                throw new IOException("Failed to mkdirs: " + newFile);
            }
            // From here on, bRet turns true only when a branch actually succeeds.
            bRet = false;
            boolean isLegalOperate = false;
            Log.d("ZipPatch", "enter patch. entryType: " + entryRecord.entryType + ", opType: " + entryRecord.opType + "\n" + "oldFile: " + oldFile + " exists: " + oldFile.exists() + "\n" + "patchFile: " + patchFile + " exists: " + patchFile.exists());
            if (entryRecord.entryType == EntryType.FILE) {
                switch (entryRecord.opType) {
                    case CHANGE:
                        // CHANGE needs both the old file and the diff. bsPatch receives both MD5s
                        // so it can verify its input and its output.
                        if (patchFile.exists() && oldFile.exists()) {
                            bRet = this.bsPatch.patch(oldFile, newFile, patchFile, newFileMD5, patchFileMD5);
                            Log.i("ZipPatch", "bspatch: " + oldFile + " vs " + patchFile + "[" + patchFileMD5 + "]" + " => " + newFile + "[" + newFileMD5 + "]" + ", bRet=" + bRet);
                            isLegalOperate = true;
                        }
                        break;
                    case ADD:
                        if (patchFile.exists()) {
                            bRet = FileUtil.copyFile(patchFile, newFile);
                            Log.i("ZipPatch", "copyFile(add): " + patchFile + " => " + newFile + " because old file not exist.");
                            isLegalOperate = true;
                        }
                        break;
                    case REMOVE:
                        // REMOVE is legal only when the patch supplies no file. It writes nothing
                        // to newFile, so the entry simply does not appear in the rebuilt tree.
                        // oldFile itself is not deleted here.
                        if (!patchFile.exists()) {
                            bRet = true;
                            Log.i("ZipPatch", "removeFile: " + oldFile);
                            isLegalOperate = true;
                        }
                        break;
                    case NOCHANGE:
                        if (oldFile.exists()) {
                            isLegalOperate = true;
                            bRet = FileUtil.copyFile(oldFile, newFile);
                            Log.i("ZipPatch", "copyFile(no-change): " + oldFile + " => " + newFile);
                        }
                        break;
                    default:
                        break;
                }
                // Reached when the files on disk do not fit the operation, for example CHANGE with
                // oldFile absent or ADD with no patchFile.
                if (!isLegalOperate) {
                    Log.e("ZipPatch", "isLegalOperate! FILE OP:" + entryRecord.opType + " not legal operate! \n" + "patchFile " + patchFile + ",  exists: " + patchFile.exists() + "\noldFile " + oldFile + ", exists: " + oldFile.exists());
                    throw new IllegalArgumentException("isLegalOperate: " + entryRecord.opType);
                }
            } else if (entryRecord.entryType != EntryType.ZIP && entryRecord.entryType != EntryType.SEVEN_Z) {
                bRet = false;
            } else {
                switch (entryRecord.opType) {
                    case CHANGE:
                        if (oldFile.exists() && patchFile.exists()) {
                            isLegalOperate = true;
                            String oldFileName = oldFile.getName();
                            // The working directory is named after the file minus its last
                            // extension. For example, "libs/core.zip" unpacks into "libs/core",
                            // and "a.b.zip" into "a.b".
                            if (oldFileName.contains(".")) {
                                oldFileName = oldFileName.substring(0, oldFileName.lastIndexOf("."));
                            }
                            File oldDir = new File(oldFile.getParent(), oldFileName);
                            if (EntryType.ZIP == entryRecord.entryType) {
                                this.zipHandler.unzip(oldFile, oldDir);
                            } else {
                                this.sevenZHandler.extract(oldFile, oldDir);
                            }
                            String patchFileName = patchFile.getName();
                            if (patchFileName.contains(".")) {
                                patchFileName = patchFileName.substring(0, patchFileName.lastIndexOf("."));
                            }
                            File patchDir = new File(patchFile.getParent(), patchFileName);
                            // the patch archive is unpacked with the zip handler for both archive types
                            if (EntryType.ZIP == entryRecord.entryType) {
                                this.zipHandler.unzip(patchFile, patchDir);
                            } else {
                                this.zipHandler.unzip(patchFile, patchDir);
                            }
                            // The patch archive must hold entry_records.pb at its root. If it is
                            // absent, a FileNotFoundException propagates out of applyEntry.
                            FileInputStream fis = new FileInputStream(new File(patchDir, "entry_records.pb"));
                            byte[] bytes = StreamUtil.streamToBytes(fis);
                            // The Wire instance is built with no extension classes, since only the
                            // plain ZipFileRecord schema is parsed.
                            Wire wire = new Wire(new Class[0]);
                            ZipFileRecord zipFileRecord = wire.parseFrom(bytes, ZipFileRecord.class);
                            Log.w("ZipPatch", patchFile + "'zipFileRecord => " + zipFileRecord);
                            StreamUtil.closeSafely(fis);
                            String newFileName = newFile.getName();
                            if (newFileName.contains(".")) {
                                newFileName = newFileName.substring(0, newFileName.lastIndexOf("."));
                            }
                            File newDir = new File(newFile.getParentFile(), newFileName);
                            // Any leftover newDir is removed first, so stale files from an earlier
                            // run cannot end up in the repacked archive.
                            if (newDir.exists()) {
                                FileUtil.deleteFile(newDir);
                            }
                            if (!newDir.mkdirs()) {
                                throw new IOException("Failed to mkdirs: " + newDir);
                            }
                            bRet = true;
                            // Once one entry fails, the short-circuit on !bRet skips applyEntry
                            // for every later entry. For entries A (ok), B (fails), C, the result
                            // is that C is never applied and bRet stays false. Nested archives
                            // recurse again through the ZIP and SEVEN_Z branch.
                            for (ZipEntryRecord zipEntryRecord : zipFileRecord.entries) {
                                // All three paths go through resolveInside, so a record path such
                                // as "../x" throws IOException instead of reading or writing
                                // outside the unpacked directories.
                                File _newFile = resolveInside(newDir, zipEntryRecord.path);
                                File _patchFile = resolveInside(patchDir, zipEntryRecord.path);
                                File _oldFile = resolveInside(oldDir, zipEntryRecord.path);
                                String _patchFileMD5 = null;
                                // Only plain files get a patch digest. Directory and archive
                                // entries pass null.
                                if (zipEntryRecord.entryType == EntryType.FILE) {
                                    _patchFileMD5 = Md5Verifier.genFileMd5sum(_patchFile);
                                }
                                if (!bRet || !applyEntry(zipEntryRecord, _oldFile, _newFile, _patchFile, _patchFileMD5)) {
                                    bRet = false;
                                } else {
                                    bRet = true;
                                }
                            }
                            // Repacking happens only when every nested entry succeeded. Any
                            // existing newFile is deleted first so zip writes a fresh archive.
                            if (bRet) {
                                if (newFile.exists()) {
                                    FileUtil.deleteFile(newFile);
                                }
                                if (EntryType.ZIP == entryRecord.entryType) {
                                    this.zipHandler.zip(newDir, zipFileRecord, newFile);
                                } else {
                                    // A 7z entry is rebuilt as a zip too. compressLevel 9 is
                                    // written into the parsed record, which is the one handed to
                                    // zip.
                                    zipFileRecord.compressLevel = Integer.valueOf(9);
                                    this.zipHandler.zip(newDir, zipFileRecord, newFile);
                                }
                            }
                            // The three working directories are removed whether or not patching
                            // succeeded. If an exception is thrown earlier in this branch, these
                            // lines are skipped and the directories remain.
                            FileUtil.deleteFile(oldDir);
                            FileUtil.deleteFile(newDir);
                            FileUtil.deleteFile(patchDir);
                        }
                        break;
                    case ADD:
                        // ADD for an archive copies the patch file whole, without unpacking it.
                        if (patchFile.exists()) {
                            isLegalOperate = true;
                            bRet = FileUtil.copyFile(patchFile, newFile);
                            Log.i("ZipPatch", "copyFile(add): " + oldFile + " => " + newFile + " because no patch file!");
                        }
                        break;
                    case REMOVE:
                        if (!patchFile.exists()) {
                            isLegalOperate = true;
                            bRet = true;
                            Log.i("ZipPatch", "removeFile: " + oldFile);
                        }
                        break;
                    case NOCHANGE:
                        if (oldFile.exists()) {
                            isLegalOperate = true;
                            bRet = FileUtil.copyFile(oldFile, newFile);
                            Log.i("ZipPatch", "copyFile(no-change-zip): " + oldFile + " => " + newFile + " because no patch file!");
                        }
                        break;
                    default:
                        break;
                }
                if (!isLegalOperate) {
                    throw new IllegalArgumentException("ZIP OP:" + entryRecord.opType + " not legal operate!" + " patchFile exists: " + patchFile.exists() + " oldFile exists: " + oldFile.exists());
                }
            }
            return bRet;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds baseDir/path and rejects it unless its canonical form is baseDir itself or lies
     * beneath it. Canonical paths resolve ".." and symlinks. Appending File.separator keeps a
     * sibling such as "/data/new2" from passing as inside "/data/new".
     */
    private static File resolveInside(File baseDir, String path) throws IOException {
        File file = new File(baseDir, path);
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry path outside target directory: " + path);
        }
        return file;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)" so the
        // compiler sees that the path ends.
        throw (T) thrown;
    }
}
