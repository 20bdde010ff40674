/*
 * Carries one public stationId string, with no constructor or default.
 */
package com.app.shanghai.metro.input;

public class BluetoothGetstationelementbystationidGetReq {
    public String stationId;
}
