package com.alipay.mobile.quinox.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Stand-in for the quinox launcher's install state: whether this start is the first after an
 * install, after an upgrade, or neither, from the version name seen at the last start.
 */
public class UpgradeHelper {
    public enum UpgradeEnum {
        NONE, FIRST_INSTALL, UPGRADE
    }

    private static UpgradeHelper sInstance;
    private final UpgradeEnum upgrade;

    private UpgradeHelper(Context context) {
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            current = "";
        }
        SharedPreferences sp = context.getSharedPreferences("quinox_upgrade", Context.MODE_PRIVATE);
        String last = sp.getString("last_version", null);
        if (last == null) {
            upgrade = UpgradeEnum.FIRST_INSTALL;
        } else if (!last.equals(current)) {
            upgrade = UpgradeEnum.UPGRADE;
        } else {
            upgrade = UpgradeEnum.NONE;
        }
        sp.edit().putString("last_version", current).apply();
    }

    public static synchronized UpgradeHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UpgradeHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public UpgradeEnum getUpgrade() {
        return upgrade;
    }
}
