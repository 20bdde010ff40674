/*
 * Request holder whose only field, jsonContent, carries its content as one string.
 */
package com.app.shanghai.metro.output;

public class travelTypeOrderReq {
    public String jsonContent;
}
