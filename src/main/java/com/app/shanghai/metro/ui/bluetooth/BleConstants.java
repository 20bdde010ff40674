/*
 * Holds UUID strings for a Bluetooth LE service and its write and notify characteristics, plus
 * string keys that name data fields.
 */
package com.app.shanghai.metro.ui.bluetooth;

public class BleConstants {

    /**
     * All three UUIDs follow the Bluetooth base UUID form 0000xxxx-0000-1000-8000-00805F9B34FB.
     */
    public static String serviceUuid = "000018F0-0000-1000-8000-00805F9B34FB";
    public static String writeCharUuid = "00002AF0-0000-1000-8000-00805F9B34FB";
    public static String notifyCharUuid = "00002AF1-0000-1000-8000-00805F9B34FB";

    public static String rewriteQrCodeKey = "rewrite_qr_code";
    public static String dataMacKey = "data_mac";
    public static String codePeriodKey = "codeperiod";
    public static String processKeyName = "processKey";
    public static String qrCodeKey = "qr_code";
    public static String rideInfoKey = "ride_info";
}
