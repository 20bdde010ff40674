/*
 * Holder wrapping one travelTypeOrderReq instance in its _requestBody field.
 */
package com.app.shanghai.metro.output;

public class MetropaySavetraveltypeorderPostReq {
    public travelTypeOrderReq _requestBody;
}
