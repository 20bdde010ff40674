/*
 * Collects device, network, storage and app-package details through static helpers. Each helper
 * returns a fallback value (empty string, null or -1) instead of throwing for the failures it
 * catches. Telephony identifiers are read only after a READ_PHONE_STATE check. getMacAddress2
 * picks a MAC strategy by SDK level and falls back across WifiManager, interface enumeration,
 * sysfs files and ifconfig output. getDeviceUuid keeps a generated UUID in a private
 * SharedPreferences file, which is the only state shared between calls.
 */
package com.torderix.qrcode.support;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceInfoUtils {

    /**
     * Returns TelephonyManager.getDeviceId when READ_PHONE_STATE is granted. A denied permission,
     * a missing service, a null or empty value, or any caught exception all give an empty string.
     */
    public static String getImei(Context context) {
        String imei = "";
        try {
            if ((PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED)) {
                TelephonyManager telephonyManager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null) {
                    return imei;
                }
                imei = telephonyManager.getDeviceId();
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    /**
     * Reads in 4096-char chunks until read returns -1, so the whole stream comes back regardless
     * of line breaks. Closing stays with the caller, as readFile does.
     */
    private static String readAll(final Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int cnt = rd.read(buf);
        while (cnt >= 0) {
            sb.append(buf, 0, cnt);
            cnt = rd.read(buf);
        }
        return sb.toString();
    }

    /**
     * Returns the file's full contents. An IOException from opening or reading propagates to the
     * caller.
     */
    private static String readFile(final String fname) throws IOException {
        final FileReader fr = new FileReader(fname);
        final String content = readAll(fr);
        fr.close();
        return content;
    }

    /**
     * Runs cmd and scans its stdout line by line. Returns the first line that contains subStr, or
     * null if the output ends without one; only an exception gives the empty string.
     */
    private static String execUntilContains(final String cmd, final String subStr) {
        String result = "";
        try {
            java.lang.Process process = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(process.getInputStream());
            BufferedReader br = new BufferedReader(is);
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains(subStr)) {
                    break;
                }
                result += line;
            }

            return line;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Formats each byte as two upper-case hex digits plus a colon, then drops the trailing colon,
     * e.g. {0x0A, 0xB1, 0x3C} gives 0A:B1:3C. A null or empty array gives null, which
     * getMacFromInterfaces uses to move on to the next interface.
     */
    private static String formatMacBytes(final byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            StringBuilder sb = new StringBuilder();

            for (int i = 0, length = bytes.length; i < length; i++) {
                sb.append(String.format("%02X:", bytes[i]));
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Writes under the same preference file and key that readSavedDeviceId reads. apply updates
     * the in-memory preferences at once and writes to disk asynchronously.
     */
    private static void saveAndroidId(Context context, String androidId) {
        SharedPreferences preferences = context.getSharedPreferences("bwt_android_id", Context
                .MODE_PRIVATE);
        preferences.edit().putString("androidid", androidId).apply();
    }

    /**
     * Returns {total MB, used MB} as strings, both empty if anything throws. The total adds the
     * external storage volume, when mounted, to the system root partition; e.g. 50000 MB total
     * with 20000 MB available gives {"50000", "30000"}.
     */
    public static String[] getStorageSizes() {
        String[] strings = new String[2];
        strings[0] = "";
        strings[1] = "";
        try {
            // 计算总存储空间与已用空间（MB）
            long blocks = 0;
            long innerTotalBlock = 0;
            long innerAvailBlocks = 0;

            String sdcard = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(sdcard)) {
                File path = Environment.getExternalStorageDirectory();
                StatFs innerStat = new StatFs(path.getPath());
                blocks = innerStat.getBlockSize();
                // blocks holds the byte size of one block, so count times size gives bytes in long
                // arithmetic.
                innerTotalBlock += innerStat.getBlockCount() * blocks;
                innerAvailBlocks += innerStat.getAvailableBlocks() * blocks;
            }

            File path = Environment.getRootDirectory();
            StatFs outerStat = new StatFs(path.getPath());
            blocks = outerStat.getBlockSize();
            innerTotalBlock += outerStat.getBlockCount() * blocks;
            innerAvailBlocks += outerStat.getAvailableBlocks() * blocks;

            long allBlocks = innerTotalBlock / 1024 / 1024;
            // Subtracts the available space from the total, so the second value is the used
            // amount.
            long availBlocks = allBlocks - innerAvailBlocks / 1024 / 1024;
            strings[0] = allBlocks + "";
            strings[1] = availBlocks + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    /**
     * 根据本机 IPv4 地址所在网卡获取 MAC 地址
     */
    public static String getMacFromInetAddress() {
        // Takes the interface that holds the first non-loopback IPv4 address and renders its
        // hardware address as upper-case, colon-separated hex pairs, padding single digits with a
        // 0. No address, no interface or no hardware address ends in the caught exception and a
        // null result.
        try {
            InetAddress inetAddress = getLocalInetAddress();
            NetworkInterface ne = NetworkInterface.getByInetAddress(inetAddress);
            byte[] mac = ne.getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                String s = Integer.toHexString(mac[i] & 0xFF);
                sb.append(s.length() == 1 ? 0 + s : s);
            }
            return sb.toString().toUpperCase();
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Same permission and fallback rules as getImei, but reads getSubscriberId.
     */
    public static String getImsi(Context context) {
        String imsi = "";
        try {
            if ((PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED)) {
                TelephonyManager telephonyManager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null) {
                    return imsi;
                }
                imsi = telephonyManager.getSubscriberId();
                if (TextUtils.isEmpty(imsi)) {
                    imsi = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imsi;
    }


    /**
     * Chooses by SDK level. Below M it asks WifiManager, and from M up to N it uses
     * getWlanMacAddress. From N on it tries getMacFromInetAddress, then getMacFromInterfaces, then
     * getMacFromIfconfig, taking the first non-empty result; a caught exception leaves null.
     */
    public static String getMacAddress2(Context context) {
        String macAddress = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                macAddress = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                macAddress = getWlanMacAddress(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Each non-empty test calls the lookup again to fetch the value, so every chosen
                // source is queried twice.
                if (!TextUtils.isEmpty(getMacFromInetAddress())) {
                    macAddress = getMacFromInetAddress();
                } else if (!TextUtils.isEmpty(getMacFromInterfaces())) {
                    macAddress = getMacFromInterfaces();
                } else {
                    macAddress = getMacFromIfconfig();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }


    /**
     * Walks interfaces in enumeration order and returns the first address that is not loopback and
     * whose text has no colon, which excludes IPv6. Returns null when nothing matches or
     * enumeration fails.
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }
                // The inner loop resets ip to null for every rejected address, so a non-null ip
                // here means a match and also ends the outer loop.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Unlike getLocalInetAddress, this also rejects link-local addresses but accepts IPv6. Returns
     * the text of the first remaining address, or null.
     */
    public static String getLocalIpAddress() {
        String sIP;
        InetAddress ipAddress;
        try {
            Enumeration<?> enNetI =
                    NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = (NetworkInterface) enNetI
                        .nextElement();
                Enumeration<?> enumIpAddr = netI
                        .getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    ipAddress = (InetAddress) enumIpAddr
                            .nextElement();
                    if (!ipAddress.isLoopbackAddress() && !ipAddress.isLinkLocalAddress()) {
                        sIP = ipAddress.getHostAddress().toString();
                        return sIP;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns empty without ACCESS_WIFI_STATE. Exceptions from WifiManager are not caught here;
     * getMacAddress2 catches them.
     */
    public static String getWifiMacAddress(Context context) {
        String address = "";
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            address = wifiManager.getConnectionInfo().getMacAddress();

        }
        return address;
    }

    /**
     * Returns the formatted hardware address of the first interface that reports one, in
     * enumeration order. A SocketException on one interface skips only that interface, and null
     * means enumeration failed or no interface had an address.
     */
    public static String getMacFromInterfaces() {

        String macAddress = null;
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        if (interfaces != null) {

            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                try {
                    byte[] macBytes = nif.getHardwareAddress();

                    macAddress = formatMacBytes(macBytes);
                    if (macAddress != null) {
                        break;
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
        }
        return macAddress;
    }

    /**
     * Below M it first tries getWifiMacFallback. Otherwise, or when that is empty, it takes the
     * trimmed first line printed for wlan0's sysfs address file. If that is still empty, it reads
     * eth0's file, upper-cased and cut to 17 characters, the length of six colon-separated hex
     * pairs.
     */
    public static String getWlanMacAddress(Context context) {
        String macSerial = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macSerial = getWifiMacFallback(context);
            if(!TextUtils.isEmpty(macSerial)){
                return macSerial;
            }
        }
        macSerial = "";
        try {
            java.lang.Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            String str = "";
            // Stops at the first non-null line, so only the first line of the command output is
            // kept.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(macSerial)) {
            try {
                // A file shorter than 17 characters throws here and leaves macSerial empty.
                String result = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
                macSerial = result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return macSerial;
    }

    /**
     * Finds the first busybox ifconfig line containing HWaddr and returns the text after that
     * marker minus the line's last character; e.g. a line ending "HWaddr AA:BB:CC:DD:EE:FF " gives
     * " AA:BB:CC:DD:EE:FF", with the leading space kept. With no such line it returns a fixed
     * message, and a failed command gives empty.
     */
    public static String getMacFromIfconfig() {
        String ifconfigResult = execUntilContains("busybox ifconfig", "HWaddr");

        if (ifconfigResult == null) {
            return "网络异常";
        } else if (ifconfigResult.length() > 0 && ifconfigResult.contains("HWaddr")) {
            ifconfigResult = ifconfigResult.substring(ifconfigResult.indexOf("HWaddr") + 6, ifconfigResult.length() - 1);
        }
        return ifconfigResult;
    }

    /**
     * Generates and saves an id only when none, or an empty one, is stored, so repeated calls
     * return the same value.
     */
    public static String getDeviceUuid(Context context) {
        String deviceId = readSavedDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateUuid(context);
            saveAndroidId(context, deviceId);
        }
        return deviceId;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Checks only for an su binary in /system/bin or /system/xbin. Any exception from the checks
     * counts as not rooted.
     */
    public static boolean isRooted() {
        try {
            if ((new File("/system/bin/su")).exists() || (new File("/system/xbin/su")).exists()) {
                return true;
            }
        } catch (Exception e) {
            ;
        }

        return false;
    }

    /**
     * Reads /proc/version and returns the word after the first "version ", e.g. "Linux version
     * 4.14.116 (gcc ...)" gives 4.14.116. If the command cannot start or prints nothing, the
     * result is empty.
     */
    public static String getKernelVersion() {
        java.lang.Process process = null;
        String kernelVersion = "";
        try {
            process = Runtime.getRuntime().exec("cat /proc/version");
        } catch (IOException e) {
            return kernelVersion;
        }

        InputStream inputStream = process.getInputStream();
        InputStreamReader streamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(streamReader, 8 * 1024);
        String info = "";
        String line = "";
        try {
            while ((line = bufferedReader.readLine()) != null) {
                info = info + line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String start = "version ";

        // When no line was read, info still refers to the initial literal, so this reference
        // comparison takes the empty branch.
        if (info != "") {
            int startIndex = info.indexOf(start);
            info = info.substring(startIndex + start.length());
            kernelVersion = info.substring(0, info.indexOf(" "));
        } else {
            kernelVersion = "";
        }

        return kernelVersion;
    }

    /**
     * Returns getLine1Number when READ_PHONE_STATE is granted, else empty. A null number also
     * becomes empty, and exceptions are caught.
     */
    public static String getPhoneNumber(Context context) {
        String phoneNumber = "";
        try {
            if ((PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED)) {
                TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                phoneNumber = mTelephonyMgr.getLine1Number() != null ? mTelephonyMgr.getLine1Number() :
                        "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phoneNumber;
    }

    /**
     * Uses the Android ID hash as the high 64 bits and the build fingerprint hash as the low 64
     * bits, each int sign-extended to long. The same ID and build always give the same UUID.
     */
    private static String generateUuid(Context context) {
        String androidId = getAndroidId(context);
        return new UUID(androidId.hashCode(), buildFingerprint().hashCode()).toString();
    }

    /**
     * Returns null when nothing has been saved yet, which getDeviceUuid treats like an empty
     * value.
     */
    @Nullable
    private static String readSavedDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bwt_android_id", Context
                .MODE_PRIVATE);
        return preferences.getString("androidid", null);
    }

    /**
     * Joins brand, product, device, build ID and incremental version with slashes. A new build
     * changes the incremental part, and with it any UUID generated afterward.
     */
    private static String buildFingerprint() {
        StringBuffer fingerprint = new StringBuffer();
        fingerprint.append(Build.BRAND).append("/");
        fingerprint.append(Build.PRODUCT).append("/");
        fingerprint.append(Build.DEVICE).append("/");
        fingerprint.append(Build.ID).append("/");
        fingerprint.append(Build.VERSION.INCREMENTAL);
        return fingerprint.toString();
    }

    /**
     * Builds a path in the app's private files directory ending in torderix/sdklogSYX1.4.1, with
     * the fixed suffix appended directly after sdklog.
     */
    public static String getSdkLogPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/torderix/" + "sdklog" + "SYX1.4.1";
    }

    /**
     * Returns the package's versionName, or empty when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String commonLoginPath = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            commonLoginPath = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return commonLoginPath;
    }

    /**
     * Returns versionCode, or -1 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int commonLoginPath = -1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            commonLoginPath = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return commonLoginPath;
    }

    /**
     * True only when an active network exists and its type is Wi-Fi. A null context, a missing
     * ConnectivityManager or no active network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = null;
            if (mConnectivityManager != null) {
                mWiFiNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            }
            if (mWiFiNetworkInfo != null) {
                if (mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses checkCallingOrSelfPermission, whereas getWifiMacAddress goes through PermissionChecker.
     */
    private static boolean hasWifiPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager
                .PERMISSION_GRANTED;
    }

    /**
     * Returns the WifiManager MAC when ACCESS_WIFI_STATE is held. Returns empty when the
     * permission is missing or the lookup throws; a null MAC is passed through.
     */
    private static String getWifiMacFallback(Context context) {
        if (hasWifiPermission(context)) {
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            try {
                String macAddress = wifiMan.getConnectionInfo().getMacAddress();
                return macAddress;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
    /**
     * Delegates to getMacAddress2, so the result may be null, empty, or the fixed message from
     * getMacFromIfconfig.
     */
    public static String getMacAddress(Context context) {
        return getMacAddress2(context);
    }

    /**
     * Returns getLocalIpAddress's result, the first non-loopback, non-link-local address.
     */
    public static String getIpAddress(Context context) {
        return getLocalIpAddress();
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceSerial(Context context) {
        return Build.SERIAL;
    }

    public static String[] getCpuAbis() {
        return Build.SUPPORTED_ABIS;
    }

    /**
     * Returns the first, most preferred ABI, or empty when the list is empty.
     */
    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getLocale() {
        return java.util.Locale.getDefault().toString();
    }

    /**
     * Reports the system display metrics as width*height in pixels, e.g. 1080*1920.
     */
    public static String getScreenSize() {
        android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Returns the http.agent system property, or empty when it is unset.
     */
    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
