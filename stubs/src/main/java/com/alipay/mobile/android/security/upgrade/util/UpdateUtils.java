package com.alipay.mobile.android.security.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Stand-in for the upgrade component's helpers: the network condition of an upgrade answer, its
 * validity, the downloaded package's state and the hand-over to the installer.
 */
public class UpdateUtils {
    private static Context context() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    /** "WIFI" needs Wi-Fi; any other value needs a network. */
    public static boolean checkNetWorkCondition(String netType) {
        int type = NetworkUtils.getNetworkType(context());
        if ("WIFI".equalsIgnoreCase(netType)) {
            return type == NetworkUtils.NETWORK_TYPE_WIFI;
        }
        return type != NetworkUtils.NETWORK_TYPE_INVALID;
    }

    /** An upgrade answer is usable when it names a version and where to download it. */
    public static boolean checkRPCDataIsValid(ClientUpgradeRes res) {
        return res != null && !TextUtils.isEmpty(res.upgradeVersion) && !TextUtils.isEmpty(res.downloadURL);
    }

    /** Drops a downloaded package of this version whose MD5 no longer matches the answer. */
    public static void checkUpgradePackageState(ClientUpgradeRes res) {
        if (res == null) {
            return;
        }
        File apk = new File(UpdatePackageManager.getInstance().getUpgradeApkFilePath(res.upgradeVersion));
        if (apk.exists() && res.fullMd5 != null && !res.fullMd5.equalsIgnoreCase(fileMd5(apk))) {
            apk.delete();
        }
    }

    public static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static void installApk(String path) {
        File apk = new File(path);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }
}
