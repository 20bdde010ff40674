/*
 * Holds a merchant code and a city code, both strings.
 */
package com.app.shanghai.metro.input;

public class SjOpenQueryReq {
    public String merchantCode;
    public String cityCode;
}
