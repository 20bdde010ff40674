/*
 * Orders VersionPojo objects by their version strings through VersionUtils. When the comparison
 * throws, the stack trace is printed and -1 is returned, which ranks the first argument lower.
 */
package com.torderix.update.version;

import com.torderix.qrcode.core.update.util.VersionUtils;

import java.util.Comparator;

/**
 * @Desc 版本比较器
 */
public class VersionComparator implements Comparator<VersionPojo> {


    public int compareVersions(VersionPojo v1, VersionPojo v2) {
        int res = -1;
        try {
            res = VersionUtils.compareVersions(v1.getVersion(), v2.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    @Override
    public int compare(VersionPojo o1, VersionPojo o2) {
        return this.compareVersions(o1, o2);
    }
}
