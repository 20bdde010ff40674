/*
 * Holds shared state byte values and local file paths for key and record data; stateActive and
 * stateReady hold the same value.
 */
package com.app.shanghai.metro.ui.bluetooth;

public class AppConstants {
    public static byte stateIdle = (byte) 0x00;
    public static byte stateActive = (byte) 0x01;
    public static byte stateReady = (byte) 0x01;


    public static String keyFilePath = "D:/key.txt";
    public static String recordFilePath = "D:/record.txt";

}
