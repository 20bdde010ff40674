/*
 * Paging holder whose page and size values are kept as strings.
 */
package com.app.shanghai.metro.input;

public class InterconnectqdQueryorderlistPostReq {
    public String page;
    public String size;
}
