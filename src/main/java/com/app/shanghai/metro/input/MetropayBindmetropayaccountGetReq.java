/*
 * Holds one metropay type string for a bind-account request.
 */
package com.app.shanghai.metro.input;

public class MetropayBindmetropayaccountGetReq {
    public String metropayType;
}
