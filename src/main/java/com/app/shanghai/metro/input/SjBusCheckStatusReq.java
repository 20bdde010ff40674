/*
 * Holds one city code string for a bus status check.
 */
package com.app.shanghai.metro.input;

public class SjBusCheckStatusReq {
    public String cityCode;
}
