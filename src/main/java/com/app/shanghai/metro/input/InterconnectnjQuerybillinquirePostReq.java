/*
 * Holds pageIndex and pageSize, both as strings rather than numbers.
 */
package com.app.shanghai.metro.input;

public class InterconnectnjQuerybillinquirePostReq {
    public String pageIndex;
    public String pageSize;
}
