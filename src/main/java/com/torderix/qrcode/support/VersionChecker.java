/*
 * Decides compatibility by bit containment, checking the last two decimal digits and the part
 * above them separately; non-numeric input is incompatible.
 */
package com.torderix.qrcode.support;

public class VersionChecker {

    /**
     * Check app version compatibility.
     */
    public static boolean isCompatible(String miniAppVersion, String sdkVersion) {
        int miniVer;
        int sdkVer;
        //1、版本号必须为数字
        try {
            miniVer = Integer.parseInt(miniAppVersion);
            sdkVer = Integer.parseInt(sdkVersion);
        } catch (NumberFormatException e) {
            return false;
        }

        //2、取版本号除以100后的整数部分
        int verMajorMini = miniVer / 100;
        int verMajorSdk = sdkVer / 100;
        //3、版本号后两位的二进制位须全部包含在SDK版本号后两位中
        boolean verMinorMiniOk = miniVer % 100 == (miniVer % 100 & sdkVer % 100);
        //4、除以100后的整数部分同样按二进制位判断包含关系
        boolean verMajorOk = verMajorMini == (verMajorMini & verMajorSdk);

        // Example: mini 105 with SDK 207 passes the minor check (5 & 7 = 5) but fails the major
        // check (1 & 2 = 0), so the result is false.
        return verMajorOk && verMinorMiniOk;
    }

}
