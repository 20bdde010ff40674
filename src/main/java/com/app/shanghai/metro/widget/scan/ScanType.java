/*
 * Maps a scan type string to its enum constant, falling back to SCAN_MA when nothing matches. It
 * also converts a constant to the string that toBqcScanType returns.
 */
package com.app.shanghai.metro.widget.scan;

import android.text.TextUtils;

public enum ScanType {
    SCAN_MA("MA");

    private String value;

    private ScanType(String value) {
        this.value = value;
    }


    public static ScanType getType(String type) {
        ScanType result = null;
        for (ScanType scanType : ScanType.values()) {
            if (TextUtils.equals(scanType.value, type)) {
                result = scanType;
                break;
            }
        }

        // An unknown or null input, such as getType("QR"), ends up here and yields SCAN_MA, so
        // this method never returns null.
        if (result == null) {
            result = SCAN_MA;
        }

        return result;
    }

    public String toBqcScanType() {
        String result = "MA";
        // The switch has only a default branch, so every constant converts to "MA".
        switch (this) {
            default:
                result = "MA";
        }
        return result;
    }
}
