/*
 * Describes one version by its version string, path, salt and publish date, orders versions
 * through VersionUtils, and checks a bundle's integrity on demand. verify reads the bundle
 * contents named by the sign info and checks them against the salt with Md5Util.verifyToken. The
 * result is cached once contents have actually been checked.
 */
package com.torderix.update.version;

import android.support.annotation.NonNull;

import com.torderix.qrcode.support.Md5Util;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.core.update.bundle.BundleManager;
import com.torderix.qrcode.core.update.bundle.BundlePaths;
import com.torderix.qrcode.core.update.util.VersionUtils;

public class VersionPojo implements Comparable<VersionPojo> {

    private String version;
    private String path;
    private String salt;

    private String publishDate;

    public VersionPojo(String version, String path, String salt, String publishDate) {
        this.version = version;
        this.path = path;
        this.salt = salt;
        this.publishDate = publishDate;
    }

    public VersionPojo() {
    }

    /**
     * Returns -1 when VersionUtils throws, so in a sort this version is placed before the other.
     */
    public int compareVersion(@NonNull VersionPojo o) {
        int res = -1;
        try {
            res = VersionUtils.compareVersions(this.version, o.version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    public String getVersion() {
        return version;
    }

    /**
     * verified marks that valid holds a cached result; it is set only after the sign info was
     * usable and the contents were read.
     */
    private boolean verified;
    private boolean valid;
    private BundlePaths signInfo;

    public void setSignInfo(BundlePaths signInfo) {
        this.signInfo = signInfo;
    }

    public String getPath() {
        return path;
    }

    /**
     * With no sign info, or sign info that reports itself invalid, the result is false and is not
     * cached, so a later call after setSignInfo checks again. Missing contents or a missing salt
     * also give false, and that result is cached. The debug line logs the plain MD5 of the
     * contents before the salted check runs.
     */
    public boolean verify() {
        if (verified) {
            return valid;
        }
        String contents;
        if (!ObjectUtils.isNull(signInfo) && signInfo.isValid()) {
            contents = BundleManager.readContents(signInfo);
            SdkUtils.logDebug("MD5 WITH salt:   " + version + " -> " + Md5Util.md5Hex(contents));
            if (ObjectUtils.allNotNull(contents, salt)) {
                valid = Md5Util.verifyToken(contents, salt);
            } else {
                valid = false;
            }
            verified = true;
            SdkUtils.logDebug("MD5 WITH salt check result :   " + valid);
        } else {
            valid = false;
        }
        return valid;
    }

    @Override
    public int compareTo(@NonNull VersionPojo o) {
        return compareVersion(o);
    }

    @Override
    public String toString() {
        // The salt is printed under the label hashCode.
        return "VersionPojo{" +
                "version='" + version + '\'' +
                ", path='" + path + '\'' +
                ", hashCode='" + salt + '\'' +
                '}';
    }
}
