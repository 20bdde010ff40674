/*
 * Holds one metropay type string for an arrears check.
 */
package com.app.shanghai.metro.input;

public class PayconfigCheckarrearsGetReq {
    public String metropayType;
}
