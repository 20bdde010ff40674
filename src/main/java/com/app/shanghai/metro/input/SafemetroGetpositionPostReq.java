/*
 * Holds a PositionReq, a device list plus a time string, as the POST body.
 */
package com.app.shanghai.metro.input;

public class SafemetroGetpositionPostReq {
    /**
     * 负载数据
     */
    public PositionReq _requestBody;
}
